/*
 * Writes an EngageMacro with its list of actions into an Android Parcel and reads it back. The
 * static write and read pass one IdentityCollection down to EngageMacroAction$$Parcelable. An
 * action instance that appears twice is therefore written in full once, then only as its key, and
 * comes back as the same object. read must follow write's order: key, id, name, description,
 * action count, then each action.
 */
package com.salesforce.socialstudio.core.rest.models.engage.macro;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngageMacro$$Parcelable implements Parcelable, ParcelWrapper<EngageMacro>
{
    static public final Parcelable.Creator<EngageMacro$$Parcelable> CREATOR = new Parcelable.Creator<EngageMacro$$Parcelable>() {

        @Override
        public EngageMacro$$Parcelable createFromParcel( Parcel parcel )
        {
            return new EngageMacro$$Parcelable( EngageMacro$$Parcelable.read( parcel,  new IdentityCollection() ) );
        }

        @Override
        public EngageMacro$$Parcelable[] newArray( int size )
        {
            return new EngageMacro$$Parcelable[size];
        }
    };
    private EngageMacro engageMacro$$3;

    public EngageMacro$$Parcelable( EngageMacro engageMacro$$4 )
    {
        this.engageMacro$$3 = engageMacro$$4;
    }

    @Override
    public void writeToParcel( Parcel parcel, int flags )
    {
        write( engageMacro$$3, parcel, flags, new IdentityCollection() );
    }

    static public void write( EngageMacro engageMacro$$5, Parcel parcel$$6, int parcelableFlags$$7, IdentityCollection identityMap$$8 )
    {
        // -1 means this macro has not been written through this map; any other value is a
        // back-reference and nothing more is written.
        int nextKey$$9 = identityMap$$8.getKey(engageMacro$$5);
        if (nextKey$$9 != -1) {
            parcel$$6.writeInt(nextKey$$9);
            return;
        }
        parcel$$6.writeInt(identityMap$$8.put(engageMacro$$5));
        parcel$$6.writeInt(engageMacro$$5.getId());
        parcel$$6.writeString(engageMacro$$5.getName());
        parcel$$6.writeString(engageMacro$$5.getDescription());
        // A null list goes out as count -1 so read can restore null; an empty list writes 0 and
        // comes back empty, not null.
        if(engageMacro$$5.getActions() == null) {
            parcel$$6.writeInt(-1);
        } else {
            parcel$$6.writeInt(engageMacro$$5.getActions().size());
            // For example, a list [a, b, a] writes 3, then a's key, type and value, then b in
            // full, and for the second a only its earlier key.
            for(EngageMacroAction engageMacroAction : engageMacro$$5.getActions()) {
                EngageMacroAction$$Parcelable.write( engageMacroAction, parcel$$6, parcelableFlags$$7, identityMap$$8 );
            }
        }
    }

    @Override
    public EngageMacro getParcel()
    {
        return engageMacro$$3;
    }

    static public EngageMacro read( Parcel parcel$$10, IdentityCollection identityMap$$11 )
    {
        int id$$12 = parcel$$10.readInt();
        if (identityMap$$11.containsKey(id$$12)) {
            // A reserved id is still being built higher in the call stack, so this is a cycle the
            // constructor-based rebuild cannot resolve.
            if (identityMap$$11.isReserved(id$$12))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (EngageMacro) identityMap$$11.get(id$$12);
        }
        int key$$13 = identityMap$$11.reserve();
        int mId$$13 = parcel$$10.readInt();
        java.lang.String mName$$13 = parcel$$10.readString();
        java.lang.String mDescription$$13 = parcel$$10.readString();
        ArrayList<EngageMacroAction> mActions$$13;
        // Any negative count restores a null list, matching the -1 written for null.
        int int$$13 = parcel$$10.readInt();
        if(int$$13 < 0) {
            mActions$$13 = null;
        } else {
            // Sized to the count, then filled by reading that many actions in order with the same
            // identityMap.
            mActions$$13 = new ArrayList<EngageMacroAction>( int$$13 );
            for(int int$$14 = 0; int$$14 < int$$13; int$$14++) {
                mActions$$13.add(EngageMacroAction$$Parcelable.read( parcel$$10,  identityMap$$11 ) );
            }
        }
        EngageMacro engageMacro$$12 = new EngageMacro(mId$$13, mName$$13, mDescription$$13, mActions$$13);
        // The built macro replaces the reservation, and the written id maps to it for later
        // back-references.
        identityMap$$11.put(key$$13, engageMacro$$12);
        identityMap$$11.put(id$$12, engageMacro$$12);
        return engageMacro$$12;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}
