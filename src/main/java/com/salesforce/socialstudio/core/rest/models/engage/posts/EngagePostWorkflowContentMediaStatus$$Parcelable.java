/*
 * Flattens an EngagePostWorkflowContentMediaStatus into an Android Parcel and rebuilds it,
 * wrapping one instance so it can travel as a Parcelable. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and pass it to the static write and read, which must agree on order: an
 * identity int, then the status id int, then the name string. The shared collection lets an
 * instance already seen in the same parcel be written as just its identity and read back as that
 * same object.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostWorkflowContentMediaStatus$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentMediaStatus>
{

    /**
     * The wrapped instance; writeToParcel writes it and getParcel hands it back.
     */
    private com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentMediaStatus mMediaStatus$$13;

    public EngagePostWorkflowContentMediaStatus$$Parcelable(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentMediaStatus mediaStatus$$11)
    {
        mMediaStatus$$13 = mediaStatus$$11;
    }

    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        write(mMediaStatus$$13, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Static so a caller can write a status into a parcel it is already filling, with its own
     * identity collection. getKey gives -1 for an instance not yet recorded.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentMediaStatus mediaStatus$$12, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0)
    {
        int identity$$0 = identityMap$$0 .getKey(mediaStatus$$12);
        // Already written in this parcel, so only its identity goes out as a back-reference:
        // writing one status twice gives [identity, statusId, name] and then [identity].
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put records the instance and returns the identity that read will meet first.
            identity$$0 = identityMap$$0 .put(mediaStatus$$12);
            parcel$$1 .writeInt(identity$$0);
            parcel$$1 .writeInt(mediaStatus$$12.getStatusId());
            parcel$$1 .writeString(mediaStatus$$12.getName());
        }
    }

    /**
     * Zero says the parcel carries no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentMediaStatus getParcel()
    {
        return mMediaStatus$$13;
    }

    /**
     * Reads fields in exactly the order write produced them; any mismatch would shift every later
     * read in the parcel.
     */
    public static com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentMediaStatus read(Parcel parcel$$2, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is still reserved marks an instance whose rebuild has not finished, and
            // since this type is made through its constructor there is no object to return yet.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentMediaStatus) identityMap$$1 .get(identity$$1));
        }
        // A slot is reserved before the fields are read, so a reference back to this instance met
        // mid-read trips the loop check above.
        int mStatusId$$2 = identityMap$$1 .reserve();
        int mStatusId$$1 = parcel$$2 .readInt();
        String mName$$4 = parcel$$2 .readString();
        com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentMediaStatus engagePostWorkflowContentMediaStatus$$0 = new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentMediaStatus(mStatusId$$1, mName$$4);
        // Both the reserved slot and the parcel's identity now point to the finished object, so
        // later back-references resolve to it.
        identityMap$$1 .put(mStatusId$$2, engagePostWorkflowContentMediaStatus$$0);
        identityMap$$1 .put(identity$$1, engagePostWorkflowContentMediaStatus$$0);
        return engagePostWorkflowContentMediaStatus$$0;
    }

    public final static Parcelable.Creator<EngagePostWorkflowContentMediaStatus$$Parcelable > CREATOR = new Parcelable.Creator<EngagePostWorkflowContentMediaStatus$$Parcelable> () {


        public EngagePostWorkflowContentMediaStatus$$Parcelable createFromParcel(Parcel parcel$$5)
        {
            // Each top-level parcel gets its own identity collection, so back-references resolve
            // only within that one parcel.
            return new EngagePostWorkflowContentMediaStatus$$Parcelable(read(parcel$$5, new IdentityCollection()));
        }


        public EngagePostWorkflowContentMediaStatus$$Parcelable[] newArray(int size)
        {
            return new EngagePostWorkflowContentMediaStatus$$Parcelable[size];
        }

    }
    ;

}
