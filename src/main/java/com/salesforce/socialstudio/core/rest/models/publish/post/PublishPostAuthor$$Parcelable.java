/*
 * Converts a PublishPostAuthor to and from an Android Parcel. Write puts an identity key and then
 * the id, name, avatar URL and display name; read takes the same four strings in that order and
 * passes them to the author's four-string constructor. A shared IdentityCollection writes a
 * repeated author once as just its key, and read returns the instance already built for that key.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostAuthor$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostAuthor>
{

    private com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostAuthor publishPostAuthor;

    /**
     * createFromParcel starts a new IdentityCollection so only keys from this parcel are matched.
     */
    public static final Parcelable.Creator<PublishPostAuthor$$Parcelable> CREATOR = (new Parcelable.Creator<PublishPostAuthor$$Parcelable>() {


        public PublishPostAuthor$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PublishPostAuthor$$Parcelable(PublishPostAuthor$$Parcelable.read(parcel, new IdentityCollection()));
        }


        public PublishPostAuthor$$Parcelable[] newArray(int size)
        {
            return new PublishPostAuthor$$Parcelable[size];
        }

    });

    public PublishPostAuthor$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostAuthor author)
    {
        publishPostAuthor = author;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostAuthor getParcel()
    {
        return publishPostAuthor;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A fresh identity map per top-level write mirrors the fresh map used when reading.
        write(publishPostAuthor, parcel, flags, new IdentityCollection());
    }

    /**
     * Write {@link com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostAuthor} to parcel given an {@link org.parceler.IdentityCollection}.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostAuthor author, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // A key other than -1 means this author was already written in this parcel, so only its
        // key is written.
        int key = identityMap.getKey(author);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // put assigns the key before the four strings follow, and read consumes this int
            // first.
            parcel.writeInt(identityMap.put(author));
            // This order must match both the reads in read and the constructor's parameter order;
            // swapping two strings would swap, say, name and display name.
            parcel.writeString(author.getId());
            parcel.writeString(author.getName());
            parcel.writeString(author.getAvatarUrl());
            parcel.writeString(author.getDisplayName());
        }
    }

    /**
     * Read {@link com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostAuthor} from the parcel.
     */
    public static com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostAuthor read(Parcel parcel, IdentityCollection identityMap)
    {
        // Reads the identity key and returns an author already built under it, if any.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                // A reserved key here means the author is still being built while the parcel
                // points back at it, so reading stops with an exception.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostAuthor)identityMap.get(identity);
            }
        }
        // The reservation holds this author's slot while its strings are read and the constructor
        // runs.
        int reservation = identityMap.reserve();
        // Strings are read in write order: id, name, avatar URL, display name.
        String id = parcel.readString();
        String name = parcel.readString();
        String avatarUrl = parcel.readString();
        String displayName = parcel.readString();
        // Built through the four-string constructor, since the class has no setters.
        com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostAuthor author = new com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostAuthor(id, name, avatarUrl, displayName);
        identityMap.put(reservation, author);
        // Registered under the parcel's key so any later reference to the same key returns this
        // author.
        identityMap.put(identity, author);
        return author;
    }
}
