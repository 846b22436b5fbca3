/*
 * Lets Android carry a link-shortener record of seven strings through a Parcel. writeToParcel and
 * CREATOR each make a fresh IdentityCollection and pass it to the static write and read methods.
 * Both keep one field order (shortener id, id, post id, URL, attachment, location, previous
 * display URL), and they must stay in step because strings are matched by position alone. Null
 * strings pass through, since Parcel's string methods handle null.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one shortener object; getParcel returns the reference given to the constructor or produced
 * by read.
 */
public class PublishPostShortener$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener> {

    private com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener shortener$$0;

    public PublishPostShortener$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener shortener$$2) {
        shortener$$0 = shortener$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Identity ids are scoped to this one write because each call starts a new collection.
        write(shortener$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes an int id, then the seven strings only when this collection has not seen the object
     * before; a repeat writes just the id.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener shortener$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an object not yet registered in this collection.
        int identity$$0 = identityMap$$0.getKey(shortener$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The id from put is written first so read can register the rebuilt object under the
            // same number.
            parcel$$1.writeInt(identityMap$$0.put(shortener$$1));
            parcel$$1.writeString(shortener$$1.getShortenerId());
            parcel$$1.writeString(shortener$$1.getId());
            parcel$$1.writeString(shortener$$1.getPostId());
            parcel$$1.writeString(shortener$$1.getURL());
            parcel$$1.writeString(shortener$$1.getAttachment());
            parcel$$1.writeString(shortener$$1.getLocation());
            parcel$$1.writeString(shortener$$1.getPreviousDisplayURL());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener getParcel() {
        return shortener$$0;
    }

    /**
     * Returns the instance already built for a known id, or reads seven strings and builds a new
     * one for a new id.
     */
    public static com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved id is an object still being read, so the stream refers back into itself
            // and cannot be resolved. With only string fields, no nested read here can trigger it.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener) identityMap$$1.get(identity$$1);
        } else {
            // Taking the reservation first marks this instance as in progress while its strings
            // are read.
            int key$$0 = identityMap$$1.reserve();
            String mShortenerId$$0 = parcel$$3.readString();
            String mId$$0 = parcel$$3.readString();
            String mPostId$$0 = parcel$$3.readString();
            String mURL$$0 = parcel$$3.readString();
            String mAttachment$$0 = parcel$$3.readString();
            String mLocation$$0 = parcel$$3.readString();
            String mPreviousDisplayURL$$0 = parcel$$3.readString();
            // Argument order follows the constructor's ParcelProperty list, which is also the
            // order the strings were read.
            com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener publishPostShortener$$0 = new PublishPostShortener(mShortenerId$$0, mId$$0, mPostId$$0, mURL$$0, mAttachment$$0, mLocation$$0, mPreviousDisplayURL$$0);
            identityMap$$1.put(key$$0, publishPostShortener$$0);
            // Registered under the stream id so later repeats in this Parcel return the same
            // instance.
            identityMap$$1.put(identity$$1, publishPostShortener$$0);
            return publishPostShortener$$0;
        }
    }

    /**
     * Required static CREATOR for Android's Parcelable; newArray only allocates an empty typed
     * array.
     */
    public static final Parcelable.Creator<PublishPostShortener$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostShortener$$Parcelable>() {

    @Override
        public PublishPostShortener$$Parcelable createFromParcel(Parcel parcel$$8) {
            return new PublishPostShortener$$Parcelable(PublishPostShortener$$Parcelable.read(parcel$$8, new IdentityCollection()));
        }

        @Override
        public PublishPostShortener$$Parcelable[] newArray(int size) {
            return new PublishPostShortener$$Parcelable[size];
        }
    };
}
