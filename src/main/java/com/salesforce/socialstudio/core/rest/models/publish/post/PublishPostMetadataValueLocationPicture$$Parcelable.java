/*
 * Wraps a PublishPostMetadataValueLocationPicture so it can travel in an Android Parcel. In the
 * parcel it is an identity key followed by its nested picture data. writeToParcel and CREATOR each
 * start a fresh IdentityCollection. The static write and read take one passed in, so a caller
 * serializing a larger graph can share keys across objects. The layout is one int key, then
 * whatever PublishPostMetadataValueLocationPictureData$$Parcelable writes, and read must consume
 * it in exactly that order.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostMetadataValueLocationPicture$$Parcelable implements Parcelable, ParcelWrapper<PublishPostMetadataValueLocationPicture> {

    /**
     * The wrapped model. getParcel hands it back unchanged, and writeToParcel serializes it.
     */
    private PublishPostMetadataValueLocationPicture picture$$0;

    public static final Parcelable.Creator<PublishPostMetadataValueLocationPicture$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostMetadataValueLocationPicture$$Parcelable>() {
        @Override
        public PublishPostMetadataValueLocationPicture$$Parcelable createFromParcel(Parcel parcel) {
            return new PublishPostMetadataValueLocationPicture$$Parcelable(PublishPostMetadataValueLocationPicture$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PublishPostMetadataValueLocationPicture$$Parcelable[] newArray(int size) {
            return new PublishPostMetadataValueLocationPicture$$Parcelable[size];
        }
    };

    public PublishPostMetadataValueLocationPicture$$Parcelable(PublishPostMetadataValueLocationPicture picture$$2) {
        picture$$0 = picture$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(picture$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PublishPostMetadataValueLocationPicture picture$$1, Parcel parcel, int flags, IdentityCollection identity$$1) {
        // An object already recorded in this collection is written only as its existing key. A
        // repeated reference costs one int, and read returns the same instance instead of a copy.
        int identity$$0 = identity$$1.getKey(picture$$1);
        if (identity$$0 != -1) {
            parcel.writeInt(identity$$0);
        } else {
            // put records the object and returns its new key. The key goes before the fields so
            // read can tell a first appearance from a back-reference.
            parcel.writeInt(identity$$1.put(picture$$1));
            // The picture has no fields of its own, so everything after the key belongs to the
            // data wrapper and shares this identity collection.
            PublishPostMetadataValueLocationPictureData$$Parcelable.write(picture$$1.getData(), parcel, flags, identity$$1);
        }
    }

    @Override
    public PublishPostMetadataValueLocationPicture getParcel() {
        return picture$$0;
    }

    public static PublishPostMetadataValueLocationPicture read(Parcel parcel, IdentityCollection identity$$3) {
        int identity$$2 = parcel.readInt();
        // A key seen before is a back-reference, so the instance already built for it is returned.
        if (identity$$3.containsKey(identity$$2)) {
            // A reserved key belongs to an object still being built. Its constructor needs its
            // data first, so a reference back to it cannot be resolved and reading stops.
            if (identity$$3.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PublishPostMetadataValueLocationPicture) identity$$3.get(identity$$2);
        }
        // The loop check above relies on slots reserved this way while the nested data is still
        // being read.
        int identity$$1 = identity$$3.reserve();
        PublishPostMetadataValueLocationPictureData publishPostMetadataValueLocationPictureData$$0 = PublishPostMetadataValueLocationPictureData$$Parcelable.read(parcel, identity$$3);
        PublishPostMetadataValueLocationPicture picture$$5 = new PublishPostMetadataValueLocationPicture(publishPostMetadataValueLocationPictureData$$0);
        // The finished object is registered under both the reserved slot and the key read from the
        // parcel, so later back-references resolve to this instance.
        identity$$3.put(identity$$1, picture$$5);
        identity$$3.put(identity$$2, picture$$5);
        return picture$$5;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
