/*
 * Converts an EngagePostUserInformation to and from an Android Parcel as four strings: user id,
 * name, email address and avatar URL. The static write and read take an IdentityCollection, so an
 * enclosing wrapper can pass in the one it already holds, as EngagePostWorkflow$$Parcelable does.
 * A user object reached twice within a parcel is then written once and rebuilt once. The instance
 * methods and the CREATOR start with an empty collection.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostUserInformation$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostUserInformation>
{

    /**
     * Holds the object passed to the constructor, or after unparceling the one rebuilt by read;
     * getParcel returns it as is.
     */
    private com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostUserInformation engagePostUserInformation$$0;

    public EngagePostUserInformation$$Parcelable(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostUserInformation engagePostUserInformation$$2)
    {
        engagePostUserInformation$$0 = engagePostUserInformation$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(engagePostUserInformation$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostUserInformation engagePostUserInformation$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(engagePostUserInformation$$1);
        // A value other than -1 is an identity handed out earlier by put on this collection.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The identity is written before the fields so read can tell a back-reference from a
            // full record by its first int alone.
            parcel$$1.writeInt(identityMap$$0.put(engagePostUserInformation$$1));
            parcel$$1.writeString(engagePostUserInformation$$1.getUserId());
            parcel$$1.writeString(engagePostUserInformation$$1.getName());
            parcel$$1.writeString(engagePostUserInformation$$1.getEmailAddress());
            // The avatar URL is written too, so it survives the round trip even though the
            // three-argument model constructor leaves it null.
            parcel$$1.writeString(engagePostUserInformation$$1.getAvatarURL());
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostUserInformation getParcel() {
        return engagePostUserInformation$$0;
    }

    public static final Parcelable.Creator<EngagePostUserInformation$$Parcelable> CREATOR = new Parcelable.Creator<EngagePostUserInformation$$Parcelable>() {


        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostUserInformation$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Unwraps through read with a fresh collection, then wraps the result again so callers
            // get the model via getParcel.
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostUserInformation$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostUserInformation$$Parcelable[] newArray(int size) {
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostUserInformation$$Parcelable[size];
        }

    };

    public static com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostUserInformation read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // The instance already rebuilt for this identity is shared rather than copied.
            return (com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostUserInformation) identityMap$$1.get(identity$$1);
        } else {
            int key$$5 = identityMap$$1.reserve();
            String mUserId1 = parcel$$4.readString();
            String mName1 = parcel$$4.readString();
            String mEmailAddress1 = parcel$$4.readString();
            String mAvatarURL1 = parcel$$4.readString();
            // Arguments follow the read order, which is the write order: id, name, email, avatar
            // URL.
            com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostUserInformation engagePostUserInformation = new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostUserInformation(mUserId1, mName1, mEmailAddress1, mAvatarURL1);
            identityMap$$1.put(key$$5, engagePostUserInformation);
            identityMap$$1.put(identity$$1, engagePostUserInformation);
            return engagePostUserInformation;
        }
    }

}
