/*
 * Flattens a LinkPreview into an Android Parcel and rebuilds it, wrapping the object so it can be
 * passed wherever a Parcelable is needed. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and hand it to the static write and read methods. That table maps objects to
 * integer keys, so an instance met twice is written in full once and afterwards only by its key.
 * read must take the fields in exactly the order write puts them, and it builds the result only
 * through the eleven-argument LinkPreview constructor.
 */
package com.salesforce.socialstudio.core.rest.models.publish.postscraper;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class LinkPreview$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview> {

    /**
     * Instance handed back by getParcel; on the read side it is the object rebuilt by read.
     */
    private com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview linkPreview$$0;

    public LinkPreview$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview linkPreview$$2) {
        linkPreview$$0 = linkPreview$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write gets its own identity table, so keys start over for every parcel.
        write(linkPreview$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview linkPreview$$1, Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        // -1 means this object has not been written yet; otherwise only its key is emitted and the
        // reader returns the instance it already rebuilt.
        int identity$$0 = identityMap$$0.getKey(linkPreview$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put registers the object and returns its new key, which is written first so read can
            // recognise it; the fields then follow in a fixed order that read mirrors.
            parcel$$1.writeInt(identityMap$$0.put(linkPreview$$1));
            parcel$$1.writeString(linkPreview$$1.getType());
            parcel$$1.writeString(linkPreview$$1.getTitle());
            parcel$$1.writeString(linkPreview$$1.getLink());
            parcel$$1.writeString(linkPreview$$1.getDescription());
            // A null list is written as a length of -1, while a list of two URLs writes 2 followed
            // by the two strings.
            if (linkPreview$$1.getImages() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(linkPreview$$1.getImages().size());
                for (java.lang.String string$$0 : linkPreview$$1.getImages()) {
                    parcel$$1.writeString(string$$0);
                }
            }
            parcel$$1.writeInt(linkPreview$$1.getIndex());
            // Booleans travel as 1 or 0, and read treats only 1 as true.
            parcel$$1.writeInt(linkPreview$$1.getThumbnail() ? 1 : 0);
            parcel$$1.writeInt(linkPreview$$1.getSharedLink() ? 1 : 0);
            parcel$$1.writeString(linkPreview$$1.getLinkType());
            parcel$$1.writeString(linkPreview$$1.getCaption());
            parcel$$1.writeString(linkPreview$$1.getUrl());
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview getParcel() {
        return linkPreview$$0;
    }

    public static com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview read(Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
        // First value is the key written by write; a key already in the table means the instance
        // was rebuilt earlier in this parcel.
        int identity$$0 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$0)) {
            // A reserved key marks an instance still under construction, so meeting it again means
            // a reference cycle that a build through the constructor cannot resolve.
            if (identityMap$$1.isReserved(identity$$0)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview) identityMap$$1.get(identity$$0);
        }
        com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview linkPreview$$3;
        // The slot is reserved before any field is read, so a nested reference back to this object
        // is caught as a loop.
        int reservation$$0 = identityMap$$1.reserve();
        java.util.List<java.lang.String> images$$0;
        java.lang.String type$$0 = parcel$$3.readString();
        java.lang.String title$$0 = parcel$$3.readString();
        java.lang.String link$$0 = parcel$$3.readString();
        java.lang.String description$$0 = parcel$$3.readString();
        // Any negative count, such as the -1 written for null, restores a null list; otherwise an
        // ArrayList sized to the count is filled.
        int int$$0 = parcel$$3.readInt();
        if (int$$0 < 0) {
            images$$0 = null;
        } else {
            images$$0 = new java.util.ArrayList<java.lang.String>(int$$0);
            for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
                images$$0.add(parcel$$3.readString());
            }
        }
        int index$$0 = parcel$$3.readInt();
        boolean thumbnail$$0 = parcel$$3.readInt() == 1;
        boolean sharedLink$$0 = parcel$$3.readInt() == 1;
        java.lang.String linkType$$0 = parcel$$3.readString();
        java.lang.String caption$$0 = parcel$$3.readString();
        java.lang.String url$$0 = parcel$$3.readString();
        // Every field goes through the constructor because LinkPreview has no setter for type,
        // title or images.
        linkPreview$$3 = new com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview(type$$0, title$$0, link$$0, description$$0, images$$0, index$$0, thumbnail$$0, sharedLink$$0, linkType$$0, caption$$0, url$$0);
        // The finished object is stored under both the reservation and the written key, so later
        // references in the same parcel return this same instance.
        identityMap$$1.put(reservation$$0, linkPreview$$3);
        identityMap$$1.put(identity$$0, linkPreview$$3);
        return linkPreview$$3;
    }

    @SuppressWarnings("hiding")
    public static final Parcelable.Creator<com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview$$Parcelable> CREATOR = new Parcelable.Creator<com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview$$Parcelable>() {


        public com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Android calls this to rebuild the wrapper, and each call reads with a fresh identity
            // table.
            return new com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }


        public com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview$$Parcelable[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview$$Parcelable[size];
        }

    };
}
