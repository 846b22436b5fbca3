/*
 * Moves an UploaderResponseData through an Android Parcel as a fixed sequence: the active flag,
 * the expected and received byte counts, the file list, and then the request id, stage and upload
 * key. File entries go through UploaderResponseDataFile$$Parcelable with the same
 * IdentityCollection, so a file instance listed twice is written once and comes back as one
 * object. read must pull values in the order write pushes them, because reordering either side
 * shifts every later field.
 */
package com.salesforce.socialstudio.core.rest.models.uploader;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UploaderResponseData$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseData>
{

    private UploaderResponseData uploaderResponseData$$0;
    /**
     * Android looks this field up by name. Each createFromParcel call starts an empty identity
     * collection, so shared references resolve only inside one parcel.
     */
    public final static Creator<UploaderResponseData$$Parcelable> CREATOR = new Creator<UploaderResponseData$$Parcelable>() {


        public UploaderResponseData$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new UploaderResponseData$$Parcelable(UploaderResponseData$$Parcelable.read(parcel$$0, (org.parceler.IdentityCollection) new org.parceler.IdentityCollection()));
        }

        public UploaderResponseData$$Parcelable[] newArray(int size) {
            return new UploaderResponseData$$Parcelable[size] ;
        }

    }
    ;

    public UploaderResponseData$$Parcelable(UploaderResponseData uploaderResponseData$$2) {
        uploaderResponseData$$0 = uploaderResponseData$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
        write(uploaderResponseData$$0, parcel$$4, flags, (org.parceler.IdentityCollection) new org.parceler.IdentityCollection());
    }

    public static void write(UploaderResponseData uploaderResponseData$$1, android.os.Parcel parcel$$5, int flags, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(uploaderResponseData$$1);
        if (identity$$0 != -1) {
            parcel$$5 .writeInt(identity$$0);
        }  else {
            parcel$$5 .writeInt(identityMap$$0 .put(uploaderResponseData$$1));
            // The boolean is written as an int, 1 for true and 0 for false. read treats only 1 as
            // true.
            parcel$$5 .writeInt(((uploaderResponseData$$1 .getActive()) ? 1 : 0));
            parcel$$5 .writeLong(uploaderResponseData$$1 .getBytesExpected());
            parcel$$5 .writeLong(uploaderResponseData$$1 .getBytesReceived());
            // A null file list is written as -1. Otherwise the size comes first, so two files
            // write 2 and then two file records.
            if (uploaderResponseData$$1 .getFile() == null) {
                parcel$$5 .writeInt(-1);
            }  else {
                parcel$$5 .writeInt(uploaderResponseData$$1 .getFile() .size());
                for (com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseDataFile uploaderResponseDataFile$$0 : uploaderResponseData$$1 .getFile()) {
                    UploaderResponseDataFile$$Parcelable.write(uploaderResponseDataFile$$0, parcel$$5, flags, identityMap$$0);
                }
            }
            // These strings may be null, and Parcel writes a null string and reads it back as
            // null.
            parcel$$5 .writeString(uploaderResponseData$$1 .getRequestId());
            parcel$$5 .writeString(uploaderResponseData$$1 .getStage());
            parcel$$5 .writeString(uploaderResponseData$$1 .getUploadKey());
        }
    }

    public UploaderResponseData getParcel() {
        return uploaderResponseData$$0;
    }

    public static UploaderResponseData read(android.os.Parcel parcel$$6, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$6 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // The slot is reserved but not filled, so the identity points back at an entry still
            // being read. The seven-argument constructor cannot run without every value, so
            // reading aborts.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UploaderResponseData)identityMap$$1 .get(identity$$1));
        }
        int key$$1 = identityMap$$1 .reserve();
        boolean boolean$$0 = (parcel$$6 .readInt() == 1);
        long mBytesExpected$$1 = parcel$$6 .readLong();
        long mBytesReceived$$1 = parcel$$6 .readLong();
        java.util.List<com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseDataFile> mFile$$1 = null;
        int int$$0 = parcel$$6 .readInt();
        // A negative count restores null, and zero gives an empty list.
        if (int$$0 < 0) {
            mFile$$1 = null;
        }  else {
            mFile$$1 = new java.util.ArrayList<com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseDataFile>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                mFile$$1 .add(UploaderResponseDataFile$$Parcelable.read(parcel$$6, identityMap$$1));
            }
        }
        java.lang.String mRequestId$$1 = parcel$$6 .readString();
        java.lang.String mStage$$1 = parcel$$6 .readString();
        java.lang.String mUploadKey$$1 = parcel$$6 .readString();
        UploaderResponseData uploaderResponseData$$3   = new UploaderResponseData(boolean$$0, mBytesExpected$$1, mBytesReceived$$1, mFile$$1, mRequestId$$1, mStage$$1, mUploadKey$$1);
        // The object is stored under both the reserved slot and the identity read from the parcel,
        // so later references to that identity return this instance.
        identityMap$$1 .put(key$$1, uploaderResponseData$$3);
        identityMap$$1 .put(identity$$1, uploaderResponseData$$3);
        return uploaderResponseData$$3;
    }

}
