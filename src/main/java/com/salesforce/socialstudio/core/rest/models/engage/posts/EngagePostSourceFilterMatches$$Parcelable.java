/*
 * Converts an EngagePostSourceFilterMatches, an id and a title, to and from an Android Parcel.
 * writeToParcel and the CREATOR each open a new IdentityCollection and delegate to the static
 * write and read. Within one parcel, an instance written twice is sent in full once and afterwards
 * only as its identity int. read mirrors write field for field and rebuilds the object through its
 * two-string constructor.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostSourceFilterMatches$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSourceFilterMatches>
{

    private com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSourceFilterMatches engagePostSourceFilterMatches$$0;

    public EngagePostSourceFilterMatches$$Parcelable(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSourceFilterMatches engagePostSourceFilterMatches$$2)
    {
        engagePostSourceFilterMatches$$0 = engagePostSourceFilterMatches$$2;
    }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors in the parcel; only ints and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // The collection lives only for this call, so identities never carry over between separate
        // parcels.
        write(engagePostSourceFilterMatches$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSourceFilterMatches engagePostSourceFilterMatches$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(engagePostSourceFilterMatches$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(engagePostSourceFilterMatches$$1));
            // read takes these two strings in this order, id then title; swapping them on one side
            // alone swaps the values.
            parcel$$1.writeString(engagePostSourceFilterMatches$$1.getId());
            parcel$$1.writeString(engagePostSourceFilterMatches$$1.getTitle());
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSourceFilterMatches getParcel() {
        return engagePostSourceFilterMatches$$0;
    }

    /**
     * Android looks up this static field by the exact name CREATOR when unparceling the wrapper,
     * so its name and modifiers must stay.
     */
    public static final Parcelable.Creator<EngagePostSourceFilterMatches$$Parcelable> CREATOR = new Parcelable.Creator<EngagePostSourceFilterMatches$$Parcelable>() {


        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSourceFilterMatches$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSourceFilterMatches$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSourceFilterMatches$$Parcelable[] newArray(int size) {
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSourceFilterMatches$$Parcelable[size];
        }

    };

    public static com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSourceFilterMatches read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4.readInt();
        // A known identity is either finished, and returned below as the shared instance, or only
        // reserved, meaning still under construction, which raises the exception.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSourceFilterMatches) identityMap$$1.get(identity$$1);
        } else {
            // The slot is reserved before any field is read, because the object can only be
            // created once both strings are available.
            int key$$5 = identityMap$$1.reserve();
            String mId1 = parcel$$4.readString();
            String mTitle1 = parcel$$4.readString();
            com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSourceFilterMatches engagePostSourceFilterMatches = new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSourceFilterMatches(mId1, mTitle1);
            // Filling the reserved slot and mapping the parcel's identity lets later references to
            // that identity resolve to this same object.
            identityMap$$1.put(key$$5, engagePostSourceFilterMatches);
            identityMap$$1.put(identity$$1, engagePostSourceFilterMatches);
            return engagePostSourceFilterMatches;
        }
    }

}
