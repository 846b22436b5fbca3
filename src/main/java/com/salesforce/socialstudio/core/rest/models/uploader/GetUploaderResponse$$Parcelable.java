/*
 * Moves a GetUploaderResponse through an Android Parcel by writing its data list and then its
 * error list. Each element goes to the matching element wrapper's static write or read, which is
 * given this same IdentityCollection. Because the collection is shared, an instance that appears
 * more than once across both lists is written once and restored as a single object. Each list is
 * written as a count followed by its elements, with -1 standing for a null list. read must consume
 * values in exactly the order write produced them.
 */
package com.salesforce.socialstudio.core.rest.models.uploader;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class GetUploaderResponse$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.uploader.GetUploaderResponse>
{

    private com.salesforce.socialstudio.core.rest.models.uploader.GetUploaderResponse response$$0;
    /**
     * Android finds this field by name to rebuild the wrapper. Each createFromParcel call starts a
     * new identity collection, so references are shared only within one parcel.
     */
    public final static Creator<GetUploaderResponse$$Parcelable> CREATOR = new Creator<GetUploaderResponse$$Parcelable>() {


        public GetUploaderResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$12) {
            return new GetUploaderResponse$$Parcelable(GetUploaderResponse$$Parcelable.read(parcel$$12, (org.parceler.IdentityCollection) new org.parceler.IdentityCollection()));
        }

        public GetUploaderResponse$$Parcelable[] newArray(int size) {
            return new GetUploaderResponse$$Parcelable[size] ;
        }

    }
    ;

    public GetUploaderResponse$$Parcelable(com.salesforce.socialstudio.core.rest.models.uploader.GetUploaderResponse response$$2) {
        response$$0 = response$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$8, int flags) {
        write(response$$0, parcel$$8, flags, (org.parceler.IdentityCollection) new org.parceler.IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.uploader.GetUploaderResponse response$$1, android.os.Parcel parcel$$9, int flags, org.parceler.IdentityCollection identityMap$$2) {
        int identity$$2 = identityMap$$2 .getKey(response$$1);
        // The instance was already written in this pass, so only its identity number goes out.
        // read turns that number back into the earlier object.
        if (identity$$2 != -1) {
            parcel$$9 .writeInt(identity$$2);
        }  else {
            parcel$$9 .writeInt(identityMap$$2 .put(response$$1));
            // A null list is written as -1 instead of a size, so read can tell null from empty. A
            // list of 3 items writes 3 and then three element records, while an empty list writes
            // 0 and nothing more.
            if (response$$1 .getData() == null) {
                parcel$$9 .writeInt(-1);
            }  else {
                parcel$$9 .writeInt(response$$1 .getData() .size());
                for (com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseData uploaderResponseData$$0 : response$$1 .getData()) {
                    UploaderResponseData$$Parcelable.write(uploaderResponseData$$0, parcel$$9, flags, identityMap$$2);
                }
            }
            if (response$$1 .getErrors() == null) {
                parcel$$9 .writeInt(-1);
            }  else {
                parcel$$9 .writeInt(response$$1 .getErrors() .size());
                for (com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseError uploaderResponseError$$0 : response$$1 .getErrors()) {
                    UploaderResponseError$$Parcelable.write(uploaderResponseError$$0, parcel$$9, flags, identityMap$$2);
                }
            }
        }
    }

    public com.salesforce.socialstudio.core.rest.models.uploader.GetUploaderResponse getParcel() {
        return response$$0;
    }

    public static com.salesforce.socialstudio.core.rest.models.uploader.GetUploaderResponse read(android.os.Parcel parcel$$10, org.parceler.IdentityCollection identityMap$$3) {
        int identity$$3 = parcel$$10 .readInt();
        if (identityMap$$3 .containsKey(identity$$3)) {
            // A reserved but unfilled slot means the identity refers back to a response still
            // being built. The constructor needs both lists first, so reading stops with an
            // exception.
            if (identityMap$$3 .isReserved(identity$$3)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.salesforce.socialstudio.core.rest.models.uploader.GetUploaderResponse)identityMap$$3 .get(identity$$3));
        }
        // Reserves this response's slot before the element reads below run.
        int key$$3 = identityMap$$3 .reserve();
        java.util.List<com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseData> mData$$0 = null;
        int int$$0 = parcel$$10 .readInt();
        // Any negative count, not only -1, yields a null list.
        if (int$$0 < 0) {
            mData$$0 = null;
        }  else {
            mData$$0 = new java.util.ArrayList<com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseData>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                mData$$0 .add(UploaderResponseData$$Parcelable.read(parcel$$10, identityMap$$3));
            }
        }
        java.util.List<com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseError> mError$$0 = null;
        int int$$2 = parcel$$10 .readInt();
        if (int$$2 < 0) {
            mError$$0 = null;
        }  else {
            mError$$0 = new java.util.ArrayList<com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseError>(int$$2);
            for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                mError$$0 .add(UploaderResponseError$$Parcelable.read(parcel$$10, identityMap$$3));
            }
        }
        GetUploaderResponse getUploaderResponse$$1   = new com.salesforce.socialstudio.core.rest.models.uploader.GetUploaderResponse(mData$$0, mError$$0);
        identityMap$$3 .put(key$$3, getUploaderResponse$$1);
        identityMap$$3 .put(identity$$3, getUploaderResponse$$1);
        return getUploaderResponse$$1;
    }

}
