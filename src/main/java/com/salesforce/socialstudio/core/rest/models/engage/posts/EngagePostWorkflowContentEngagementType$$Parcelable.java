/*
 * Carries an EngagePostWorkflowContentEngagementType through an Android Parcel as an identity key,
 * the type id and the description. read takes the values in the same order and builds the object
 * through its package-private constructor, which this wrapper can call because it sits in the same
 * package. The IdentityCollection passed in by the workflow-content wrapper lets a repeated
 * instance be written once.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostWorkflowContentEngagementType$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostWorkflowContentEngagementType>
{

    private EngagePostWorkflowContentEngagementType engagePostWorkflowContentEngagementType;

    /**
     * Android looks up this static field to recreate the wrapper. Each top-level read gets a new
     * IdentityCollection.
     */
    public static final Creator<EngagePostWorkflowContentEngagementType$$Parcelable> CREATOR = new Creator<EngagePostWorkflowContentEngagementType$$Parcelable>() {


        public EngagePostWorkflowContentEngagementType$$Parcelable createFromParcel(Parcel parcel) {
            return new EngagePostWorkflowContentEngagementType$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public EngagePostWorkflowContentEngagementType$$Parcelable[] newArray(int size) {
            return new EngagePostWorkflowContentEngagementType$$Parcelable[size] ;
        }

    }
    ;

    public EngagePostWorkflowContentEngagementType$$Parcelable(EngagePostWorkflowContentEngagementType engagePostWorkflowContentEngagementType) {
        this.engagePostWorkflowContentEngagementType = engagePostWorkflowContentEngagementType;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(engagePostWorkflowContentEngagementType, parcel, flags, new IdentityCollection());
    }

    public static void write(EngagePostWorkflowContentEngagementType engagePostWorkflowContentEngagementType, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an unseen instance. Otherwise only the existing key is written.
        int identity = identityMap.getKey(engagePostWorkflowContentEngagementType) ;
        if (identity != -1) {
            parcel .writeInt(identity);
            return;
        }
        // The new key goes ahead of the fields so that read can register the rebuilt object under
        // it.
        parcel .writeInt(identityMap.put(engagePostWorkflowContentEngagementType));
        // The type id is written before the description, matching the constructor's parameter
        // order.
        parcel .writeInt(engagePostWorkflowContentEngagementType.getTypeId());
        parcel .writeString(engagePostWorkflowContentEngagementType.getDescription());
    }

    public int describeContents() {
        return 0;
    }

    public EngagePostWorkflowContentEngagementType getParcel() {
        return engagePostWorkflowContentEngagementType;
    }

    public static EngagePostWorkflowContentEngagementType read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // An existing key is a back-reference. If it is still reserved, the object is
        // mid-construction and read throws.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EngagePostWorkflowContentEngagementType)identityMap .get(identity));
        }
        // The reserved slot stays taken until the constructor has all its arguments.
        int reservedKey = identityMap .reserve() ;
                // The arguments are evaluated left to right: readInt gives the type id, then
                // readString gives the description.
                EngagePostWorkflowContentEngagementType engagePostWorkflowContentEngagementType = new EngagePostWorkflowContentEngagementType(parcel .readInt(), parcel .readString());
        // Storing under both keys swaps the placeholder for the finished instance.
        identityMap .put(reservedKey, engagePostWorkflowContentEngagementType);
        identityMap .put(identity, engagePostWorkflowContentEngagementType);
        return engagePostWorkflowContentEngagementType;
    }

}
