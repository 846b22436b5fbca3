/*
 * Converts an EngagePostSource to and from an Android Parcel. The wrapper holds one instance.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it to the static
 * write and read, which other wrappers can call with a collection they share. write emits an
 * identity int and, only the first time an instance is seen, five strings and a 0/1 flag. read
 * consumes that sequence in the same order and rebuilds the object through its six-argument
 * constructor.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostSource$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSource>
{

    private com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSource engagePostSource$$0;

    public EngagePostSource$$Parcelable(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSource engagePostSource$$2)
    {
        engagePostSource$$0 = engagePostSource$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(engagePostSource$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSource engagePostSource$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(engagePostSource$$1);
        if (identity$$0 != -1) {
            // Seen before with this collection: only its identity is written, so read hands back
            // the instance it already rebuilt instead of making a second copy.
            parcel$$1.writeInt(identity$$0);
        } else {
            // put registers the instance and returns its new identity, which goes first because
            // read treats the first int as the identity.
            parcel$$1.writeInt(identityMap$$0.put(engagePostSource$$1));
            // Field order must match read exactly; changing it in only one method shifts every
            // later value into the wrong slot.
            parcel$$1.writeString(engagePostSource$$1.getSourceId());
            parcel$$1.writeString(engagePostSource$$1.getSourceTitle());
            parcel$$1.writeString(engagePostSource$$1.getExternalLink());
            parcel$$1.writeString(engagePostSource$$1.getLanguage());
            parcel$$1.writeString(engagePostSource$$1.getRegion());
            // Stored as an int: true writes 1, false writes 0.
            parcel$$1.writeInt(engagePostSource$$1.getIsVerified() ? 1 : 0);
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSource getParcel() {
        return engagePostSource$$0;
    }

    public static final Parcelable.Creator<EngagePostSource$$Parcelable> CREATOR = new Parcelable.Creator<EngagePostSource$$Parcelable>() {


        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSource$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSource$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSource$$Parcelable[] newArray(int size) {
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSource$$Parcelable[size];
        }

    };

    public static com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSource read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // The identity is known but its object is still being built, so the parcel points back
            // at something with no instance yet and reading cannot go on.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSource) identityMap$$1.get(identity$$1);
        } else {
            int key$$5 = identityMap$$1.reserve();
            String mSourceId1 = parcel$$4.readString();
            String mSourceName1 = parcel$$4.readString();
            String mExternalLink1 = parcel$$4.readString();
            String mLanguage1 = parcel$$4.readString();
            String mRegion1 = parcel$$4.readString();
            // Only exactly 1 gives true; 0, or any other int such as 2, gives false.
            boolean mIsVerified1 = parcel$$4.readInt() == 1;
            com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSource engagePostSource = new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSource(mSourceId1, mSourceName1, mExternalLink1, mLanguage1, mRegion1, mIsVerified1);
            identityMap$$1.put(key$$5, engagePostSource);
            identityMap$$1.put(identity$$1, engagePostSource);
            return engagePostSource;
        }
    }

}
