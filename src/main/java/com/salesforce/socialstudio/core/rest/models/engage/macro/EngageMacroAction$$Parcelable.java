/*
 * Writes an EngageMacroAction as a key followed by its type and value strings, and reads that back
 * into a new instance. EngageMacro$$Parcelable calls the static write and read with its own shared
 * IdentityCollection, so a repeated action within one macro collapses to its key. writeToParcel
 * and the Creator start a fresh empty map when an action is parceled alone.
 */
package com.salesforce.socialstudio.core.rest.models.engage.macro;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngageMacroAction$$Parcelable implements Parcelable, ParcelWrapper<EngageMacroAction>
{
    static public final Parcelable.Creator<EngageMacroAction$$Parcelable> CREATOR = new Parcelable.Creator<EngageMacroAction$$Parcelable>() {

        @Override
        public EngageMacroAction$$Parcelable createFromParcel( Parcel parcel )
        {
            return new EngageMacroAction$$Parcelable( EngageMacroAction$$Parcelable.read( parcel,  new IdentityCollection() ) );
        }

        @Override
        public EngageMacroAction$$Parcelable[] newArray( int size )
        {
            return new EngageMacroAction$$Parcelable[size];
        }
    };
    private EngageMacroAction engageMacroAction$$0;

    public EngageMacroAction$$Parcelable( EngageMacroAction engageMacroAction$$1 )
    {
        this.engageMacroAction$$0 = engageMacroAction$$1;
    }

    @Override
    public void writeToParcel( Parcel parcel, int flags )
    {
        write( engageMacroAction$$0, parcel, flags, new IdentityCollection() );
    }

    static public void write( EngageMacroAction engageMacroAction$$2, Parcel parcel$$3, int parcelableFlags$$4, IdentityCollection identityMap$$5 )
    {
        // -1 marks an instance not yet in this map; any other value means only that key is
        // written.
        int nextKey$$6 = identityMap$$5.getKey(engageMacroAction$$2);
        if (nextKey$$6 != -1) {
            parcel$$3.writeInt(nextKey$$6);
            return;
        }
        // The new key goes first so read can tell whether a full object follows.
        parcel$$3.writeInt(identityMap$$5.put(engageMacroAction$$2 ) );
        parcel$$3.writeString(engageMacroAction$$2.getType());
        parcel$$3.writeString(engageMacroAction$$2.getValue());
    }

    @Override
    public EngageMacroAction getParcel()
    {
        return engageMacroAction$$0;
    }

    static public EngageMacroAction read( Parcel parcel$$7, IdentityCollection identityMap$$8 )
    {
        int id$$9 = parcel$$7.readInt();
        if (identityMap$$8.containsKey(id$$9)) {
            // A reserved id means its object is still being read, a cycle that cannot be resolved.
            if (identityMap$$8.isReserved(id$$9))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (EngageMacroAction) identityMap$$8.get(id$$9);
        }
        // Reserving before the two string reads lets a nested reference be caught by the check
        // above.
        int key$$10 = identityMap$$8.reserve();
        java.lang.String mType$$10 = parcel$$7.readString();
        java.lang.String mValue$$10 = parcel$$7.readString();
        EngageMacroAction engageMacroAction$$8 = new EngageMacroAction(mType$$10, mValue$$10);
        // Both the reserved key and the written id now resolve to this action.
        identityMap$$8.put(key$$10, engageMacroAction$$8);
        identityMap$$8.put(id$$9, engageMacroAction$$8);
        return engageMacroAction$$8;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}
