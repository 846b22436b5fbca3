/*
 * Wraps a PublishWorkspaceLinkShortener so it can be carried in an Android Parcel, using
 * Parceler's IdentityCollection so each instance is written once per pass and later occurrences
 * are written as a key only. writeToParcel and CREATOR.createFromParcel each start a new
 * IdentityCollection and hand off to the static write and read methods. Those two methods must
 * agree on the field order: key, custom short domain, id, login, full name.
 */
package com.salesforce.socialstudio.core.rest.models.publish.shortener;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishWorkspaceLinkShortener$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener>
{

    /**
     * Instance being wrapped; getParcel returns it unchanged.
     */
    private com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener mShortener;

    public final static Parcelable.Creator<com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener$$Parcelable> CREATOR = new Creator<com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener$$Parcelable>() {


        public com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per top-level read matches the new one created in
            // writeToParcel, so keys from both sides line up.
            return new com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener$$Parcelable(PublishWorkspaceLinkShortener$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener$$Parcelable[] newArray(int size) {
            return new com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener$$Parcelable[size] ;
        }

    }
    ;

    public PublishWorkspaceLinkShortener$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener shortener) {
        mShortener = shortener;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(mShortener, parcel, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener shortener, Parcel parcel, int flags, IdentityCollection identity) {
        // getKey gives -1 when this instance has not been written in the current pass; otherwise
        // only its key is written, and read resolves the key back to the same object.
        int identityKey = identity.getKey(shortener);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
        } else {
            // put assigns the key, and the four strings follow in exactly the order read consumes
            // them.
            int key = identity.put(shortener);
            parcel.writeInt(key);
            parcel.writeString(shortener.getCustomShortDomain());
            parcel.writeString(shortener.getId());
            parcel.writeString(shortener.getLogin());
            parcel.writeString(shortener.getFullName());
        }
    }

    public com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener getParcel() {
        return mShortener;
    }

    public static com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener read(Parcel parcel, IdentityCollection identity) {
        int key = parcel.readInt();
        if (identity.containsKey(key)) {
            // A reserved key that is seen again means its instance is still being built, so no
            // finished object exists to return and reading stops with an exception.
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener) identity.get(key));
        } else {
            // The slot is reserved before the fields are read and the object is constructed, which
            // is how the check above detects a loop.
            int reservedKey = identity.reserve();
            String customDomain;
            String id;
            String login;
            String fullName;
            // Reading order must mirror write: custom domain, id, login, then full name.
            customDomain = parcel.readString();
            id = parcel.readString();
            login = parcel.readString();
            fullName = parcel.readString();
            
            com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener shortener = new com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener(customDomain, id, login, fullName);
            // Storing under both the reserved key and the parcel's key lets later references to
            // either key resolve to this one instance.
            identity.put(reservedKey, shortener);
            identity.put(key, shortener);
            return shortener;
        }
    }

    public int describeContents() {
        // Zero declares no special contents, such as file descriptors, in the parcel.
        return 0;
    }
}
