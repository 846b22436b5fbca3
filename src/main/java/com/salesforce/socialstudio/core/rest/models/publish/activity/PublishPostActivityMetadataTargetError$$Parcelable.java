/*
 * Moves a PublishPostActivityMetadataTargetError through an Android Parcel and wraps the instance
 * so it can travel as a Parcelable. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and hand off to the static write and read. Those two take the collection as a
 * parameter, so any caller that holds one can nest this record inside a larger parcel. Each record
 * is an identity int, followed the first time only by the code and status strings, and read must
 * take them in that same order.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostActivityMetadataTargetError$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTargetError> {

    private com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTargetError mPublishPostActivityMetadataTargetError$$0;

    public PublishPostActivityMetadataTargetError$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTargetError publishPostActivityMetadataTargetError$$2) {
        mPublishPostActivityMetadataTargetError$$0 = publishPostActivityMetadataTargetError$$2;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents bitmask is zero.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(mPublishPostActivityMetadataTargetError$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTargetError publishPostActivityMetadataTargetError$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an instance not yet written with this collection, and any other
        // value means it was already emitted, so only its key is repeated. For example, the same
        // error written twice in one pass yields key, code and status, then just the key.
        int identity$$0 = identityMap$$0.getKey(publishPostActivityMetadataTargetError$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put registers the instance and returns its new key, which is written ahead of the
            // fields so the reader meets the identity first.
            parcel$$1.writeInt(identityMap$$0.put(publishPostActivityMetadataTargetError$$1));
            parcel$$1.writeString(publishPostActivityMetadataTargetError$$1.getCode());
            parcel$$1.writeString(publishPostActivityMetadataTargetError$$1.getStatus());
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTargetError getParcel() {
        return mPublishPostActivityMetadataTargetError$$0;
    }

    public static final Creator<PublishPostActivityMetadataTargetError$$Parcelable> CREATOR = new Creator<PublishPostActivityMetadataTargetError$$Parcelable>() {

        @Override
        public PublishPostActivityMetadataTargetError$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new PublishPostActivityMetadataTargetError$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public PublishPostActivityMetadataTargetError$$Parcelable[] newArray(int size) {
            return new PublishPostActivityMetadataTargetError$$Parcelable[size];
        }
    };

    public static com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTargetError read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A known identity that is still only reserved belongs to an object whose constructor
            // has not run yet, so a back-reference to it cannot be given an instance and reading
            // stops.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTargetError) identityMap$$1.get(identity$$1));
        } else {
            // Marks a slot as in progress before the fields are read; it is replaced below once
            // the object exists.
            int key$$0 = identityMap$$1.reserve();
            java.lang.String code = parcel$$3.readString();
            java.lang.String status = parcel$$3.readString();
            com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTargetError publishPostActivityMetadataTargetError = new com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTargetError(code, status);
            // Both the reserved slot and the parcel's identity are mapped to the finished object,
            // which clears the reservation and lets later records that repeat this identity return
            // this same instance.
            identityMap$$1.put(key$$0, publishPostActivityMetadataTargetError);
            identityMap$$1.put(identity$$1, publishPostActivityMetadataTargetError);
            return publishPostActivityMetadataTargetError;
        }
    }

}
