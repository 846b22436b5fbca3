/*
 * Wraps an EngagePostEntityMedia for an Android Parcel, writing the url, expanded url and display
 * url strings, then the index list, then the media url and type, and rebuilding the object through
 * its six-argument constructor. writeToParcel and CREATOR start a fresh IdentityCollection for the
 * static write and read pair, which enclosing wrappers such as the entities wrapper call with
 * their shared collection. Both sides must follow the same field order, since the parcel carries
 * no field names.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostEntityMedia$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia>
{

    private com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia engagePostEntityMedia$$0;

    public EngagePostEntityMedia$$Parcelable(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia engagePostEntityMedia$$2)
    {
        engagePostEntityMedia$$0 = engagePostEntityMedia$$2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        // A new IdentityCollection per call limits duplicate detection to this write.
        write(engagePostEntityMedia$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia engagePostEntityMedia$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0)
    {
        // A result of -1 marks a media object not yet written in this collection; a repeat is
        // written as its key alone.
        int identity$$0 = identityMap$$0.getKey(engagePostEntityMedia$$1);
        if(identity$$0 != -1) parcel$$1.writeInt(identity$$0);
        else {
            parcel$$1.writeInt(identityMap$$0.put(engagePostEntityMedia$$1));
            parcel$$1.writeString(engagePostEntityMedia$$1.getUrl());
            parcel$$1.writeString(engagePostEntityMedia$$1.getExpandedUrl());
            parcel$$1.writeString(engagePostEntityMedia$$1.getDisplayUrl());
            // A null index list becomes -1 and an empty one becomes 0, which keeps the two apart
            // on read.
            if(engagePostEntityMedia$$1.getIndices() == null) parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(engagePostEntityMedia$$1.getIndices().size());
                Iterator it$$0 = engagePostEntityMedia$$1.getIndices().iterator();
                while(it$$0.hasNext())
                {
                    java.lang.Integer int$$1 = (java.lang.Integer)it$$0.next();
                    // Each element gets a marker so that null entries survive: -1 for null,
                    // otherwise 1 followed by the value; for example, indices 3, null, 10 are
                    // written as 3, 1, 3, -1, 1, 10.
                    if(int$$1 == null) parcel$$1.writeInt(-1);
                    else {
                        parcel$$1.writeInt(1);
                        parcel$$1.writeInt(int$$1);
                    }
                }
            }
            // These are written after the indices, so the reader must finish the whole list before
            // reading these two strings.
            parcel$$1.writeString(engagePostEntityMedia$$1.getMediaUrl());
            parcel$$1.writeString(engagePostEntityMedia$$1.getType());
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia getParcel()
    {
        return engagePostEntityMedia$$0;
    }

    public static final Creator<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia$$Parcelable> CREATOR = new Creator<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia$$Parcelable>()
    {

        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia$$Parcelable createFromParcel(Parcel parcel$$3)
        {
            // Reading likewise begins with an empty IdentityCollection.
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia$$Parcelable[] newArray(int size)
        {
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia$$Parcelable[size];
        }

    };

    public static com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia read(Parcel parcel$$4, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$4.readInt();
        // A known key returns the earlier instance, unless the slot is still reserved, which means
        // this object is still being built; in that case it throws.
        if(identityMap$$1.containsKey(identity$$1))
        {
            if(identityMap$$1.isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia)identityMap$$1.get(identity$$1);
        }
        // The slot is reserved before any field is read, because the object can only be made once
        // all six values are in hand.
        int realDto$$0__mUrl_$0 = identityMap$$1.reserve();
        java.lang.String realDto$$0__mUrl;
        realDto$$0__mUrl = parcel$$4.readString();
        java.lang.String realDto$$0__mExpandedUrl;
        realDto$$0__mExpandedUrl = parcel$$4.readString();
        java.lang.String realDto$$0__mDisplayUrl;
        realDto$$0__mDisplayUrl = parcel$$4.readString();
        java.util.List realDto$$0__mIndices;
        int int$$0 = parcel$$4.readInt();
        // Any negative count restores a null list.
        if(int$$0 < 0) realDto$$0__mIndices = null;
        else {
            realDto$$0__mIndices = new java.util.ArrayList(int$$0);
            for(int int$$1 = 0; int$$1 < int$$0; int$$1++)
            {
                java.lang.Integer int$$2;
                // The first int is the presence marker, and only when it is not negative is a
                // second int read as the value, matching the 1-then-value form on the write side.
                if(parcel$$4.readInt() < 0) int$$2 = null;
                else int$$2 = parcel$$4.readInt();
                realDto$$0__mIndices.add(int$$2);
            }
        }
        java.lang.String realDto$$0__mMediaUrl;
        realDto$$0__mMediaUrl = parcel$$4.readString();
        java.lang.String realDto$$0__mType;
        realDto$$0__mType = parcel$$4.readString();
        // The constructor keeps the list it is given, so the new ArrayList becomes the object's
        // index list.
        com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia engagePostEntityMedia$$3 = new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia(realDto$$0__mUrl, realDto$$0__mExpandedUrl, realDto$$0__mDisplayUrl, realDto$$0__mIndices, realDto$$0__mMediaUrl, realDto$$0__mType);
        identityMap$$1.put(realDto$$0__mUrl_$0, engagePostEntityMedia$$3);
        // Registering the written key lets later bare-key references resolve to this instance.
        identityMap$$1.put(identity$$1, engagePostEntityMedia$$3);
        return engagePostEntityMedia$$3;
    }

}
