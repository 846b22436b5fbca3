/*
 * Carries an EngagePostWorkflowContentClassificationType through an Android Parcel. write sends an
 * identity key and the three fields. read takes them back in the same order and builds the object
 * with its three-argument constructor. The outer workflow-content wrapper calls write and read
 * with its own IdentityCollection, so a repeated instance is sent once and referred to by key
 * after that.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostWorkflowContentClassificationType$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostWorkflowContentClassificationType>
{

    private EngagePostWorkflowContentClassificationType engagePostWorkflowContentClassificationType;

    /**
     * A new IdentityCollection for each top-level createFromParcel keeps keys separate between
     * parcels.
     */
    public static final Creator<EngagePostWorkflowContentClassificationType$$Parcelable> CREATOR = new Creator<EngagePostWorkflowContentClassificationType$$Parcelable>() {


        public EngagePostWorkflowContentClassificationType$$Parcelable createFromParcel(Parcel parcel) {
            return new EngagePostWorkflowContentClassificationType$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public EngagePostWorkflowContentClassificationType$$Parcelable[] newArray(int size) {
            return new EngagePostWorkflowContentClassificationType$$Parcelable[size] ;
        }

    }
    ;

    public EngagePostWorkflowContentClassificationType$$Parcelable(EngagePostWorkflowContentClassificationType engagePostWorkflowContentClassificationType) {
        this.engagePostWorkflowContentClassificationType = engagePostWorkflowContentClassificationType;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(engagePostWorkflowContentClassificationType, parcel, flags, new IdentityCollection());
    }

    public static void write(EngagePostWorkflowContentClassificationType engagePostWorkflowContentClassificationType, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means not yet written. Any other key means only that int is written and the three
        // fields are skipped.
        int identity = identityMap.getKey(engagePostWorkflowContentClassificationType) ;
        if (identity != -1) {
            parcel .writeInt(identity);
            return;
        }
        // The returned key comes first so that read can register the rebuilt object under it.
        parcel .writeInt(identityMap.put(engagePostWorkflowContentClassificationType));
        parcel .writeInt(engagePostWorkflowContentClassificationType.getClassificationTypeId());
        parcel .writeString(engagePostWorkflowContentClassificationType.getDescription());
        parcel .writeInt(engagePostWorkflowContentClassificationType.getTypeId());
    }

    public int describeContents() {
        return 0;
    }

    public EngagePostWorkflowContentClassificationType getParcel() {
        return engagePostWorkflowContentClassificationType;
    }

    public static EngagePostWorkflowContentClassificationType read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A key already present refers back to an earlier instance. If the key is still reserved,
        // the object is still being built, so read throws.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EngagePostWorkflowContentClassificationType)identityMap .get(identity));
        }
        int reservedKey = identityMap .reserve() ;
                // The three reads match the write order: classification type id, description, type
                // id. Both ids are ints, so swapping them on one side would not fail but would
                // silently exchange their values.
                EngagePostWorkflowContentClassificationType engagePostWorkflowContentClassificationType = new EngagePostWorkflowContentClassificationType(parcel .readInt(), parcel .readString(), parcel .readInt());
        // Storing under both keys replaces the reservation, so later back-references get this same
        // instance.
        identityMap .put(reservedKey, engagePostWorkflowContentClassificationType);
        identityMap .put(identity, engagePostWorkflowContentClassificationType);
        return engagePostWorkflowContentClassificationType;
    }

}
