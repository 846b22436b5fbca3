/*
 * Moves an UploaderResponseDataFile through an Android Parcel as url, type, name and then size,
 * preceded by an identity number from a Parceler IdentityCollection. When
 * UploaderResponseData$$Parcelable calls it, the two share that collection. A file instance seen
 * twice in one pass is then written once and read back as the same object.
 */
package com.salesforce.socialstudio.core.rest.models.uploader;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UploaderResponseDataFile$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseDataFile>
{

    private UploaderResponseDataFile uploaderResponseDataFile$$0;
    /**
     * Android finds this field by name. createFromParcel starts an empty identity collection for
     * each top-level read.
     */
    public final static Creator<UploaderResponseDataFile$$Parcelable> CREATOR = new Creator<UploaderResponseDataFile$$Parcelable>() {


        public UploaderResponseDataFile$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new UploaderResponseDataFile$$Parcelable(UploaderResponseDataFile$$Parcelable.read(parcel$$0, (org.parceler.IdentityCollection) new org.parceler.IdentityCollection()));
        }

        public UploaderResponseDataFile$$Parcelable[] newArray(int size) {
            return new UploaderResponseDataFile$$Parcelable[size] ;
        }

    }
    ;

    public UploaderResponseDataFile$$Parcelable(UploaderResponseDataFile uploaderResponseDataFile$$2) {
        uploaderResponseDataFile$$0 = uploaderResponseDataFile$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
        write(uploaderResponseDataFile$$0, parcel$$4, flags, (org.parceler.IdentityCollection) new org.parceler.IdentityCollection());
    }

    public static void write(UploaderResponseDataFile uploaderResponseDataFile$$1, android.os.Parcel parcel$$5, int flags, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(uploaderResponseDataFile$$1);
        if (identity$$0 != -1) {
            parcel$$5 .writeInt(identity$$0);
        }  else {
            // This is the first time the instance is seen, so put gives it an identity. The four
            // fields then follow in the order read expects.
            parcel$$5 .writeInt(identityMap$$0 .put(uploaderResponseDataFile$$1));
            parcel$$5 .writeString(uploaderResponseDataFile$$1 .getUrl());
            parcel$$5 .writeString(uploaderResponseDataFile$$1 .getType());
            parcel$$5 .writeString(uploaderResponseDataFile$$1 .getName());
            parcel$$5 .writeLong(uploaderResponseDataFile$$1 .getSize());
        }
    }

    public UploaderResponseDataFile getParcel() {
        return uploaderResponseDataFile$$0;
    }

    public static UploaderResponseDataFile read(android.os.Parcel parcel$$6, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$6 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved but unfilled slot means a reference back to a file still being built,
            // which cannot be completed, so an exception is thrown.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UploaderResponseDataFile)identityMap$$1 .get(identity$$1));
        }
        // Holds this file's slot until the constructor returns, and the slot is filled below.
        int key$$1 = identityMap$$1 .reserve();
        java.lang.String mUrl$$1 = parcel$$6 .readString();
        java.lang.String mType$$1 = parcel$$6 .readString();
        java.lang.String mName$$1 = parcel$$6 .readString();
        // Size is read last because write puts it after the three strings.
        long mSize$$1 = parcel$$6 .readLong();
        UploaderResponseDataFile uploaderResponseDataFile$$3   = new UploaderResponseDataFile(mUrl$$1, mType$$1, mName$$1, mSize$$1);
        identityMap$$1 .put(key$$1, uploaderResponseDataFile$$3);
        identityMap$$1 .put(identity$$1, uploaderResponseDataFile$$3);
        return uploaderResponseDataFile$$3;
    }

}
