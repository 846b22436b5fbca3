/*
 * Wraps an EngagePostDynamics for an Android Parcel, writing its field id, label, value and
 * overridden flag and rebuilding it through its four-argument constructor. writeToParcel and
 * CREATOR start a fresh IdentityCollection for the static write and read pair, which also accept a
 * shared collection from enclosing wrappers. Both sides must keep the same sequence: identity key,
 * three strings in field id, label, value order, then the flag as an int. Reordering either side
 * alone would shift every later read.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostDynamics$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostDynamics>
{

    private com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostDynamics engagePostDynamics$$0;

    public EngagePostDynamics$$Parcelable(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostDynamics engagePostDynamics$$2)
    {
        engagePostDynamics$$0 = engagePostDynamics$$2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        // A fresh IdentityCollection per call limits duplicate detection to this single write.
        write(engagePostDynamics$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostDynamics engagePostDynamics$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0)
    {
        // A result of -1 means the instance has not been seen; a seen instance is written as its
        // key alone and read back as the already-built object.
        int identity$$0 = identityMap$$0.getKey(engagePostDynamics$$1);
        if(identity$$0 != -1) parcel$$1.writeInt(identity$$0);
        else {
            // put assigns the key that leads the record; the strings that follow may be null,
            // which writeString accepts.
            parcel$$1.writeInt(identityMap$$0.put(engagePostDynamics$$1));
            parcel$$1.writeString(engagePostDynamics$$1.getFieldId());
            parcel$$1.writeString(engagePostDynamics$$1.getLabel());
            parcel$$1.writeString(engagePostDynamics$$1.getValue());
            // The flag is stored as 1 for true and 0 for false.
            parcel$$1.writeInt(engagePostDynamics$$1.getIsOverriden() ? 1 : 0);
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostDynamics getParcel()
    {
        return engagePostDynamics$$0;
    }

    public static final Creator<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostDynamics$$Parcelable> CREATOR = new Creator<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostDynamics$$Parcelable>()
    {

        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostDynamics$$Parcelable createFromParcel(Parcel parcel$$3)
        {
            // The read side pairs with writeToParcel by also starting from an empty
            // IdentityCollection.
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostDynamics$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostDynamics$$Parcelable[] newArray(int size)
        {
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostDynamics$$Parcelable[size];
        }

    };

    public static com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostDynamics read(Parcel parcel$$4, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$4.readInt();
        // A known key returns the cached instance, but a key that is still reserved means the
        // object is mid-construction, and that case throws rather than returning an unfinished
        // value.
        if(identityMap$$1.containsKey(identity$$1))
        {
            if(identityMap$$1.isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostDynamics)identityMap$$1.get(identity$$1);
        }
        // A slot is reserved before reading because the object only exists once all four values
        // have been read and passed to the constructor.
        int realDto$$0__mFieldId_$0 = identityMap$$1.reserve();
        java.lang.String realDto$$0__mFieldId;
        realDto$$0__mFieldId = parcel$$4.readString();
        java.lang.String realDto$$0__mLabel;
        realDto$$0__mLabel = parcel$$4.readString();
        java.lang.String realDto$$0__mValue;
        realDto$$0__mValue = parcel$$4.readString();
        boolean realDto$$0__mIsOverriden;
        // Only exactly 1 reads as true; 0, or any other int, gives false.
        realDto$$0__mIsOverriden = parcel$$4.readInt() == 1;
        com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostDynamics engagePostDynamics$$3 = new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostDynamics(realDto$$0__mFieldId, realDto$$0__mLabel, realDto$$0__mValue, realDto$$0__mIsOverriden);
        identityMap$$1.put(realDto$$0__mFieldId_$0, engagePostDynamics$$3);
        // Registering the written key lets later references to it resolve to this instance.
        identityMap$$1.put(identity$$1, engagePostDynamics$$3);
        return engagePostDynamics$$3;
    }

}
