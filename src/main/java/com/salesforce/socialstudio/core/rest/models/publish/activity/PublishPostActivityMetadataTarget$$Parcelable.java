/*
 * Wraps a PublishPostActivityMetadataTarget so it can travel in an Android Parcel via Parceler.
 * write stores an identity int and the name, id and type strings, then hands the nested error
 * object to its own wrapper with the same IdentityCollection. read consumes the values in that
 * same order and builds the target through its constructor only after the error has been read
 * back.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostActivityMetadataTarget$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTarget>
{

    private com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTarget target$$0;

    public final static android.os.Parcelable.Creator<PublishPostActivityMetadataTarget$$Parcelable> CREATOR = new Creator<PublishPostActivityMetadataTarget$$Parcelable>() {


        public PublishPostActivityMetadataTarget$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new PublishPostActivityMetadataTarget$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public PublishPostActivityMetadataTarget$$Parcelable[] newArray(int size) {
            return new PublishPostActivityMetadataTarget$$Parcelable[size] ;
        }

    }
    ;

    public PublishPostActivityMetadataTarget$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTarget target$$2) {
        super();
        this.target$$0 = target$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(target$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A target already recorded in identityMap writes only its identity. A new one writes its
     * identity, name, id, type and then the error, and read depends on exactly this order.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTarget target$$1, Parcel parcel$$3, int flags$$1, IdentityCollection identityMap$$2) {
        int identity$$2 = identityMap$$2 .getKey(target$$1);
        if (identity$$2 != - 1) {
            parcel$$3 .writeInt(identity$$2);
        } else {
            // The target is recorded before its error is written. Any later reference to the same
            // target, even from inside the error's graph, is therefore written as just its
            // identity.
            parcel$$3 .writeInt(identityMap$$2 .put(target$$1));
            parcel$$3 .writeString(target$$1 .getName());
            parcel$$3 .writeString(target$$1 .getId());
            parcel$$3 .writeString(target$$1 .getType());
            PublishPostActivityMetadataTargetError$$Parcelable.write(target$$1 .getError(), parcel$$3, flags$$1, identityMap$$2);
        }
    }

    public com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTarget getParcel() {
        return target$$0;
    }

    /**
     * Reads the three strings as name, id, type. All three share a type, so an order mismatch with
     * write would shift values between fields without raising any error.
     */
    public static com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTarget read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int identity$$0 = parcel$$4 .readInt();
        if (identityMap$$3 .containsKey(identity$$0)) {
            if (identityMap$$3 .isReserved(identity$$0)) {
                // Reached when the identity is reserved, meaning the error's graph points back at
                // a target that is still being built. With only a constructor to create it, there
                // is no instance to return.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return((com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTarget) identityMap$$3 .get(identity$$0));
        } else {
            // Reserving before reading the error gives the target its slot ahead of the error's.
            // This mirrors write, which called put on the target first.
            int assignId$$0 = identityMap$$3 .reserve();
            java.lang.String name$$0;
            java.lang.String id$$0;
            java.lang.String type$$0;
            PublishPostActivityMetadataTargetError error$$0;
            PublishPostActivityMetadataTarget target$$3;
            name$$0 = parcel$$4 .readString();
            id$$0 = parcel$$4 .readString();
            type$$0 = parcel$$4 .readString();
            error$$0 = PublishPostActivityMetadataTargetError$$Parcelable.read(parcel$$4, identityMap$$3);
            target$$3 = new com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataTarget(name$$0, id$$0, type$$0, error$$0);

            identityMap$$3 .put(assignId$$0, target$$3);
            identityMap$$3 .put(identity$$0, target$$3);
            return target$$3;
        }
    }

}
