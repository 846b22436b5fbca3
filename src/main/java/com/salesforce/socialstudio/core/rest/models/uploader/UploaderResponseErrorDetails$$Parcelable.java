/*
 * Carries an uploader error's code and message through an Android Parcel. Writing runs
 * writeToParcel then write, and reading runs CREATOR.createFromParcel then read. Both sides share
 * an IdentityCollection that gives each object an int key, so an object met twice in one pass is
 * stored once and after that only by its key. write and read must handle the fields in the same
 * order.
 */
package com.salesforce.socialstudio.core.rest.models.uploader;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UploaderResponseErrorDetails$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.uploader
    .UploaderResponseErrorDetails>
{

    /**
     * Instance given to the constructor or rebuilt by read; getParcel returns it.
     */
    private com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseErrorDetails uploaderResponseErrorDetails$$0;

    /**
     * Android rebuilds the wrapper through this; each call starts a fresh identity collection, so
     * keys never carry over between parcels.
     */
    public final static Parcelable.Creator<UploaderResponseErrorDetails$$Parcelable>CREATOR = new Creator<UploaderResponseErrorDetails$$Parcelable>() {


        public UploaderResponseErrorDetails$$Parcelable createFromParcel(Parcel parcel$$12) {
            return new UploaderResponseErrorDetails$$Parcelable(read(parcel$$12, new IdentityCollection()));
        }

        public UploaderResponseErrorDetails$$Parcelable[] newArray(int size) {
            return new UploaderResponseErrorDetails$$Parcelable[size] ;
        }

    }
    ;

    public UploaderResponseErrorDetails$$Parcelable(com.salesforce.socialstudio.core.rest.models
        .uploader.UploaderResponseErrorDetails uploaderResponseErrorDetails$$3) {

        this.uploaderResponseErrorDetails$$0 = uploaderResponseErrorDetails$$3;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(uploaderResponseErrorDetails$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Always writes an int key first. A known object gets only its key; a new one gets the key
     * from put, then code, then message. Writing one instance twice in a pass gives key, code,
     * message, key.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.uploader
        .UploaderResponseErrorDetails uploaderResponseErrorDetails, Parcel parcel$$1, int flags,
        IdentityCollection identityMap$$0) {

        int identity$$0 = identityMap$$0 .getKey(uploaderResponseErrorDetails);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(uploaderResponseErrorDetails));
            parcel$$1 .writeString(uploaderResponseErrorDetails.getCode());
            parcel$$1 .writeString(uploaderResponseErrorDetails.getMessage());
        }
    }

    public com.salesforce.socialstudio.core.rest.models.uploader
        .UploaderResponseErrorDetails getParcel() {
        return uploaderResponseErrorDetails$$0;
    }

    public static com.salesforce.socialstudio.core.rest.models.uploader
        .UploaderResponseErrorDetails read(Parcel parcel$$2, IdentityCollection identityMap$$1) {

        int identity$$1 = parcel$$2 .readInt();
        // A known key means the object was already read in this pass, so the stored instance is
        // returned and no fields are read.
        if (identityMap$$1 .containsKey(identity$$1)) {

            // A reserved key belongs to an object still being built; meeting it again means the
            // data points back at itself, which a constructor-built object cannot resolve.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.salesforce.socialstudio.core.rest.models.uploader
                .UploaderResponseErrorDetails) identityMap$$1 .get(identity$$1));
        }

        // Reserving before the fields are read lets a nested read of this key be caught as a loop.
        int key$$1 = identityMap$$1 .reserve();
        // Order must mirror write: code first, then message.
        java.lang.String code$$0 = parcel$$2 .readString();
        java.lang.String message$$0 = parcel$$2 .readString();
        com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseErrorDetails
            uploaderResponseErrorDetails$$2 = new
            com.salesforce.socialstudio.core.rest.models.uploader
            .UploaderResponseErrorDetails (code$$0, message$$0);
        // Fills the reserved slot and also records the instance under the parcel's key, so later
        // references to that key resolve to it.
        identityMap$$1 .put(key$$1, uploaderResponseErrorDetails$$2);
        identityMap$$1 .put(identity$$1, uploaderResponseErrorDetails$$2);
        return uploaderResponseErrorDetails$$2;
    }

    public int describeContents() {
        return 0;
    }

}
