/*
 * Writes an EngagePostWorkflowContentNoteType into an Android Parcel and rebuilds it, wrapping one
 * instance as a Parcelable. The static write and read share an IdentityCollection with the caller
 * and use one layout: an identity int, then the note type id int, then the description string. An
 * instance met again in the same parcel is written as its identity alone and comes back as the
 * same object.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostWorkflowContentNoteType$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentNoteType>
{

    /**
     * The wrapped note type; writeToParcel writes it and getParcel hands it back.
     */
    private com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentNoteType mNoteType$$7;

    public EngagePostWorkflowContentNoteType$$Parcelable(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentNoteType noteType$$5)
    {
        mNoteType$$7 = noteType$$5;
    }

    public void writeToParcel(Parcel parcel$$4, int flags)
    {
        write(mNoteType$$7, parcel$$4, flags, new IdentityCollection());
    }

    /**
     * Static so a note type can be written into a parcel already in progress, with the identity
     * collection that parcel uses. getKey returns -1 when the instance is new.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentNoteType noteType$$6, Parcel parcel$$5, int flags, IdentityCollection identityMap$$2)
    {
        int identity$$2 = identityMap$$2 .getKey(noteType$$6);
        // Seen earlier in this parcel: only the identity is written, so a repeat costs one int
        // instead of the full [identity, noteTypeId, description].
        if (identity$$2 != -1) {
            parcel$$5 .writeInt(identity$$2);
        } else {
            // Records the instance; the returned identity is the first value read will consume.
            identity$$2 = identityMap$$2 .put(noteType$$6);
            parcel$$5 .writeInt(identity$$2);
            parcel$$5 .writeInt(noteType$$6.getNoteTypeId());
            parcel$$5 .writeString(noteType$$6.getDescription());
        }
    }

    /**
     * Zero: no file descriptors are held in the parcel.
     */
    public int describeContents()
    {
        return 0;
    }

    public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentNoteType getParcel()
    {
        return mNoteType$$7;
    }

    /**
     * Consumes the identity, id and description in the order write produced them.
     */
    public static com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentNoteType read(Parcel parcel$$6, IdentityCollection identityMap$$3)
    {
        int identity$$3 = parcel$$6 .readInt();
        if (identityMap$$3 .containsKey(identity$$3)) {
            // A still-reserved key belongs to an instance whose constructor call has not happened
            // yet, so no finished object exists to hand back.
            if (identityMap$$3 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentNoteType) identityMap$$3 .get(identity$$3));
        }
        // Reserving before reading the fields lets a reference back to this note type, met during
        // its own rebuild, be caught as a loop.
        int mNoteTypeId$$1 = identityMap$$3 .reserve();
        int mNoteTypeId$$0 = parcel$$6 .readInt();
        String mDescription$$1 = parcel$$6 .readString();
        com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentNoteType engagePostWorkflowContentNoteType$$0 = new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentNoteType(mNoteTypeId$$0, mDescription$$1);
        // The reserved slot and the parcel's identity both map to the built object, so later
        // back-references return this instance.
        identityMap$$3 .put(mNoteTypeId$$1, engagePostWorkflowContentNoteType$$0);
        identityMap$$3 .put(identity$$3, engagePostWorkflowContentNoteType$$0);
        return engagePostWorkflowContentNoteType$$0;
    }

    public final static Parcelable.Creator<EngagePostWorkflowContentNoteType$$Parcelable > CREATOR = new Parcelable.Creator<EngagePostWorkflowContentNoteType$$Parcelable> () {


        public EngagePostWorkflowContentNoteType$$Parcelable createFromParcel(Parcel parcel$$9)
        {
            // A fresh identity collection per top-level parcel keeps back-references from crossing
            // parcels.
            return new EngagePostWorkflowContentNoteType$$Parcelable(read(parcel$$9, new IdentityCollection()));
        }


        public EngagePostWorkflowContentNoteType$$Parcelable[] newArray(int size)
        {
            return new EngagePostWorkflowContentNoteType$$Parcelable[size];
        }

    }
    ;

}
