/*
 * Wraps a Workspaces page as an Android Parcelable, writing its meta, its workspace list and its
 * status to a Parcel in that order. writeToParcel and CREATOR each start a fresh
 * IdentityCollection. The static write and read then pass that same collection down to
 * WorkspaceMeta$$Parcelable and Workspace$$Parcelable, so a Workspace referenced twice comes back
 * as one shared object. read rebuilds each part in the exact sequence write produced.
 */
package com.salesforce.socialstudio.core.rest.models.workspaces;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Workspaces$$Parcelable
    implements Parcelable, ParcelWrapper<Workspaces>
{

    /**
     * The wrapped page; getParcel returns it unchanged.
     */
    private Workspaces workspaces$$0;
    public static final Creator<Workspaces$$Parcelable> CREATOR = new Creator<Workspaces$$Parcelable>() {


        public Workspaces$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Workspaces$$Parcelable(Workspaces$$Parcelable.read(parcel$$0, (new IdentityCollection())));
        }

        public Workspaces$$Parcelable[] newArray(int size) {
            return new Workspaces$$Parcelable[size] ;
        }

    };

    public Workspaces$$Parcelable(Workspaces workspaces$$2) {
        workspaces$$0 = workspaces$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        Workspaces$$Parcelable.write(workspaces$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    public static void write(Workspaces workspaces$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey(workspaces$$1);
        // An already-written page is stored as its id alone.
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            parcel$$1 .writeInt(identityMap$$1 .put(workspaces$$1));
            // Meta is written through the shared collection, so its own id and fields sit inline
            // here, ahead of the list.
            WorkspaceMeta$$Parcelable.write(workspaces$$1 .meta, parcel$$1, flags, identityMap$$1);
            if (workspaces$$1 .workspaces == null) {
                // -1 marks a null list, so read can tell null apart from empty. A list of size 0
                // writes 0 and comes back as an empty ArrayList.
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(workspaces$$1 .workspaces .size());
                for (Workspace object$$4 : workspaces$$1 .workspaces) {
                    // Each element may itself be just an id when the same Workspace appears more
                    // than once.
                    Workspace$$Parcelable.write(object$$4, parcel$$1, flags, identityMap$$1);
                }
            }
            parcel$$1 .writeString(workspaces$$1 .status);
        }
    }

    public Workspaces getParcel() {
        return workspaces$$0;
    }

    public int describeContents() {
        return  0;
    }

    public static Workspaces read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
        int identity$$0 = parcel$$1 .readInt();
        if (identityMap$$1 .containsKey(identity$$0)) {
            // A reserved id means a cycle back to an object still being read.
            if (identityMap$$1 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Workspaces) identityMap$$1 .get(identity$$0));
        }
        int reservation$$0 = identityMap$$1 .reserve();
        Workspaces workspaces$$3;
        workspaces$$3 = new Workspaces();
        identityMap$$1 .put(reservation$$0, workspaces$$3);
        // Reading follows the write order: meta, then the size-prefixed list, then status.
        workspaces$$3 .meta = WorkspaceMeta$$Parcelable.read(parcel$$1, identityMap$$1);
        int size$$5 = parcel$$1 .readInt();
        ArrayList<Workspace> list$$12;
        // Any negative size, such as the -1 written for a null list, restores null.
        if (size$$5 < 0) {
            list$$12 = null;
        } else {
            // Capacity is preset to the count, for example 3 for a three-element list, before the
            // loop adds each element.
            list$$12 = new ArrayList<Workspace>(size$$5);
            for (int i$$12 = 0; i$$12 < size$$5; i$$12++) {
                list$$12 .add(Workspace$$Parcelable.read(parcel$$1, identityMap$$1));
            }
        }
        workspaces$$3 .workspaces = list$$12;
        workspaces$$3 .status = parcel$$1 .readString();
        identityMap$$1 .put(identity$$0, workspaces$$3);
        return workspaces$$3;
    }
}
