/*
 * Converts a PublishPostActiveTargeting to and from an Android Parcel. Its write method puts an
 * identity key, then each of the two item lists as a count followed by the items; read takes them
 * back in that order and then builds the object through its two-list constructor. Items go through
 * the item class's own write and read with the same IdentityCollection, so an item shared between
 * or within both lists is written once and restored as one instance.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostActiveTargeting$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostActiveTargeting>
{

    private com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostActiveTargeting publishPostActiveTargeting;

    /**
     * Each rebuild begins with a new IdentityCollection so keys from a different parcel cannot be
     * matched.
     */
    public static final Parcelable.Creator<PublishPostActiveTargeting$$Parcelable> CREATOR = (new Parcelable.Creator<PublishPostActiveTargeting$$Parcelable>() {


        public PublishPostActiveTargeting$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PublishPostActiveTargeting$$Parcelable(PublishPostActiveTargeting$$Parcelable.read(parcel, new IdentityCollection()));
        }


        public PublishPostActiveTargeting$$Parcelable[] newArray(int size)
        {
            return new PublishPostActiveTargeting$$Parcelable[size];
        }

    });

    public PublishPostActiveTargeting$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostActiveTargeting targeting)
    {
        publishPostActiveTargeting = targeting;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostActiveTargeting getParcel()
    {
        return publishPostActiveTargeting;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A fresh identity map per top-level write keeps keys numbered to match the fresh map used
        // in createFromParcel.
        write(publishPostActiveTargeting, parcel, flags, new IdentityCollection());
    }

    /**
     * Write {@link com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostActiveTargeting} to parcel given an {@link org.parceler.IdentityCollection}.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostActiveTargeting targeting, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // A key other than -1 means this targeting was already written in this parcel, so only the
        // key goes out and nothing else.
        int key = identityMap.getKey(targeting);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // The key is assigned before the lists are written, so the nested items always get
            // later keys than this object.
            parcel.writeInt(identityMap.put(targeting));
            // A size of -1 marks a null list
            if (targeting.getNewsFeed() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                // Example: a news feed of two items writes 2 and then two item records; an empty
                // list writes 0 and no records, and read turns that back into an empty list rather
                // than null.
                parcel.writeInt(targeting.getNewsFeed().size());
                for (PublishPostActiveTargetingItem item : targeting.getNewsFeed())
                {
                    PublishPostActiveTargetingItem$$Parcelable.write(item, parcel, flags, identityMap);
                }
            }
            // Same count-then-items layout as the news feed, and it must follow the news feed
            // because read takes the lists in this order.
            if (targeting.getRestrictedAudience() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(targeting.getRestrictedAudience().size());
                for (PublishPostActiveTargetingItem item : targeting.getRestrictedAudience())
                {
                    PublishPostActiveTargetingItem$$Parcelable.write(item, parcel, flags, identityMap);
                }
            }
        }
    }

    /**
     * Read {@link com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostActiveTargeting} from the parcel.
     */
    public static com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostActiveTargeting read(Parcel parcel, IdentityCollection identityMap)
    {
        // The first int is this object's identity key; it is compared with keys already seen
        // during this read.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // A reserved but unfilled key means the parcel refers back to a targeting still being
            // built, which this constructor-based rebuild cannot resolve, so it fails.
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostActiveTargeting)identityMap.get(identity);
            }
        }
        // The slot is reserved before the lists are read, so items read later cannot take it; the
        // object itself is only created once both lists exist.
        int reservation = identityMap.reserve();
        ArrayList<PublishPostActiveTargetingItem> newsFeed = null;
        int newsFeedSize = parcel.readInt();
        // Any negative count is treated as -1, the null-list marker, so only counts of zero or
        // more create a list.
        if (newsFeedSize < 0)
        {
            newsFeedSize = -1;
        } else
        {
            newsFeed = new ArrayList<PublishPostActiveTargetingItem>(newsFeedSize);
        }
        // Example: a count of 3 reads three item records in turn, while -1 reads nothing and
        // leaves newsFeed null.
        if (newsFeedSize != -1)
        {
            for (int index = 0; index < newsFeedSize; index++)
            {
                // Items share identityMap, so an item already read returns the same instance
                // instead of a copy.
                newsFeed.add(PublishPostActiveTargetingItem$$Parcelable.read(parcel, identityMap));
            }

        }
        // Read second, mirroring write, so the restricted audience takes the values after the news
        // feed.
        ArrayList<PublishPostActiveTargetingItem> restrictedAudience = null;
        int restrictedAudienceSize = parcel.readInt();
        if (restrictedAudienceSize < 0)
        {
            restrictedAudienceSize = -1;
        } else
        {
            restrictedAudience = new ArrayList<PublishPostActiveTargetingItem>(restrictedAudienceSize);
        }
        if (restrictedAudienceSize != -1)
        {
            for (int index = 0; index < restrictedAudienceSize; index++)
            {
                restrictedAudience.add(PublishPostActiveTargetingItem$$Parcelable.read(parcel, identityMap));
            }

        }
        // Built here with both lists, either of which may be null, because the class has no
        // no-argument constructor.
        com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostActiveTargeting targeting = new com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostActiveTargeting(newsFeed, restrictedAudience);
        // Stored under both the reservation and the parcel key, so later references to either key
        // find the finished object and no longer hit the reserved check.
        identityMap.put(reservation, targeting);
        identityMap.put(identity, targeting);
        return targeting;
    }
}
