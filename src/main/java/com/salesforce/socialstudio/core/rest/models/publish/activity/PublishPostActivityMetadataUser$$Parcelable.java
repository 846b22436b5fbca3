/*
 * Moves a PublishPostActivityMetadataUser through an Android Parcel as name then id, the order
 * read expects. The top-level entry points each open their own IdentityCollection, while the
 * static write and read take one from the caller, which is how a workflow record shares identities
 * with the user it embeds. A user already seen in that collection is written, and read back, as
 * its key alone, so one instance stays one instance after the round trip.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostActivityMetadataUser$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataUser> {

    private com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataUser mPublishPostActivityMetadataUser$$0;

    public PublishPostActivityMetadataUser$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataUser publishPostActivityMetadataUser$$2) {
        mPublishPostActivityMetadataUser$$0 = publishPostActivityMetadataUser$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new collection here means identity sharing covers only objects reached from this one
        // user.
        write(mPublishPostActivityMetadataUser$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataUser publishPostActivityMetadataUser$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(publishPostActivityMetadataUser$$1);
        // A key other than -1 means this exact instance was already written in this pass; for
        // example, one user acting in two records of the same parcel is written in full once and
        // then as its key.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(publishPostActivityMetadataUser$$1));
            parcel$$1.writeString(publishPostActivityMetadataUser$$1.getName());
            parcel$$1.writeString(publishPostActivityMetadataUser$$1.getId());
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataUser getParcel() {
        return mPublishPostActivityMetadataUser$$0;
    }

    public static final Creator<PublishPostActivityMetadataUser$$Parcelable> CREATOR = new Creator<PublishPostActivityMetadataUser$$Parcelable>() {

        @Override
        public PublishPostActivityMetadataUser$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new PublishPostActivityMetadataUser$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public PublishPostActivityMetadataUser$$Parcelable[] newArray(int size) {
            return new PublishPostActivityMetadataUser$$Parcelable[size];
        }
    };

    public static com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataUser read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataUser) identityMap$$1.get(identity$$1));
        } else {
            // The slot is reserved before the strings are read and filled afterwards, because the
            // constructor needs both values before the object exists.
            int key$$0 = identityMap$$1.reserve();
            java.lang.String name = parcel$$3.readString();
            java.lang.String id = parcel$$3.readString();
            com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataUser user$$2 = new com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataUser(name, id);
            // Mapping both keys to the new user lets a repeated key later in the same parcel
            // return this instance.
            identityMap$$1.put(key$$0, user$$2);
            identityMap$$1.put(identity$$1, user$$2);
            return user$$2;
        }
    }

}
