/*
 * Writes and reads PublishPostMetadataValueLocationPictureData to an Android Parcel as an identity
 * key followed by height, width, a silhouette flag and a URL. The picture wrapper calls the static
 * methods directly with its own IdentityCollection. CREATOR and writeToParcel use a fresh one.
 * read must consume the fields in the order write emits them, because a Parcel carries no field
 * names.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostMetadataValueLocationPictureData$$Parcelable implements Parcelable, ParcelWrapper<PublishPostMetadataValueLocationPictureData> {

    private PublishPostMetadataValueLocationPictureData data$$0;

    public static final Parcelable.Creator<PublishPostMetadataValueLocationPictureData$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostMetadataValueLocationPictureData$$Parcelable>() {
        @Override
        public PublishPostMetadataValueLocationPictureData$$Parcelable createFromParcel(Parcel parcel) {
            return new PublishPostMetadataValueLocationPictureData$$Parcelable(PublishPostMetadataValueLocationPictureData$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PublishPostMetadataValueLocationPictureData$$Parcelable[] newArray(int size) {
            return new PublishPostMetadataValueLocationPictureData$$Parcelable[size];
        }
    };

    public PublishPostMetadataValueLocationPictureData$$Parcelable(PublishPostMetadataValueLocationPictureData data$$2) {
        data$$0 = data$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(data$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PublishPostMetadataValueLocationPictureData data$$1, Parcel parcel, int flags, IdentityCollection identity$$1) {
        // An instance already in the collection is written as its key alone, and read returns the
        // stored object for it.
        int identity$$0 = identity$$1.getKey(data$$1);
        if (identity$$0 != -1) {
            parcel.writeInt(identity$$0);
        } else {
            parcel.writeInt(identity$$1.put(data$$1));
            // Field order is height, width, silhouette, then URL. read takes them in this exact
            // sequence, so changing one side alone shifts every later value.
            parcel.writeInt(data$$1.getHeight());
            parcel.writeInt(data$$1.getWidth());
            // The boolean is stored as an int, 1 for true and 0 for false.
            parcel.writeInt(data$$1.getIsSilhouette() ? 1 : 0);
            // A null URL survives the round trip, since Parcel strings carry their own null
            // marker.
            parcel.writeString(data$$1.getUrl());
        }
    }

    @Override
    public PublishPostMetadataValueLocationPictureData getParcel() {
        return data$$0;
    }

    public static PublishPostMetadataValueLocationPictureData read(Parcel parcel, IdentityCollection identity$$3) {
        int identity$$2 = parcel.readInt();
        // A known key means this data object was already rebuilt, so the stored instance is
        // returned without reading any fields.
        if (identity$$3.containsKey(identity$$2)) {
            if (identity$$3.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PublishPostMetadataValueLocationPictureData) identity$$3.get(identity$$2);
        }
        // The slot stays reserved while the four fields are read and the constructor runs, then it
        // is filled with the result below.
        int identity$$1 = identity$$3.reserve();
        int mHeight$$0;
        mHeight$$0 = parcel.readInt();
        int mWidth$$0;
        mWidth$$0 = parcel.readInt();
        boolean mIsSilhouette$$0;
        // Only 1 counts as true, so any other int read here gives false.
        mIsSilhouette$$0 = parcel.readInt() == 1;
        String mUrl$$0;
        mUrl$$0 = parcel.readString();
        // The four-argument constructor is used because the fields are private and have no
        // setters.
        PublishPostMetadataValueLocationPictureData data$$5 = new PublishPostMetadataValueLocationPictureData(mHeight$$0, mWidth$$0, mIsSilhouette$$0, mUrl$$0);
        identity$$3.put(identity$$1, data$$5);
        identity$$3.put(identity$$2, data$$5);
        return data$$5;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
