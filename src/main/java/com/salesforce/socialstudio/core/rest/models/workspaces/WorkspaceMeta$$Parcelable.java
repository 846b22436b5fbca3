/*
 * Wraps a WorkspaceMeta as an Android Parcelable so it can be written to and rebuilt from a
 * Parcel. writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the
 * static write and read. Other wrappers, such as Workspaces$$Parcelable, call those static methods
 * directly with a collection shared across the whole object graph. An identity int always comes
 * first, and the six fields follow in a fixed order that read must consume in exactly the same
 * sequence.
 */
package com.salesforce.socialstudio.core.rest.models.workspaces;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WorkspaceMeta$$Parcelable
    implements Parcelable, ParcelWrapper<WorkspaceMeta>
{

    /**
     * The wrapped instance; getParcel returns it unchanged.
     */
    private WorkspaceMeta workspaceMeta$$0;
    public static final Creator<WorkspaceMeta$$Parcelable> CREATOR = new Creator<WorkspaceMeta$$Parcelable>() {


        public WorkspaceMeta$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new WorkspaceMeta$$Parcelable(WorkspaceMeta$$Parcelable.read(parcel$$0, (new IdentityCollection())));
        }

        public WorkspaceMeta$$Parcelable[] newArray(int size) {
            return new WorkspaceMeta$$Parcelable[size] ;
        }

    };

    public WorkspaceMeta$$Parcelable(WorkspaceMeta workspaceMeta$$2) {
        workspaceMeta$$0 = workspaceMeta$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        WorkspaceMeta$$Parcelable.write(workspaceMeta$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    public static void write(WorkspaceMeta workspaceMeta$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // getKey yields -1 when this instance has not yet been written through this collection.
        int identity$$1 = identityMap$$1 .getKey(workspaceMeta$$1);
        if (identity$$1 != -1) {
            // A repeat reference writes only its existing id, so read hands back the same object
            // rather than a copy.
            parcel$$1 .writeInt(identity$$1);
        } else {
            // put assigns a new id, written before the fields. The order next, total, current,
            // perPage, prev, page must match read.
            parcel$$1 .writeInt(identityMap$$1 .put(workspaceMeta$$1));
            parcel$$1 .writeString(workspaceMeta$$1 .next);
            parcel$$1 .writeInt(workspaceMeta$$1 .total);
            parcel$$1 .writeString(workspaceMeta$$1 .current);
            parcel$$1 .writeInt(workspaceMeta$$1 .perPage);
            parcel$$1 .writeString(workspaceMeta$$1 .prev);
            parcel$$1 .writeInt(workspaceMeta$$1 .page);
        }
    }

    public WorkspaceMeta getParcel() {
        return workspaceMeta$$0;
    }

    public int describeContents() {
        return  0;
    }

    public static WorkspaceMeta read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
        int identity$$0 = parcel$$1 .readInt();
        // An id already in the collection means this object was met earlier in the same parcel.
        if (identityMap$$1 .containsKey(identity$$0)) {
            // A reserved id belongs to an object still being built, so returning it would expose a
            // half-filled instance; reading stops instead.
            if (identityMap$$1 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((WorkspaceMeta) identityMap$$1 .get(identity$$0));
        }
        // The instance is registered under a reservation before its fields are read, and under the
        // parcel's own id once complete.
        int reservation$$0 = identityMap$$1 .reserve();
        WorkspaceMeta workspaceMeta$$3;
        workspaceMeta$$3 = new WorkspaceMeta();
        identityMap$$1 .put(reservation$$0, workspaceMeta$$3);
        workspaceMeta$$3 .next = parcel$$1 .readString();
        workspaceMeta$$3 .total = parcel$$1 .readInt();
        workspaceMeta$$3 .current = parcel$$1 .readString();
        workspaceMeta$$3 .perPage = parcel$$1 .readInt();
        workspaceMeta$$3 .prev = parcel$$1 .readString();
        workspaceMeta$$3 .page = parcel$$1 .readInt();
        identityMap$$1 .put(identity$$0, workspaceMeta$$3);
        return workspaceMeta$$3;
    }
}
