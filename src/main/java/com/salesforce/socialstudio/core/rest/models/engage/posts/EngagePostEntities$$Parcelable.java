/*
 * Wraps an EngagePostEntities for an Android Parcel, writing its mentions, media and url lists in
 * that order and rebuilding it through its three-list constructor. Each list element is written
 * and read by the static methods of its own wrapper, and all of them share the one
 * IdentityCollection passed down, so an object that appears twice in the tree is stored once and
 * read back as a single instance. writeToParcel and CREATOR each begin with a fresh collection.
 * The record layout is an identity key, then, for each list, either -1 for null or a size followed
 * by that many elements.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostEntities$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntities>
{

    private com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntities engagePostEntities$$0;

    public EngagePostEntities$$Parcelable(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntities engagePostEntities$$2)
    {
        engagePostEntities$$0 = engagePostEntities$$2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        // A fresh IdentityCollection means duplicate detection covers this whole tree of lists but
        // not separate writes.
        write(engagePostEntities$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntities engagePostEntities$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0)
    {
        // A result of -1 means this object is new to the collection; otherwise only its key is
        // written.
        int identity$$0 = identityMap$$0.getKey(engagePostEntities$$1);
        if(identity$$0 != -1) parcel$$1.writeInt(identity$$0);
        else {
            parcel$$1.writeInt(identityMap$$0.put(engagePostEntities$$1));
            // A null list is written as -1 so the reader can tell it apart from an empty list,
            // which is written as size 0 with no elements; for example, two mentions, null media
            // and empty urls give 2, mention, mention, -1, 0.
            if(engagePostEntities$$1.getMentions() == null) parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(engagePostEntities$$1.getMentions().size());
                Iterator it$$0 = engagePostEntities$$1.getMentions().iterator();
                while(it$$0.hasNext())
                {
                    com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostMention engagePostMention$$1 = (com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostMention)it$$0.next();
                    // Passing the same collection down lets a mention already written elsewhere in
                    // this tree be written as just its key.
                    com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostMention$$Parcelable.write(engagePostMention$$1, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            // The media list uses the same null-or-size scheme and is written after mentions, so
            // the reader meets them in that order.
            if(engagePostEntities$$1.getMedia() == null) parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(engagePostEntities$$1.getMedia().size());
                Iterator it$$1 = engagePostEntities$$1.getMedia().iterator();
                while(it$$1.hasNext())
                {
                    com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia engagePostEntityMedia$$1 = (com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia)it$$1.next();
                    com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia$$Parcelable.write(engagePostEntityMedia$$1, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            // The url list comes last; the read side must consume the lists in the same mentions,
            // media, urls order.
            if(engagePostEntities$$1.getUrls() == null) parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(engagePostEntities$$1.getUrls().size());
                Iterator it$$2 = engagePostEntities$$1.getUrls().iterator();
                while(it$$2.hasNext())
                {
                    com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityUrl engagePostEntityUrl$$1 = (com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityUrl)it$$2.next();
                    com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityUrl$$Parcelable.write(engagePostEntityUrl$$1, parcel$$1, flags$$0, identityMap$$0);
                }
            }
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntities getParcel()
    {
        return engagePostEntities$$0;
    }

    public static final Creator<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntities$$Parcelable> CREATOR = new Creator<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntities$$Parcelable>()
    {

        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntities$$Parcelable createFromParcel(Parcel parcel$$3)
        {
            // Reading starts with an empty IdentityCollection, pairing with writeToParcel.
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntities$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntities$$Parcelable[] newArray(int size)
        {
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntities$$Parcelable[size];
        }

    };

    public static com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntities read(Parcel parcel$$4, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$4.readInt();
        // A key already in the collection returns that instance, unless it is still reserved,
        // which means this object is being built and its own content led back to it; that case
        // throws.
        if(identityMap$$1.containsKey(identity$$1))
        {
            if(identityMap$$1.isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntities)identityMap$$1.get(identity$$1);
        }
        // The slot is reserved before the nested lists are read, since the constructor needs all
        // three lists and cannot run until they are complete.
        int realDto$$0__mMentions_$0 = identityMap$$1.reserve();
        java.util.List realDto$$0__mMentions;
        int int$$0 = parcel$$4.readInt();
        // Any negative count restores null, so both null and empty lists survive the round trip.
        if(int$$0 < 0) realDto$$0__mMentions = null;
        else {
            // The list is sized to the written count, so the element loop fills it without
            // growing.
            realDto$$0__mMentions = new java.util.ArrayList(int$$0);
            for(int int$$1 = 0; int$$1 < int$$0; int$$1++)
            {
                com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostMention engagePostMention$$3;
                // Nested reads share the collection, so an element written first as a full record
                // and later as a bare key comes back as the same object in both places.
                engagePostMention$$3 = com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostMention$$Parcelable.read(parcel$$4, identityMap$$1);
                realDto$$0__mMentions.add(engagePostMention$$3);
            }
        }
        java.util.List realDto$$0__mMedia;
        int int$$2 = parcel$$4.readInt();
        // The media count is read second, matching the write order.
        if(int$$2 < 0) realDto$$0__mMedia = null;
        else {
            realDto$$0__mMedia = new java.util.ArrayList(int$$2);
            for(int int$$3 = 0; int$$3 < int$$2; int$$3++)
            {
                com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia engagePostEntityMedia$$3;
                engagePostEntityMedia$$3 = com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia$$Parcelable.read(parcel$$4, identityMap$$1);
                realDto$$0__mMedia.add(engagePostEntityMedia$$3);
            }
        }
        java.util.List realDto$$0__mUrls;
        int int$$4 = parcel$$4.readInt();
        // The url count is read last; a negative value again yields null.
        if(int$$4 < 0) realDto$$0__mUrls = null;
        else {
            realDto$$0__mUrls = new java.util.ArrayList(int$$4);
            for(int int$$5 = 0; int$$5 < int$$4; int$$5++)
            {
                com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityUrl engagePostEntityUrl$$3;
                engagePostEntityUrl$$3 = com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityUrl$$Parcelable.read(parcel$$4, identityMap$$1);
                realDto$$0__mUrls.add(engagePostEntityUrl$$3);
            }
        }
        // The constructor keeps the lists it is given, so these new ArrayLists become the object's
        // own fields.
        com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntities engagePostEntities$$3 = new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntities(realDto$$0__mMentions, realDto$$0__mMedia, realDto$$0__mUrls);
        identityMap$$1.put(realDto$$0__mMentions_$0, engagePostEntities$$3);
        // Mapping the written key allows later bare-key references to resolve to this instance.
        identityMap$$1.put(identity$$1, engagePostEntities$$3);
        return engagePostEntities$$3;
    }

}
