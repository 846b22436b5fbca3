/*
 * Carries an EngagePostWorkflowContent through an Android Parcel by writing its fields as a fixed
 * sequence of values and rebuilding it through the model's annotated constructor. write sends an
 * identity key and then the fields, and hands each nested model to that model's wrapper with the
 * same IdentityCollection. read takes the key and the values back in exactly the same order.
 * Because the IdentityCollection is shared, an instance met twice in one write is sent once and
 * after that only by its key.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostWorkflowContent$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostWorkflowContent>
{

    private EngagePostWorkflowContent engagePostWorkflowContent;

    /**
     * Android rebuilds the wrapper through this static field. Each top-level createFromParcel
     * starts a new IdentityCollection, so keys never carry over from one parcel to another.
     */
    public static final Creator<EngagePostWorkflowContent$$Parcelable> CREATOR = new Creator<EngagePostWorkflowContent$$Parcelable>() {


        public EngagePostWorkflowContent$$Parcelable createFromParcel(Parcel parcel) {
            return new EngagePostWorkflowContent$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public EngagePostWorkflowContent$$Parcelable[] newArray(int size) {
            return new EngagePostWorkflowContent$$Parcelable[size] ;
        }

    }
    ;

    public EngagePostWorkflowContent$$Parcelable(EngagePostWorkflowContent engagePostWorkflowContent) {
        this.engagePostWorkflowContent = engagePostWorkflowContent;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection for each call means back-references reach only within this one
        // write.
        write(engagePostWorkflowContent, parcel, flags, new IdentityCollection());
    }

    public static void write(EngagePostWorkflowContent engagePostWorkflowContent, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written. Any other value means the instance is
        // already in the parcel, so only its key is written and the fields are skipped.
        int identity = identityMap.getKey(engagePostWorkflowContent) ;
        if (identity != -1) {
            parcel .writeInt(identity);
            return;
        }
        // put registers the instance and returns its new key. The key goes before the fields so
        // that read can register the rebuilt object under the same key.
        parcel .writeInt(identityMap.put(engagePostWorkflowContent));
        parcel .writeString(engagePostWorkflowContent.getDescription());
        parcel .writeString(engagePostWorkflowContent.getValue());
        parcel .writeLong(engagePostWorkflowContent.getTopicId());
        parcel .writeString(engagePostWorkflowContent.getTopicName());
        // Nested models go through their own wrappers with this identityMap. Their keys therefore
        // share one sequence with this object's key.
        EngagePostWorkflowContentEngagementType$$Parcelable.write(engagePostWorkflowContent.getEngagementType(), parcel, flags, identityMap);
        EngagePostWorkflowContentMediaStatus$$Parcelable.write(engagePostWorkflowContent.getMediaStatus(), parcel, flags, identityMap);
        EngagePostWorkflowContentEngagementStatus$$Parcelable.write(engagePostWorkflowContent.getEngagementStatus(), parcel, flags, identityMap);
        EngagePostWorkflowContentClassificationType$$Parcelable.write(engagePostWorkflowContent.getClassificationType(), parcel, flags, identityMap);
        EngagePostUserInformation$$Parcelable.write(engagePostWorkflowContent.getAssignedTo(), parcel, flags, identityMap);
        EngagePostWorkflowContentNoteType$$Parcelable.write(engagePostWorkflowContent.getNoteType(), parcel, flags, identityMap);
        parcel .writeInt(engagePostWorkflowContent.getPriorityLevel());
        // The boolean travels as an int, 1 for true and 0 for false. read treats only 1 as true.
        parcel .writeInt(engagePostWorkflowContent.getIsDeleted() ? 1 : 0);
        parcel .writeString(engagePostWorkflowContent.getDeletor());
        parcel .writeInt(engagePostWorkflowContent.getPostStatus());
    }

    public int describeContents() {
        return 0;
    }

    public EngagePostWorkflowContent getParcel() {
        return engagePostWorkflowContent;
    }

    public static EngagePostWorkflowContent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known key is a back-reference. If that key is still reserved, the object is still
        // waiting on its own constructor arguments, so reading cannot go on.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EngagePostWorkflowContent)identityMap .get(identity));
        }
        int reservedKey = identityMap .reserve() ;
                // Java evaluates these arguments left to right, so the parcel is read in the order
                // write produced. The order is four scalars, six nested models, priority, the
                // deleted flag, deletor, and post status. Moving any one item on either side
                // shifts every value after it.
                EngagePostWorkflowContent engagePostWorkflowContent = new EngagePostWorkflowContent(parcel .readString(), parcel .readString(), parcel .readLong(), parcel .readString(), EngagePostWorkflowContentEngagementType$$Parcelable.read(parcel , identityMap), EngagePostWorkflowContentMediaStatus$$Parcelable.read(parcel , identityMap), EngagePostWorkflowContentEngagementStatus$$Parcelable.read(parcel , identityMap), EngagePostWorkflowContentClassificationType$$Parcelable.read(parcel , identityMap), EngagePostUserInformation$$Parcelable.read(parcel , identityMap), EngagePostWorkflowContentNoteType$$Parcelable.read(parcel , identityMap), parcel .readInt(), parcel .readInt() == 1, parcel .readString(), parcel .readInt());
        // Storing the object under both keys replaces the reservation, so later references to this
        // identity get this same instance.
        identityMap .put(reservedKey, engagePostWorkflowContent);
        identityMap .put(identity, engagePostWorkflowContent);
        return engagePostWorkflowContent;
    }

}
