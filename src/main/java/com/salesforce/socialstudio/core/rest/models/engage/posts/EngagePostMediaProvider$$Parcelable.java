/*
 * Flattens an EngagePostMediaProvider into a Parcel and rebuilds it, acting as its Parceler
 * wrapper. The static write stores an identity key, two strings and two ints, then hands the
 * extended media type to EngagePostMediaProviderExtendedMediaType$$Parcelable.write with the same
 * IdentityCollection. read follows the same order and calls that class's read before it constructs
 * the provider. Because both classes share one IdentityCollection, an extended media type instance
 * reached twice in one pass is written once and restored as one object.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostMediaProvider$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostMediaProvider>
{

    private EngagePostMediaProvider engagePostMediaProvider$$0;
    /**
     * Android looks up this static field to rebuild instances. Each createFromParcel starts a new
     * identity table for that top-level read.
     */
    public final static Parcelable.Creator<EngagePostMediaProvider$$Parcelable> CREATOR = (new Parcelable.Creator<EngagePostMediaProvider$$Parcelable>() {


        public EngagePostMediaProvider$$Parcelable createFromParcel(Parcel parcel) {
            return new EngagePostMediaProvider$$Parcelable(EngagePostMediaProvider$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public EngagePostMediaProvider$$Parcelable[] newArray(int size) {
            return new EngagePostMediaProvider$$Parcelable[size] ;
        }

    }
    );

    public EngagePostMediaProvider$$Parcelable(EngagePostMediaProvider engagePostMediaProvider) {
        engagePostMediaProvider$$0 = engagePostMediaProvider;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(engagePostMediaProvider$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Emits only the identity key for an instance already written in this pass. Otherwise it emits
     * a new key and every field.
     */
    public static void write(EngagePostMediaProvider engagePostMediaProvider, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(engagePostMediaProvider);
        if (identity != (-1)) {
            // already written: only its identity key is stored
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityCollection .put(engagePostMediaProvider));
            parcel .writeString(engagePostMediaProvider .getMediaProviderId());
            parcel .writeString(engagePostMediaProvider .getMediaProviderName());
            parcel .writeInt(engagePostMediaProvider .getExternalMediaProviderId());
            parcel .writeInt(engagePostMediaProvider .getMediaTypeId());
            // Passing the same identityCollection lets the nested writer emit only a
            // back-reference if that instance was already written. Its data follows the
            // mediaTypeId int directly.
            EngagePostMediaProviderExtendedMediaType$$Parcelable.write(engagePostMediaProvider .getExtendedMediaType(), parcel , flags, identityCollection);
        }
    }

    public EngagePostMediaProvider getParcel() {
        return engagePostMediaProvider$$0;
    }

    public static EngagePostMediaProvider read(Parcel parcel, IdentityCollection identityCollection) {
        EngagePostMediaProvider result;
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = ((EngagePostMediaProvider) identityCollection .get(identity));
        } else {
            // Reserving before the nested read gives the provider its own placeholder key, so the
            // nested object takes a later key. A loop back to the provider is then caught by
            // isReserved.
            int reservation = identityCollection .reserve();
            String mediaProviderId = parcel .readString();
            String mediaProviderName = parcel .readString();
            int externalMediaProviderId = parcel .readInt();
            int mediaTypeId = parcel .readInt();
            // This must be read after mediaTypeId and before construction, matching the write
            // order.
            EngagePostMediaProviderExtendedMediaType engagePostMediaProviderExtendedMediaType = EngagePostMediaProviderExtendedMediaType$$Parcelable.read(parcel, identityCollection);
            EngagePostMediaProvider created = new EngagePostMediaProvider(mediaProviderId, mediaProviderName, externalMediaProviderId, mediaTypeId, engagePostMediaProviderExtendedMediaType);
            // Mapping both keys to the instance lets later back-references resolve to it.
            identityCollection .put(reservation, created);
            identityCollection .put(identity, created);
            result = created;
        }
        return result;
    }

}
