/*
 * Moves an UploaderResponseError through an Android Parcel as request id, status code, error code,
 * message, and then the details list. Detail entries are written and read by
 * UploaderResponseErrorDetails$$Parcelable with the same IdentityCollection.
 * GetUploaderResponse$$Parcelable passes its own collection in here, so one identity sequence
 * covers a whole response. read consumes values in exactly the order write produced them.
 */
package com.salesforce.socialstudio.core.rest.models.uploader;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UploaderResponseError$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseError>
{

    private com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseError uploaderResponseError$$0;
    /**
     * Android finds this field by name. Each createFromParcel call uses a new identity collection,
     * so references are shared only inside one parcel.
     */
    public final static Creator<UploaderResponseError$$Parcelable> CREATOR = new Creator<UploaderResponseError$$Parcelable>() {


        public UploaderResponseError$$Parcelable createFromParcel(android.os.Parcel parcel$$12) {
            return new UploaderResponseError$$Parcelable(UploaderResponseError$$Parcelable.read(parcel$$12, (org.parceler.IdentityCollection) new org.parceler.IdentityCollection()));
        }

        public UploaderResponseError$$Parcelable[] newArray(int size) {
            return new UploaderResponseError$$Parcelable[size] ;
        }

    }
    ;

    public UploaderResponseError$$Parcelable(com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseError uploaderResponseError$$2) {
        uploaderResponseError$$0 = uploaderResponseError$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$8, int flags) {
        write(uploaderResponseError$$0, parcel$$8, flags, (org.parceler.IdentityCollection) new org.parceler.IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseError uploaderResponseError$$1, android.os.Parcel parcel$$9, int flags, org.parceler.IdentityCollection identityMap$$2) {
        int identity$$2 = identityMap$$2 .getKey(uploaderResponseError$$1);
        // The instance was seen earlier in this pass, so only its identity number is written. read
        // resolves that number to the object it has already built.
        if (identity$$2 != -1) {
            parcel$$9 .writeInt(identity$$2);
        }  else {
            parcel$$9 .writeInt(identityMap$$2 .put(uploaderResponseError$$1));
            parcel$$9 .writeString(uploaderResponseError$$1 .getRequestId());
            parcel$$9 .writeInt(uploaderResponseError$$1 .getStatusCode());
            parcel$$9 .writeString(uploaderResponseError$$1 .getErrorCode());
            parcel$$9 .writeString(uploaderResponseError$$1 .getMessage());
            // A null details list is written as -1. Otherwise its size comes first and then one
            // record per entry, so three details write 3 followed by three records.
            if (uploaderResponseError$$1 .getDetails() == null) {
                parcel$$9 .writeInt(-1);
            }  else {
                parcel$$9 .writeInt(uploaderResponseError$$1 .getDetails() .size());
                for (com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseErrorDetails uploaderResponseErrorDetails$$0 : uploaderResponseError$$1 .getDetails()) {
                    UploaderResponseErrorDetails$$Parcelable.write(uploaderResponseErrorDetails$$0, parcel$$9, flags, identityMap$$2);
                }
            }
        }
    }

    public com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseError getParcel() {
        return uploaderResponseError$$0;
    }

    public static com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseError read(android.os.Parcel parcel$$10, org.parceler.IdentityCollection identityMap$$3) {
        int identity$$3 = parcel$$10 .readInt();
        if (identityMap$$3 .containsKey(identity$$3)) {
            // A reserved but unfilled slot signals a loop back to an error still being read. The
            // constructor needs every value before the object exists, so reading stops with an
            // exception.
            if (identityMap$$3 .isReserved(identity$$3)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseError)identityMap$$3 .get(identity$$3));
        }
        // Reserves this error's slot before the nested detail reads run.
        int key$$3 = identityMap$$3 .reserve();
        java.lang.String mRequestId$$1 = parcel$$10 .readString();
        int mStatusCode$$1 = parcel$$10 .readInt();
        java.lang.String mErrorCode$$1 = parcel$$10 .readString();
        java.lang.String mMessage$$1 = parcel$$10 .readString();
        java.util.List<com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseErrorDetails> mDetails$$1 = null;
        int int$$2 = parcel$$10 .readInt();
        // Any negative count yields null, and zero gives an empty list.
        if (int$$2 < 0) {
            mDetails$$1 = null;
        }  else {
            mDetails$$1 = new java.util.ArrayList<com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseErrorDetails>(int$$2);
            for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                mDetails$$1 .add(UploaderResponseErrorDetails$$Parcelable.read(parcel$$10, identityMap$$3));
            }
        }
        com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseError uploaderResponseError$$3   = new com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseError(mRequestId$$1, mStatusCode$$1, mErrorCode$$1, mMessage$$1, mDetails$$1);
        // The object is stored under both the reserved slot and the parcel's identity, so later
        // references to that identity return this same instance.
        identityMap$$3 .put(key$$3, uploaderResponseError$$3);
        identityMap$$3 .put(identity$$3, uploaderResponseError$$3);
        return uploaderResponseError$$3;
    }

}
