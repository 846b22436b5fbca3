/*
 * Lets Android carry a network-asset record of seven strings through a Parcel. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and delegate to the static write and read methods,
 * which keep the same field order: id, name, asset id, network slug, page logo, provider, user
 * name. Note that this order differs from the getter order in the model, so the wrapper's order is
 * the one that matters. Any field may be null, since Parcel's string methods carry null through.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one asset object; getParcel returns exactly the reference the wrapper holds.
 */
public class PublishPostNetworkAsset$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostNetworkAsset> {

    private com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostNetworkAsset networkAsset$$0;

    public PublishPostNetworkAsset$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostNetworkAsset networkAsset$$2) {
        networkAsset$$0 = networkAsset$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new identity collection per call keeps ids local to this one Parcel.
        write(networkAsset$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes an int id, then, only for an object not seen before in this collection, the seven
     * strings in fixed order.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostNetworkAsset networkAsset$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 from getKey means the object has not been written yet in this collection.
        int identity$$0 = identityMap$$0.getKey(networkAsset$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns the id that read will use to store and look up the rebuilt object.
            parcel$$1.writeInt(identityMap$$0.put(networkAsset$$1));
            parcel$$1.writeString(networkAsset$$1.getId());
            parcel$$1.writeString(networkAsset$$1.getName());
            parcel$$1.writeString(networkAsset$$1.getAssetId());
            parcel$$1.writeString(networkAsset$$1.getNetworkSlug());
            parcel$$1.writeString(networkAsset$$1.getPageLogo());
            parcel$$1.writeString(networkAsset$$1.getProvider());
            parcel$$1.writeString(networkAsset$$1.getUserName());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostNetworkAsset getParcel() {
        return networkAsset$$0;
    }

    /**
     * Mirror of write: a known id returns the cached instance, a new id is followed by seven
     * strings read in write's order.
     */
    public static com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostNetworkAsset read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved id means the stream points back at an object not yet built, so no
            // instance can be returned. With only string fields here, nothing nested is read that
            // could reach it.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostNetworkAsset) identityMap$$1.get(identity$$1);
        } else {
            // Reserved before the strings are read so any back-reference during reading is caught
            // above.
            int key$$0 = identityMap$$1.reserve();
            String mId$$0 = parcel$$3.readString();
            String mName$$0 = parcel$$3.readString();
            String mAssetId$$0 = parcel$$3.readString();
            String mNetworkSlug$$0 = parcel$$3.readString();
            String mPageLogo$$0 = parcel$$3.readString();
            String mProvider$$0 = parcel$$3.readString();
            String mUserName$$0 = parcel$$3.readString();
            // The constructor takes arguments in the same order the strings were read, which
            // happens to match write's order as well.
            com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostNetworkAsset publishPostNetworkAsset$$0 = new PublishPostNetworkAsset(mId$$0, mName$$0, mAssetId$$0, mNetworkSlug$$0, mPageLogo$$0, mProvider$$0, mUserName$$0);
            identityMap$$1.put(key$$0, publishPostNetworkAsset$$0);
            // Storing under the stream id makes repeat references in the same Parcel return this
            // same object.
            identityMap$$1.put(identity$$1, publishPostNetworkAsset$$0);
            return publishPostNetworkAsset$$0;
        }
    }

    /**
     * Android looks up this static field to rebuild the wrapper; createFromParcel begins with an
     * empty identity collection.
     */
    public static final Parcelable.Creator<PublishPostNetworkAsset$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostNetworkAsset$$Parcelable>() {

    @Override
        public PublishPostNetworkAsset$$Parcelable createFromParcel(Parcel parcel$$8) {
            return new PublishPostNetworkAsset$$Parcelable(PublishPostNetworkAsset$$Parcelable.read(parcel$$8, new IdentityCollection()));
        }

        @Override
        public PublishPostNetworkAsset$$Parcelable[] newArray(int size) {
            return new PublishPostNetworkAsset$$Parcelable[size];
        }
    };
}
