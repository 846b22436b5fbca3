/*
 * Converts a Workspace to and from Android parcel data, using an IdentityCollection so that an
 * instance written twice into one parcel comes back as a single shared object. writeToParcel and
 * CREATOR each start a fresh collection and hand off to the static write and read methods. Each
 * record is an identity int, followed by the four strings only the first time that instance
 * appears.
 */
package com.salesforce.socialstudio.core.rest.models.workspaces;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a Workspace for Android parcels. write() and read() must keep the same field order: id,
 * name, groupId, logoUrl.
 */
public class Workspace$$Parcelable
    implements Parcelable, ParcelWrapper<Workspace>
{

    private Workspace workspace$$0;
    public static final Creator<Workspace$$Parcelable> CREATOR = new Creator<Workspace$$Parcelable>() {


        public Workspace$$Parcelable createFromParcel(Parcel parcel$$0) {
            // The identity map starts empty for each parcel read, so back-references resolve only
            // within this parcel.
            return new Workspace$$Parcelable(Workspace$$Parcelable.read(parcel$$0, (new IdentityCollection())));
        }

        public Workspace$$Parcelable[] newArray(int size) {
            return new Workspace$$Parcelable[size] ;
        }

    };

    public Workspace$$Parcelable(Workspace workspace$$2) {
        workspace$$0 = workspace$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        Workspace$$Parcelable.write(workspace$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    public static void write(Workspace workspace$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // getKey gives -1 for an instance not yet written; a known instance is written as its key
        // alone.
        int identity$$1 = identityMap$$1 .getKey(workspace$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            // put assigns the new key, which read takes from the parcel before the fields.
            parcel$$1 .writeInt(identityMap$$1 .put(workspace$$1));
            parcel$$1 .writeString(workspace$$1 .id);
            parcel$$1 .writeString(workspace$$1 .name);
            parcel$$1 .writeString(workspace$$1 .groupId);
            parcel$$1 .writeString(workspace$$1 .logoUrl);
        }
    }

    public Workspace getParcel() {
        return workspace$$0;
    }

    public int describeContents() {
        return  0;
    }

    public static Workspace read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
        int identity$$0 = parcel$$1 .readInt();
        // A known key points either to an instance still being built (reserved), which means a
        // loop, or to a finished one.
        if (identityMap$$1 .containsKey(identity$$0)) {
            if (identityMap$$1 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Workspace) identityMap$$1 .get(identity$$0));
        }
        // The new object is mapped under the reservation before its fields are read, then again
        // under the parcel's key so later back-references find it.
        int reservation$$0 = identityMap$$1 .reserve();
        Workspace workspace$$3;
        workspace$$3 = new Workspace();
        identityMap$$1 .put(reservation$$0, workspace$$3);
        workspace$$3 .id = parcel$$1 .readString();
        workspace$$3 .name = parcel$$1 .readString();
        workspace$$3 .groupId = parcel$$1 .readString();
        workspace$$3 .logoUrl = parcel$$1 .readString();
        identityMap$$1 .put(identity$$0, workspace$$3);
        return workspace$$3;
    }
}
