/*
 * Flattens a PublishPost into an Android Parcel and rebuilds it, keeping shared object references
 * intact through Parceler's IdentityCollection. The static write and read methods each handle one
 * post. They call the write and read of the nested model wrappers, passing the same
 * IdentityCollection down, so an object reached twice is stored once and restored as one instance.
 * Fields go out in a fixed order and must be read back in exactly that order, because a Parcel
 * carries no field names. CREATOR is the entry point Android uses to rebuild the wrapper, and
 * getParcel hands back the wrapped post.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Pairs Android's Parcelable contract with Parceler's ParcelWrapper so a PublishPost can be put
 * into an Intent or Bundle; it holds one post and leaves all encoding to the static methods.
 */
public class PublishPost$$Parcelable
        implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost> {

    /**
     * The wrapped post, set once by the constructor and returned unchanged by getParcel.
     */
    private com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost publishPost$$0;

    public PublishPost$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost publishPost) {
        publishPost$$0 = publishPost;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection starts each top-level write, so identity keys only mean
        // something within this one parcel.
        write(publishPost$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost publishPost$$1, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 when this object has not yet been written in the current pass; any
        // other value means it was already encoded earlier in the same parcel.
        int identity = identityCollection.getKey(publishPost$$1);
        if (identity != -1) {
            // Repeat visit: only the existing key is written, and read resolves it to the instance
            // it already built, so two references to one object come back as two references to one
            // object rather than two copies.
            parcel.writeInt(identity);
        } else {
            // First visit: put records the object and returns its new key, which is written ahead
            // of the fields so read can register the rebuilt instance under the same key.
            parcel.writeInt(identityCollection.put(publishPost$$1));
            parcel.writeString(publishPost$$1.getId());
            if (publishPost$$1.getAssets() == null) {
                // Each list is prefixed by a count, with -1 marking null. Read turns -1 back into
                // null and 0 into an empty list, so null and empty stay distinct through the round
                // trip. For two assets the parcel holds 2 followed by two asset records.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(publishPost$$1.getAssets().size());
                for (com.salesforce.socialstudio.core.rest.models.publish.PublishAsset publishAsset : publishPost$$1.getAssets()) {
                    // Elements are written by their own wrapper with the shared
                    // identityCollection, so an asset that also appears elsewhere in this parcel
                    // is encoded only once.
                    com.salesforce.socialstudio.core.rest.models.publish.PublishAsset$$Parcelable.write(publishAsset, parcel, flags, identityCollection);
                }
            }
            parcel.writeInt(publishPost$$1.getNetworkId());
            parcel.writeString(publishPost$$1.getNetwork());
            parcel.writeInt(publishPost$$1.getType());
            parcel.writeString(publishPost$$1.getMessage());
            if (publishPost$$1.getShorteners() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(publishPost$$1.getShorteners().size());
                for (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener publishPostShortener : publishPost$$1.getShorteners()) {
                    com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener$$Parcelable.write(publishPostShortener, parcel, flags, identityCollection);
                }
            }
            if (publishPost$$1.getLabels() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(publishPost$$1.getLabels().size());
                for (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel publishPostLabel : publishPost$$1.getLabels()) {
                    com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel$$Parcelable.write(publishPostLabel, parcel, flags, identityCollection);
                }
            }
            if (publishPost$$1.getTargets() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(publishPost$$1.getTargets().size());
                for (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget publishPostTarget : publishPost$$1.getTargets()) {
                    com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget$$Parcelable.write(publishPostTarget, parcel, flags, identityCollection);
                }
            }
            if (publishPost$$1.getTargeting() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(publishPost$$1.getTargeting().size());
                for (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargeting publishPostTargeting : publishPost$$1.getTargeting()) {
                    com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargeting$$Parcelable.write(publishPostTargeting, parcel, flags, identityCollection);
                }
            }
            if (publishPost$$1.getWebAnalytics() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(publishPost$$1.getWebAnalytics().size());
                for (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostWebAnalytic publishPostWebAnalytic : publishPost$$1.getWebAnalytics()) {
                    com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostWebAnalytic$$Parcelable.write(publishPostWebAnalytic, parcel, flags, identityCollection);
                }
            }
            // Booleans are stored as 1 or 0; read treats exactly 1 as true.
            parcel.writeInt(publishPost$$1.getIsPublishabe() ? 1 : 0);
            parcel.writeString(publishPost$$1.getWorkspaceId());
            // Author and metrics are written with no null check here; their wrappers receive the
            // value as it is.
            com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostAuthor$$Parcelable.write(publishPost$$1.getAuthor(), parcel, flags, identityCollection);
            com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics$$Parcelable.write(publishPost$$1.getMetrics(), parcel, flags, identityCollection);
            parcel.writeInt(publishPost$$1.getIsPosted() ? 1 : 0);
            parcel.writeInt(publishPost$$1.getIsFailed() ? 1 : 0);
            parcel.writeInt(publishPost$$1.getIsDraft() ? 1 : 0);
            parcel.writeString(publishPost$$1.getScheduledDateString());
            // The Date goes through Java serialization. getScheduledDate may parse
            // mScheduledDateString at this point, so the parcel can carry a Date the post had not
            // yet computed.
            parcel.writeSerializable(publishPost$$1.getScheduledDate());
            parcel.writeInt(publishPost$$1.getStatus());
            parcel.writeString(publishPost$$1.getUpdatedDateString());
            parcel.writeSerializable(publishPost$$1.getUpdatedDate());
            if (publishPost$$1.getMetadata() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(publishPost$$1.getMetadata().size());
                for (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata publishPostMetadata : publishPost$$1.getMetadata()) {
                    com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata$$Parcelable.write(publishPostMetadata, parcel, flags, identityCollection);
                }
            }
            parcel.writeString(publishPost$$1.getStartDate());
            parcel.writeString(publishPost$$1.getEndDate());
            parcel.writeString(publishPost$$1.getCreated());
            parcel.writeSerializable(publishPost$$1.getCreatedDate());
            parcel.writeString(publishPost$$1.getDescription());
            parcel.writeString(publishPost$$1.getContentEnabled());
            parcel.writeString(publishPost$$1.getParentPostId());
            // Active targeting is the last field written; read takes it last as well, inside the
            // constructor call.
            com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostActiveTargeting$$Parcelable.write(publishPost$$1.getActiveTargeting(), parcel, flags, identityCollection);
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost getParcel() {
        return publishPost$$0;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special contents such as file descriptors.
        return 0;
    }

    public static final Creator<PublishPost$$Parcelable> CREATOR = new Creator<PublishPost$$Parcelable>() {
        @Override
        public PublishPost$$Parcelable createFromParcel(Parcel parcel) {
            // Rebuilding starts with a fresh IdentityCollection, matching the fresh one used in
            // writeToParcel.
            return new PublishPost$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PublishPost$$Parcelable[] newArray(int size) {
            return new PublishPost$$Parcelable[size];
        }
    };

    public static com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key means this object was already read from this parcel.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                // A reserved key belongs to an object whose fields are still being read.
                // PublishPost is built through its constructor, so no partly built instance exists
                // to return, and a reference back to an enclosing object cannot be resolved.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Returns the instance already built for this key, restoring the shared reference.
            return (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost) identityCollection.get(identity);
        }
        // Reserving a slot before reading any fields lets nested reads detect a cycle that leads
        // back to this post.
        int reserve = identityCollection.reserve();
        String id = parcel.readString();
        ArrayList<com.salesforce.socialstudio.core.rest.models.publish.PublishAsset> assets;
        int assetCount = parcel.readInt();
        // A negative count is the null marker written by write; any count of zero or more produces
        // a list, even an empty one.
        if (assetCount < 0) {
            assets = null;
        } else {
            // Rebuilt lists are always ArrayList, whatever List type the original post held.
            ArrayList<com.salesforce.socialstudio.core.rest.models.publish.PublishAsset> assetList = new ArrayList<>(assetCount);
            for (int i = 0; i < assetCount; i++) {
                assetList.add(com.salesforce.socialstudio.core.rest.models.publish.PublishAsset$$Parcelable.read(parcel, identityCollection));
            }
            assets = assetList;
        }
        int networkId = parcel.readInt();
        String network = parcel.readString();
        int type = parcel.readInt();
        String message = parcel.readString();
        ArrayList<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener> shorteners;
        int shortenerCount = parcel.readInt();
        if (shortenerCount < 0) {
            shorteners = null;
        } else {
            ArrayList<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener> shortenerList = new ArrayList<>(shortenerCount);
            for (int i = 0; i < shortenerCount; i++) {
                shortenerList.add(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener$$Parcelable.read(parcel, identityCollection));
            }
            shorteners = shortenerList;
        }
        ArrayList<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel> labels;
        int labelCount = parcel.readInt();
        if (labelCount < 0) {
            labels = null;
        } else {
            ArrayList<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel> labelList = new ArrayList<>(labelCount);
            for (int i = 0; i < labelCount; i++) {
                labelList.add(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel$$Parcelable.read(parcel, identityCollection));
            }
            labels = labelList;
        }
        ArrayList<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget> targets;
        int targetCount = parcel.readInt();
        if (targetCount < 0) {
            targets = null;
        } else {
            ArrayList<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget> targetList = new ArrayList<>(targetCount);
            for (int i = 0; i < targetCount; i++) {
                targetList.add(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget$$Parcelable.read(parcel, identityCollection));
            }
            targets = targetList;
        }
        ArrayList<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargeting> targeting;
        int targetingCount = parcel.readInt();
        if (targetingCount < 0) {
            targeting = null;
        } else {
            ArrayList<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargeting> targetingList = new ArrayList<>(targetingCount);
            for (int i = 0; i < targetingCount; i++) {
                targetingList.add(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargeting$$Parcelable.read(parcel, identityCollection));
            }
            targeting = targetingList;
        }
        ArrayList<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostWebAnalytic> webAnalytics;
        int webAnalyticCount = parcel.readInt();
        if (webAnalyticCount < 0) {
            webAnalytics = null;
        } else {
            ArrayList<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostWebAnalytic> webAnalyticList = new ArrayList<>(webAnalyticCount);
            for (int i = 0; i < webAnalyticCount; i++) {
                webAnalyticList.add(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostWebAnalytic$$Parcelable.read(parcel, identityCollection));
            }
            webAnalytics = webAnalyticList;
        }
        int publishableFlag = parcel.readInt();
        // Any stored value other than 1 reads as false.
        boolean isPublishable = publishableFlag == 1;
        String workspaceId = parcel.readString();
        com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostAuthor author = com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostAuthor$$Parcelable.read(parcel, identityCollection);
        com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics metrics = com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics$$Parcelable.read(parcel, identityCollection);
        boolean isPosted = parcel.readInt() == 1;
        boolean isFailed = parcel.readInt() == 1;
        boolean isDraft = parcel.readInt() == 1;
        String scheduledDateString = parcel.readString();
        // The cast expects the serialized object to be a Date or null, as written by write.
        java.util.Date scheduledDate = (java.util.Date) parcel.readSerializable();
        int status = parcel.readInt();
        String updatedDateString = parcel.readString();
        java.util.Date updatedDate = (java.util.Date) parcel.readSerializable();
        ArrayList<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata> metadata;
        int metadataCount = parcel.readInt();
        if (metadataCount < 0) {
            metadata = null;
        } else {
            ArrayList<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata> metadataList = new ArrayList<>(metadataCount);
            for (int i = 0; i < metadataCount; i++) {
                metadataList.add(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata$$Parcelable.read(parcel, identityCollection));
            }
            metadata = metadataList;
        }
        String startDate = parcel.readString();
        String endDate = parcel.readString();
        String created = parcel.readString();
        java.util.Date createdDate = (java.util.Date) parcel.readSerializable();
        String description = parcel.readString();
        String contentEnabled = parcel.readString();
        String parentPostId = parcel.readString();
        // Arguments are evaluated left to right, so the active-targeting read inside the call
        // still happens after every field above, keeping the parcel order.
        com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost publishPost = new com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost(id, assets, networkId, network, type, message, shorteners, labels, targets, targeting, webAnalytics, isPublishable, workspaceId, author, metrics, isPosted, isFailed, isDraft, scheduledDateString, scheduledDate, status, updatedDateString, updatedDate, metadata, startDate, endDate, created, createdDate, description, contentEnabled, parentPostId, com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostActiveTargeting$$Parcelable.read(parcel, identityCollection));
        // The rebuilt post replaces the reservation and is also stored under the key read from the
        // parcel, so later repeat keys resolve to this instance.
        identityCollection.put(reserve, publishPost);
        identityCollection.put(identity, publishPost);
        return publishPost;
    }
}
