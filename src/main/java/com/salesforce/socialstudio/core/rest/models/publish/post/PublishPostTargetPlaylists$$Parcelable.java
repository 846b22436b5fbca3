/*
 * Carries a PublishPostTargetPlaylists through an Android Parcel, sending its
 * PublishPostMetaObject list as a count followed by each entry written by
 * PublishPostMetaObject$$Parcelable. writeToParcel and CREATOR.createFromParcel each make one
 * IdentityCollection that write or read threads through every element. Any object met again within
 * the same parcel is sent as a key and rebuilt as the same instance. The order of values in write
 * must match the order read consumes them.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostTargetPlaylists$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetPlaylists>
{

    private com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetPlaylists publishPostTargetPlaylists$$0;

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<PublishPostTargetPlaylists$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostTargetPlaylists$$Parcelable>() {


        public PublishPostTargetPlaylists$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            return new PublishPostTargetPlaylists$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public PublishPostTargetPlaylists$$Parcelable[] newArray(int size) {
            return new PublishPostTargetPlaylists$$Parcelable[size] ;
        }

    }
    ;

    public PublishPostTargetPlaylists$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetPlaylists publishPostTargetPlaylists$$2) {
        publishPostTargetPlaylists$$0 = publishPostTargetPlaylists$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$3, int flags) {
        write(publishPostTargetPlaylists$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetPlaylists publishPostTargetPlaylists$$4, android.os.Parcel parcel$$4, int flags$$1, IdentityCollection identityMap$$0) {
        // -1 from getKey means the object is new to this map. An object already recorded is
        // written only as its key.
        int identity$$0 = identityMap$$0 .getKey(publishPostTargetPlaylists$$4);
        if (identity$$0 != -1) {
            parcel$$4 .writeInt(identity$$0);
        }
        else {
            parcel$$4 .writeInt(identityMap$$0 .put(publishPostTargetPlaylists$$4));
            // A null list becomes count -1, while an empty list becomes 0, so both survive the
            // round trip. For example, two playlists write 2 followed by two nested records.
            if (publishPostTargetPlaylists$$4 .getPlaylistObjects() == null) {
                parcel$$4 .writeInt(-1);
            }
            else {
                parcel$$4 .writeInt(publishPostTargetPlaylists$$4 .getPlaylistObjects() .size());
                for ( com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject publishPostMetaObject$$0 : publishPostTargetPlaylists$$4 .getPlaylistObjects()) {
                    com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject$$Parcelable.write(publishPostMetaObject$$0, parcel$$4, flags$$1, identityMap$$0);
                }
            }
        }
    }

    public com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetPlaylists getParcel() {
        return publishPostTargetPlaylists$$0;
    }

    public static com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetPlaylists read(android.os.Parcel parcel$$6, IdentityCollection identityMap$$1) {
        int identity$$2 = parcel$$6 .readInt();
        // A key already in the map is a back-reference. If it is merely reserved, its owner is
        // still being constructed further up the call chain and has no instance yet, so reading
        // fails with an exception.
        if (identityMap$$1 .containsKey(identity$$2)) {
            if (identityMap$$1 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetPlaylists) identityMap$$1 .get(identity$$2));
        }
        // The slot is reserved before the element list is read, so a nested element that points
        // back here is detected as a loop.
        int realIdentity$$0 = identityMap$$1 .reserve();
        com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetPlaylists publishPostTargetPlaylists$$1;
        java.util.List<com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject> mPlaylists$$1;
        int int$$0 = parcel$$6 .readInt();
        // A negative count restores null. Otherwise the loop reads exactly count elements through
        // the meta object wrapper, sharing this map.
        if (int$$0 < 0) {
            mPlaylists$$1 = null;
        }
        else {
            mPlaylists$$1 = new java.util.ArrayList<com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject>(int$$0);
            for (;
            int$$0 > 0;
            int$$0 -= 1) {
                com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject publishPostMetaObject$$1;
                mPlaylists$$1 .add((publishPostMetaObject$$1 = com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject$$Parcelable.read(parcel$$6, identityMap$$1)));
            }
        }
        publishPostTargetPlaylists$$1 = new com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetPlaylists(mPlaylists$$1);
        // Storing the instance under both the reserved slot and the parcel's key makes later
        // references to that key return this object.
        identityMap$$1 .put(realIdentity$$0, publishPostTargetPlaylists$$1);
        identityMap$$1 .put(identity$$2, publishPostTargetPlaylists$$1);
        return publishPostTargetPlaylists$$1;
    }

    public int describeContents() {
        return 0;
    }

}
