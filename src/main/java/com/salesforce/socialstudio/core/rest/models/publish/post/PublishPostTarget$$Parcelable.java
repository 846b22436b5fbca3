/*
 * Carries a PublishPostTarget through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and hand it to the static write
 * and read. Those pass it down to the network asset and request meta wrappers, so an instance met
 * twice in one parcel is written once and read back as one object. write and read must handle the
 * fields in the same order, because a Parcel carries no field names.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostTarget$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget>
{

    /**
     * The wrapped target, set by the constructor or by createFromParcel and returned as is by
     * getParcel.
     */
    private com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget publishPostTarget$$0;

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<PublishPostTarget$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostTarget$$Parcelable>() {


        public PublishPostTarget$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new PublishPostTarget$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public PublishPostTarget$$Parcelable[] newArray(int size) {
            return new PublishPostTarget$$Parcelable[size] ;
        }

    }
    ;

    public PublishPostTarget$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget publishPostTarget$$2) {
        publishPostTarget$$0 = publishPostTarget$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
        write(publishPostTarget$$0, parcel$$4, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget publishPostTarget$$4, android.os.Parcel parcel$$5, int flags$$1, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an object not yet recorded in this map. A target already written is
        // sent as its key alone, one int, and is not written again in full.
        int identity$$0 = identityMap$$0 .getKey(publishPostTarget$$4);
        if (identity$$0 != -1) {
            parcel$$5 .writeInt(identity$$0);
        }
        else {
            // put records the target and returns the key that read will meet first. The seven
            // values follow in exactly the order read consumes them. writeString also accepts
            // null, so a target built with the short constructor still writes its null id and
            // status.
            parcel$$5 .writeInt(identityMap$$0 .put(publishPostTarget$$4));
            parcel$$5 .writeString(publishPostTarget$$4 .getId());
            parcel$$5 .writeString(publishPostTarget$$4 .getAuthProviderId());
            parcel$$5 .writeString(publishPostTarget$$4 .getAuthProviderType());
            parcel$$5 .writeString(publishPostTarget$$4 .getInReplyTo());
            // Nested objects use their own wrappers but share this identity map, so repeats are
            // tracked across the whole tree.
            com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostNetworkAsset$$Parcelable.write(publishPostTarget$$4 .getNetworkAsset(), parcel$$5, flags$$1, identityMap$$0);
            com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetsRequestMeta$$Parcelable.write(publishPostTarget$$4 .getRequestMeta(), parcel$$5, flags$$1, identityMap$$0);
            parcel$$5 .writeString(publishPostTarget$$4 .getStatus());
        }
    }

    public com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget getParcel() {
        return publishPostTarget$$0;
    }

    public static com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget read(android.os.Parcel parcel$$7, IdentityCollection identityMap$$1) {
        int identity$$2 = parcel$$7 .readInt();
        // A key seen before is a back-reference, not a full record. If that key is only reserved,
        // its object is still being built higher up this call chain. The constructor needs every
        // value first, so there is nothing to return and reading stops with an exception.
        if (identityMap$$1 .containsKey(identity$$2)) {
            if (identityMap$$1 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget) identityMap$$1 .get(identity$$2));
        }
        // The slot is reserved before the nested values are read, so a nested reference back to
        // this target is caught by the check above.
        int realIdentity$$0 = identityMap$$1 .reserve();
        com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget publishPostTarget$$1;
        String mAuthProviderId$$1;
        String mAuthProviderType$$1;
        String mInReplyTo$$1;
        com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostNetworkAsset mNetworkAsset$$1;
        com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetsRequestMeta mRequestMeta$$1;
        String mStatus$$1;
        String mId$$1 = parcel$$7 .readString();
        mAuthProviderId$$1 = parcel$$7 .readString();
        mAuthProviderType$$1 = parcel$$7 .readString();
        mInReplyTo$$1 = parcel$$7 .readString();
        mNetworkAsset$$1 = com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostNetworkAsset$$Parcelable.read(parcel$$7, identityMap$$1);
        mRequestMeta$$1 = com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetsRequestMeta$$Parcelable.read(parcel$$7, identityMap$$1);
        mStatus$$1 = parcel$$7 .readString();
        // All values are read first and then passed to the annotated constructor, because the
        // class has no setters.
        publishPostTarget$$1 = new com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget(mId$$1, mAuthProviderId$$1, mAuthProviderType$$1, mInReplyTo$$1, mNetworkAsset$$1, mRequestMeta$$1, mStatus$$1);
        // Filing the object under both the reserved slot and the parcel's key makes later
        // back-references with that key resolve to this same instance.
        identityMap$$1 .put(realIdentity$$0, publishPostTarget$$1);
        identityMap$$1 .put(identity$$2, publishPostTarget$$1);
        return publishPostTarget$$1;
    }

    public int describeContents() {
        return 0;
    }

}
