/*
 * Writes an EngageColumnTopicFilter into an Android Parcel and rebuilds it from one. The Creator
 * and writeToParcel each start a fresh IdentityCollection and hand off to the static write and
 * read, which can also take a shared map. With a shared map, an instance already written goes out
 * only as its key. read must take values in exactly the order write puts them.
 */
package com.salesforce.socialstudio.core.rest.models.engage.columns;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngageColumnTopicFilter$$Parcelable implements Parcelable, ParcelWrapper<EngageColumnTopicFilter>
{
    static public final Parcelable.Creator<EngageColumnTopicFilter$$Parcelable> CREATOR = new Parcelable.Creator<EngageColumnTopicFilter$$Parcelable>() {

        @Override
        public EngageColumnTopicFilter$$Parcelable createFromParcel( Parcel parcel )
        {
            return new EngageColumnTopicFilter$$Parcelable( EngageColumnTopicFilter$$Parcelable.read( parcel,  new IdentityCollection() ) );
        }

        @Override
        public EngageColumnTopicFilter$$Parcelable[] newArray( int size )
        {
            return new EngageColumnTopicFilter$$Parcelable[size];
        }
    };
    /**
     * The wrapped filter, set by the constructor and returned unchanged by getParcel.
     */
    private EngageColumnTopicFilter engageColumnTopicFilter$$10;

    public EngageColumnTopicFilter$$Parcelable( EngageColumnTopicFilter engageColumnTopicFilter$$11 )
    {
        this.engageColumnTopicFilter$$10 = engageColumnTopicFilter$$11;
    }

    @Override
    public void writeToParcel( Parcel parcel, int flags )
    {
        write( engageColumnTopicFilter$$10, parcel, flags, new IdentityCollection() );
    }

    static public void write( EngageColumnTopicFilter engageColumnTopicFilter$$12, Parcel parcel$$13, int parcelableFlags$$14, IdentityCollection identityMap$$15 )
    {
        // A key other than -1 means this same instance was already written through this map, so
        // only that key goes out and read hands back the earlier object instead of a copy.
        int nextKey$$16 = identityMap$$15.getKey(engageColumnTopicFilter$$12);
        if (nextKey$$16 != -1) {
            parcel$$13.writeInt(nextKey$$16);
            return;
        }
        // put gives the instance a new key, written first so read can tell a full object from a
        // back-reference; the fields follow as long, String, long, String, String, String, and
        // reordering either side would shift every later value.
        parcel$$13.writeInt(identityMap$$15.put(engageColumnTopicFilter$$12 ) );
        parcel$$13.writeLong(engageColumnTopicFilter$$12.getTopicFilterId());
        parcel$$13.writeString(engageColumnTopicFilter$$12.getTopicFilterName());
        parcel$$13.writeLong(engageColumnTopicFilter$$12.getExternalUserAccountId());
        parcel$$13.writeString(engageColumnTopicFilter$$12.getExternalUserAccountName());
        parcel$$13.writeString(engageColumnTopicFilter$$12.getType());
        parcel$$13.writeString(engageColumnTopicFilter$$12.getFacebookFanPageId());
    }

    @Override
    public EngageColumnTopicFilter getParcel()
    {
        return engageColumnTopicFilter$$10;
    }

    static public EngageColumnTopicFilter read( Parcel parcel$$18, IdentityCollection identityMap$$19 )
    {
        int id$$20 = parcel$$18.readInt();
        if (identityMap$$19.containsKey(id$$20)) {
            // A reserved id belongs to an object whose fields are still being read, so meeting it
            // again is a cycle the constructor-based rebuild cannot finish.
            if (identityMap$$19.isReserved(id$$20))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (EngageColumnTopicFilter) identityMap$$19.get(id$$20);
        }
        // Reserving before the field reads is what lets a nested reference to this object be
        // caught by the loop check above.
        int key$$21 = identityMap$$19.reserve();
        long topicFilterId$$13 = parcel$$18.readLong();
        String topicFilterName$$14 = parcel$$18.readString();
        long externalUserAccountId$$15 = parcel$$18.readLong();
        String externalUserAccountName$$15 = parcel$$18.readString();
        String type$$11 = parcel$$18.readString();
        String facebookFanPageId$$11 = parcel$$18.readString();
        EngageColumnTopicFilter engageColumnTopicFilter$$17 = new EngageColumnTopicFilter(topicFilterId$$13, topicFilterName$$14, externalUserAccountId$$15, externalUserAccountName$$15, type$$11, facebookFanPageId$$11);
        // The finished filter replaces the reservation, and the id from the parcel maps to it so a
        // later back-reference with that key returns this instance.
        identityMap$$19.put(key$$21, engageColumnTopicFilter$$17);
        identityMap$$19.put(id$$20, engageColumnTopicFilter$$17);
        return engageColumnTopicFilter$$17;
    }

    @Override
    public int describeContents()
    {
        // 0 because no file descriptors are written.
        return 0;
    }

}
