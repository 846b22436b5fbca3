/*
 * Carries a PublishPostTargetInstagram through an Android Parcel, writing its assignee id list as
 * a count followed by the strings. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection. When write or read is called from an enclosing wrapper, the map is shared,
 * so an instance met twice is sent once and then referenced by key. read must consume values in
 * the order write emits them.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostTargetInstagram$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetInstagram>
{

    private com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetInstagram publishPostTargetInstagram$$0;

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<PublishPostTargetInstagram$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostTargetInstagram$$Parcelable>() {


        public PublishPostTargetInstagram$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            return new PublishPostTargetInstagram$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public PublishPostTargetInstagram$$Parcelable[] newArray(int size) {
            return new PublishPostTargetInstagram$$Parcelable[size] ;
        }

    }
    ;

    public PublishPostTargetInstagram$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetInstagram publishPostTargetInstagram$$2) {
        publishPostTargetInstagram$$0 = publishPostTargetInstagram$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$3, int flags) {
        write(publishPostTargetInstagram$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetInstagram publishPostTargetInstagram$$4, android.os.Parcel parcel$$4, int flags$$1, IdentityCollection identityMap$$0) {
        // getKey returns -1 when this object is new to the map. Otherwise only its key is written,
        // and read hands back the instance it already rebuilt.
        int identity$$0 = identityMap$$0 .getKey(publishPostTargetInstagram$$4);
        if (identity$$0 != -1) {
            parcel$$4 .writeInt(identity$$0);
        }
        else {
            parcel$$4 .writeInt(identityMap$$0 .put(publishPostTargetInstagram$$4));
            // A null list is written as count -1 so read can tell it apart from an empty list,
            // which is written as 0. For example, a list of two ids writes 2 and then the two
            // strings.
            if (publishPostTargetInstagram$$4 .getAssigneeIds() == null) {
                parcel$$4 .writeInt(-1);
            }
            else {
                parcel$$4 .writeInt(publishPostTargetInstagram$$4 .getAssigneeIds() .size());
                for ( java.lang.String string$$0 : publishPostTargetInstagram$$4 .getAssigneeIds()) {
                    parcel$$4 .writeString(string$$0);
                }
            }
        }
    }

    public com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetInstagram getParcel() {
        return publishPostTargetInstagram$$0;
    }

    public static com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetInstagram read(android.os.Parcel parcel$$6, IdentityCollection identityMap$$1) {
        int identity$$2 = parcel$$6 .readInt();
        // A previously seen key is a back-reference. If it is only reserved, that instance is
        // still under construction higher in the call chain and cannot be returned, so reading
        // stops.
        if (identityMap$$1 .containsKey(identity$$2)) {
            if (identityMap$$1 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetInstagram) identityMap$$1 .get(identity$$2));
        }
        int realIdentity$$0 = identityMap$$1 .reserve();
        com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetInstagram publishPostTargetInstagram$$1;
        java.util.List<java.lang.String> mAssigneeIds$$1;
        int int$$0 = parcel$$6 .readInt();
        // Any negative count gives back null. Otherwise an ArrayList sized to the count receives
        // that many strings, so a count of 0 yields an empty list rather than null.
        if (int$$0 < 0) {
            mAssigneeIds$$1 = null;
        }
        else {
            mAssigneeIds$$1 = new java.util.ArrayList<java.lang.String>(int$$0);
            for (;
            int$$0 > 0;
            int$$0 -= 1) {
                java.lang.String string$$1;
                mAssigneeIds$$1 .add((string$$1 = parcel$$6 .readString()));
            }
        }
        // The list goes to the constructor. The instance is then filed under both the reserved
        // slot and the parcel's key, so later references resolve to it.
        publishPostTargetInstagram$$1 = new com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetInstagram(mAssigneeIds$$1);
        identityMap$$1 .put(realIdentity$$0, publishPostTargetInstagram$$1);
        identityMap$$1 .put(identity$$2, publishPostTargetInstagram$$1);
        return publishPostTargetInstagram$$1;
    }

    public int describeContents() {
        return 0;
    }

}
