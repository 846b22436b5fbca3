/*
 * Flattens an EngagePostMediaProviderExtendedMediaType into a Parcel and rebuilds it, acting as
 * its Parceler wrapper. It is used on its own through writeToParcel and the CREATOR, and nested
 * inside the media provider wrapper, which passes in its own IdentityCollection. The layout is an
 * identity key, then the id string, the name string and the managed account type int. read must
 * take these in the same order write puts them. An instance already written in the pass is stored
 * as its key alone.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostMediaProviderExtendedMediaType$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostMediaProviderExtendedMediaType>
{

    private EngagePostMediaProviderExtendedMediaType engagePostMediaProviderExtendedMediaType$$0;
    /**
     * Android looks up this static field to rebuild instances. Each createFromParcel uses a new
     * identity table, so back-references resolve only within that read.
     */
    public final static Parcelable.Creator<EngagePostMediaProviderExtendedMediaType$$Parcelable> CREATOR = (new Parcelable.Creator<EngagePostMediaProviderExtendedMediaType$$Parcelable>() {


        public EngagePostMediaProviderExtendedMediaType$$Parcelable createFromParcel(Parcel parcel) {
            return new EngagePostMediaProviderExtendedMediaType$$Parcelable(EngagePostMediaProviderExtendedMediaType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public EngagePostMediaProviderExtendedMediaType$$Parcelable[] newArray(int size) {
            return new EngagePostMediaProviderExtendedMediaType$$Parcelable[size] ;
        }

    }
    );

    public EngagePostMediaProviderExtendedMediaType$$Parcelable(EngagePostMediaProviderExtendedMediaType engagePostMediaProviderExtendedMediaType) {
        engagePostMediaProviderExtendedMediaType$$0 = engagePostMediaProviderExtendedMediaType;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(engagePostMediaProviderExtendedMediaType$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * When called from the media provider writer, identityCollection already holds the provider,
     * so this object receives a later key.
     */
    public static void write(EngagePostMediaProviderExtendedMediaType engagePostMediaProviderExtendedMediaType, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(engagePostMediaProviderExtendedMediaType);
        // getKey returning -1 means the instance has not been written in this pass.
        if (identity != (-1)) {
            // already written: only its identity key is stored
            parcel .writeInt(identity);
        } else {
            // put registers the instance and returns its new key, which read later uses to store
            // the rebuilt object.
            parcel .writeInt(identityCollection .put(engagePostMediaProviderExtendedMediaType));
            parcel .writeString(engagePostMediaProviderExtendedMediaType .getExtendedMediaTypeId());
            parcel .writeString(engagePostMediaProviderExtendedMediaType .getExtendedMediaTypeName());
            parcel .writeInt(engagePostMediaProviderExtendedMediaType .getManagedAccountTypeId());
        }
    }

    public EngagePostMediaProviderExtendedMediaType getParcel() {
        return engagePostMediaProviderExtendedMediaType$$0;
    }

    public static EngagePostMediaProviderExtendedMediaType read(Parcel parcel, IdentityCollection identityCollection) {
        EngagePostMediaProviderExtendedMediaType result;
        int identity = parcel .readInt();
        // A key already in the table is either a finished object, which is returned as the same
        // instance, or a reservation still being built, which signals a loop.
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = ((EngagePostMediaProviderExtendedMediaType) identityCollection .get(identity));
        } else {
            // The reservation marks this object as in progress while its fields are read.
            int reservation = identityCollection .reserve();
            String extendedMediaTypeId = parcel .readString();
            String extendedMediaTypeName = parcel .readString();
            int managedAccountTypeId = parcel .readInt();
            EngagePostMediaProviderExtendedMediaType created = new EngagePostMediaProviderExtendedMediaType(extendedMediaTypeId, extendedMediaTypeName, managedAccountTypeId);
            // Storing the instance under both the reservation and the parcel key replaces the
            // placeholder and serves later back-references.
            identityCollection .put(reservation, created);
            identityCollection .put(identity, created);
            result = created;
        }
        return result;
    }

}
