/*
 * Wraps an EngagePostNetwork so it can travel in an Android Parcel, using Parceler's
 * IdentityCollection so each instance's fields are written once per pass and any later occurrence
 * is written as just its key. writeToParcel and CREATOR each start a fresh collection and call the
 * static write and read. Those two must use the same order: an identity int, then the media type
 * name, then the extended media type name.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostNetwork$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostNetwork>
{

    private EngagePostNetwork engagePostNetwork$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<EngagePostNetwork$$Parcelable> CREATOR = new Creator<EngagePostNetwork$$Parcelable>() {


        @Override
        public EngagePostNetwork$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Each top-level read gets its own IdentityCollection, so keys resolve only against
            // objects from this same parcel pass.
            return new EngagePostNetwork$$Parcelable(EngagePostNetwork$$Parcelable.read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public EngagePostNetwork$$Parcelable[] newArray(int size) {
            return new EngagePostNetwork$$Parcelable[size] ;
        }

    }
    ;

    public EngagePostNetwork$$Parcelable(EngagePostNetwork engagePostNetwork$$2) {
        engagePostNetwork$$0 = engagePostNetwork$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(engagePostNetwork$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(EngagePostNetwork engagePostNetwork$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an instance not yet written in this pass. Otherwise only its key
        // is written, and read maps that key back to the object it built earlier.
        int identity = identityMap$$0 .getKey(engagePostNetwork$$1);
        if (identity != -1) {
            parcel$$1 .writeInt(identity);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(engagePostNetwork$$1));
            EngagePostNetwork.MediaType mediaType$$0 = engagePostNetwork$$1 .getMediaType();
            // An enum is written as its constant name, with a null string for a null field. read
            // restores it with Enum.valueOf, which throws IllegalArgumentException for a name that
            // is not a constant.
            parcel$$1 .writeString((mediaType$$0 == null)?null:mediaType$$0 .name());
            EngagePostNetwork.ExtendedMediaType extendedMediaType$$0 = engagePostNetwork$$1 .getExtendedMediaType();
            parcel$$1 .writeString((extendedMediaType$$0 == null)?null:extendedMediaType$$0 .name());
        }
    }

    @Override
    public EngagePostNetwork getParcel() {
        return engagePostNetwork$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static EngagePostNetwork read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        EngagePostNetwork engagePostNetwork$$3;
        int identity$$0 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$0)) {
            // A reserved key means that instance is still being built. A reference back to it
            // cannot be resolved, so reading stops with an exception.
            if (identityMap$$1 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EngagePostNetwork) identityMap$$1 .get(identity$$0));
        }
        // The key is reserved before the fields are read, which is what lets the check above
        // detect such a loop.
        int key$$4 = identityMap$$1 .reserve();
        EngagePostNetwork.MediaType mediaType$$2;
        EngagePostNetwork.ExtendedMediaType extendedMediaType$$2;

        java.lang.String mediaType$$1 = parcel$$3 .readString();
        mediaType$$2 = (mediaType$$1 == null)?null:java.lang.Enum.valueOf(EngagePostNetwork.MediaType.class, mediaType$$1);
        java.lang.String extendedMediaType$$1 = parcel$$3 .readString();
        extendedMediaType$$2 = (extendedMediaType$$1 == null)?null:java.lang.Enum.valueOf(EngagePostNetwork.ExtendedMediaType.class, extendedMediaType$$1);
        engagePostNetwork$$3 = new EngagePostNetwork(mediaType$$2, extendedMediaType$$2);
        // The result is stored under both the reserved key and the parcel's key, so either one
        // resolves to this object.
        identityMap$$1 .put(key$$4, engagePostNetwork$$3);
        identityMap$$1 .put(identity$$0, engagePostNetwork$$3);
        return engagePostNetwork$$3;
    }

}
