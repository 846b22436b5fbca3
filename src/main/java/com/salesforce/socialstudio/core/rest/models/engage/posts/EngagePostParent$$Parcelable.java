/*
 * Lets an EngagePostParent travel through an Android Parcel via Parceler, writing each instance's
 * fields once per pass and any repeat as just its IdentityCollection key. writeToParcel and
 * CREATOR start a fresh collection and call the static write and read. Those two must keep the
 * same order: identity, post ID, external post ID.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostParent$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostParent>
{

    private EngagePostParent engagePostParent$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<EngagePostParent$$Parcelable> CREATOR = new Creator<EngagePostParent$$Parcelable>() {


        @Override
        public EngagePostParent$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A fresh IdentityCollection per top-level read keeps keys from this parcel apart from
            // any other.
            return new EngagePostParent$$Parcelable(EngagePostParent$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public EngagePostParent$$Parcelable[] newArray(int size) {
            return new EngagePostParent$$Parcelable[size] ;
        }

    }
    ;

    public EngagePostParent$$Parcelable(EngagePostParent engagePostParent$$2) {
        engagePostParent$$0 = engagePostParent$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(engagePostParent$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(EngagePostParent engagePostParent$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // A value of -1 means this instance was not yet written in this pass. Any other key is
        // written alone, and read resolves it to the instance it built earlier.
        int identity = identityMap$$0 .getKey(engagePostParent$$1);
        if (identity != -1) {
            parcel$$1 .writeInt(identity);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(engagePostParent$$1));
            // writeString accepts null, so a missing ID comes back from read as null.
            parcel$$1 .writeString(engagePostParent$$1 .getPostId());
            parcel$$1 .writeString(engagePostParent$$1 .getExternalPostId());
        }
    }

    @Override
    public EngagePostParent getParcel() {
        return engagePostParent$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static EngagePostParent read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        EngagePostParent engagePostParent$$3;
        int identity$$0 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$0)) {
            // A reserved key belongs to an instance still under construction. A reference back to
            // it cannot be satisfied, so reading stops with an exception.
            if (identityMap$$1 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EngagePostParent) identityMap$$1 .get(identity$$0));
        }
        // The key is reserved before the fields are read so that the check above can detect a
        // loop.
        int key$$3 = identityMap$$1 .reserve();
        java.lang.String postId$$1;
        java.lang.String externalPostId$$1;

        // Reads must follow write's order, post ID first. Swapping these two lines would silently
        // exchange the values.
        postId$$1 = parcel$$2 .readString();
        externalPostId$$1 = parcel$$2 .readString();
        engagePostParent$$3 = new EngagePostParent(postId$$1, externalPostId$$1);
        // Stored under both keys so later references by either key resolve to this same object.
        identityMap$$1 .put(key$$3, engagePostParent$$3);
        identityMap$$1 .put(identity$$0, engagePostParent$$3);
        return engagePostParent$$3;
    }

}
