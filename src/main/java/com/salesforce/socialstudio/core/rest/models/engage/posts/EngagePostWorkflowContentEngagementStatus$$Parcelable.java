/*
 * Carries an EngagePostWorkflowContentEngagementStatus through an Android Parcel as an identity
 * key followed by the status id and the name. read takes the same values in the same order and
 * passes them to the two-argument constructor. The outer workflow-content wrapper supplies the
 * shared IdentityCollection, so a status instance used twice in one write is rebuilt as a single
 * object.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostWorkflowContentEngagementStatus$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostWorkflowContentEngagementStatus>
{

    private EngagePostWorkflowContentEngagementStatus engagePostWorkflowContentEngagementStatus;

    /**
     * Android finds this static field to rebuild the wrapper. Each call starts its own
     * IdentityCollection.
     */
    public static final Creator<EngagePostWorkflowContentEngagementStatus$$Parcelable> CREATOR = new Creator<EngagePostWorkflowContentEngagementStatus$$Parcelable>() {


        public EngagePostWorkflowContentEngagementStatus$$Parcelable createFromParcel(Parcel parcel) {
            return new EngagePostWorkflowContentEngagementStatus$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public EngagePostWorkflowContentEngagementStatus$$Parcelable[] newArray(int size) {
            return new EngagePostWorkflowContentEngagementStatus$$Parcelable[size] ;
        }

    }
    ;

    public EngagePostWorkflowContentEngagementStatus$$Parcelable(EngagePostWorkflowContentEngagementStatus engagePostWorkflowContentEngagementStatus) {
        this.engagePostWorkflowContentEngagementStatus = engagePostWorkflowContentEngagementStatus;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(engagePostWorkflowContentEngagementStatus, parcel, flags, new IdentityCollection());
    }

    public static void write(EngagePostWorkflowContentEngagementStatus engagePostWorkflowContentEngagementStatus, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this instance is already in the parcel, so only the key is
        // sent.
        int identity = identityMap.getKey(engagePostWorkflowContentEngagementStatus) ;
        if (identity != -1) {
            parcel .writeInt(identity);
            return;
        }
        // Registering before the fields are written gives the new key that read will see first.
        parcel .writeInt(identityMap.put(engagePostWorkflowContentEngagementStatus));
        // The int and then the string must line up with the constructor's parameter order in read.
        parcel .writeInt(engagePostWorkflowContentEngagementStatus.getStatusId());
        parcel .writeString(engagePostWorkflowContentEngagementStatus.getName());
    }

    public int describeContents() {
        return 0;
    }

    public EngagePostWorkflowContentEngagementStatus getParcel() {
        return engagePostWorkflowContentEngagementStatus;
    }

    public static EngagePostWorkflowContentEngagementStatus read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known key is reused unless it is still reserved. A reserved key means the object is
        // not finished, which the constructor-based build cannot handle.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EngagePostWorkflowContentEngagementStatus)identityMap .get(identity));
        }
        // The reservation holds while the two constructor arguments are read.
        int reservedKey = identityMap .reserve() ;
                // The arguments are evaluated left to right, so the status id is read before the
                // name, as write wrote them.
                EngagePostWorkflowContentEngagementStatus engagePostWorkflowContentEngagementStatus = new EngagePostWorkflowContentEngagementStatus(parcel .readInt(), parcel .readString());
        // This replaces the reservation and maps the parcel's key to the finished instance.
        identityMap .put(reservedKey, engagePostWorkflowContentEngagementStatus);
        identityMap .put(identity, engagePostWorkflowContentEngagementStatus);
        return engagePostWorkflowContentEngagementStatus;
    }

}
