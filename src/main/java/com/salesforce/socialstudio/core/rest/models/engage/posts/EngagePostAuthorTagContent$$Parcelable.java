/*
 * Wraps an EngagePostAuthorTagContent so it can travel through an Android Parcel, writing its
 * single string value and rebuilding it through its annotated constructor. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and hand it to the static write and read methods,
 * which other wrappers can also call with a shared collection. The write and read sides must stay
 * in step: an integer key comes first, followed by the value string only when the instance has not
 * been seen before in that collection.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostAuthorTagContent$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostAuthorTagContent>
{

    /**
     * The wrapped model, handed in by the constructor or rebuilt by CREATOR, and returned
     * unchanged by getParcel.
     */
    private com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostAuthorTagContent engagePostAuthorTagContent$$0;

    public EngagePostAuthorTagContent$$Parcelable(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostAuthorTagContent engagePostAuthorTagContent$$2)
    {
        engagePostAuthorTagContent$$0 = engagePostAuthorTagContent$$2;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        // A new IdentityCollection per call means repeated instances are only recognised within
        // this one write.
        write(engagePostAuthorTagContent$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostAuthorTagContent engagePostAuthorTagContent$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0)
    {
        // getKey gives -1 for an instance not yet written in this collection; otherwise only its
        // earlier key is written, and the reader returns the instance it already built for that
        // key.
        int identity$$0 = identityMap$$0.getKey(engagePostAuthorTagContent$$1);
        if(identity$$0 != -1) parcel$$1.writeInt(identity$$0);
        else {
            // put registers the instance and returns its new key, which precedes the value; for
            // example, writing the same object twice gives key, value, then just the key again.
            parcel$$1.writeInt(identityMap$$0.put(engagePostAuthorTagContent$$1));
            parcel$$1.writeString(engagePostAuthorTagContent$$1.getValue());
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostAuthorTagContent getParcel()
    {
        return engagePostAuthorTagContent$$0;
    }

    public static final Creator<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostAuthorTagContent$$Parcelable> CREATOR = new Creator<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostAuthorTagContent$$Parcelable>()
    {

        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostAuthorTagContent$$Parcelable createFromParcel(Parcel parcel$$3)
        {
            // Reads with a fresh IdentityCollection, matching the fresh one used in writeToParcel.
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostAuthorTagContent$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostAuthorTagContent$$Parcelable[] newArray(int size)
        {
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostAuthorTagContent$$Parcelable[size];
        }

    };

    public static com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostAuthorTagContent read(Parcel parcel$$4, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$4.readInt();
        // A known key means the instance was already read in this pass; if it is still only
        // reserved it is being built right now, and the code treats that as a loop and throws.
        if(identityMap$$1.containsKey(identity$$1))
        {
            if(identityMap$$1.isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostAuthorTagContent)identityMap$$1.get(identity$$1);
        }
        // The slot is reserved before the value is read and filled only after the constructor
        // runs, because the object cannot exist until its constructor argument is known.
        int realDto$$0__mValue_$0 = identityMap$$1.reserve();
        java.lang.String realDto$$0__mValue;
        realDto$$0__mValue = parcel$$4.readString();
        com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostAuthorTagContent engagePostAuthorTagContent$$3 = new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostAuthorTagContent(realDto$$0__mValue);
        identityMap$$1.put(realDto$$0__mValue_$0, engagePostAuthorTagContent$$3);
        // Mapping the written key as well lets any later occurrence of that key resolve to this
        // same instance.
        identityMap$$1.put(identity$$1, engagePostAuthorTagContent$$3);
        return engagePostAuthorTagContent$$3;
    }

}
