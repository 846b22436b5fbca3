/*
 * Writes and restores a PublishPostActivityMetadataWorkflow as a nested record: its identity, then
 * its actor, its message and its list of triggered rules. The actor and each rule are delegated to
 * their own wrappers' static write and read with the same IdentityCollection. An object reached
 * twice anywhere in the tree is therefore emitted once and restored as one shared instance. Read
 * mirrors write step for step, so adding, removing or reordering a field on one side shifts every
 * later value on the other.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostActivityMetadataWorkflow$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflow> {

    private com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflow mPublishPostActivityMetadataWorkflow$$0;

    public PublishPostActivityMetadataWorkflow$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflow publishPostActivityMetadataWorkflow$$2) {
        mPublishPostActivityMetadataWorkflow$$0 = publishPostActivityMetadataWorkflow$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A fresh collection is made per top-level write, and the nested calls below pass this one
        // down instead of creating their own.
        write(mPublishPostActivityMetadataWorkflow$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflow publishPostActivityMetadataWorkflow$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(publishPostActivityMetadataWorkflow$$1);
        // An already written workflow is repeated as its key only, without its actor, message or
        // rules.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(publishPostActivityMetadataWorkflow$$1));
            com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataUser publishPostActivityMetadataUser = publishPostActivityMetadataWorkflow$$1.getActor();
            // The actor goes through the user wrapper with the shared collection, so it gets its
            // own identity int ahead of its fields.
            PublishPostActivityMetadataUser$$Parcelable.write(publishPostActivityMetadataUser, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1.writeString(publishPostActivityMetadataWorkflow$$1.getMessage());
            // A size of -1 marks a null list
            if (publishPostActivityMetadataWorkflow$$1.getRulesTriggered() == null) {
                parcel$$1.writeInt(-1);
            } else {
                // The size goes first and then each element, so read knows how many rule records
                // follow; an empty list writes 0 and nothing else.
                parcel$$1.writeInt(publishPostActivityMetadataWorkflow$$1.getRulesTriggered().size());
                for (com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowTriggered publishPostActivityMetadataWorkflowTriggered : publishPostActivityMetadataWorkflow$$1.getRulesTriggered()) {
                    PublishPostActivityMetadataWorkflowTriggered$$Parcelable.write(publishPostActivityMetadataWorkflowTriggered, parcel$$1, flags$$0, identityMap$$0);
                }
            }
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflow getParcel() {
        return mPublishPostActivityMetadataWorkflow$$0;
    }

    public static final Creator<PublishPostActivityMetadataWorkflow$$Parcelable> CREATOR = new Creator<PublishPostActivityMetadataWorkflow$$Parcelable>() {

        @Override
        public PublishPostActivityMetadataWorkflow$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            // The matching fresh collection for reading, so identities resolve only within this
            // one parcel.
            return new PublishPostActivityMetadataWorkflow$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public PublishPostActivityMetadataWorkflow$$Parcelable[] newArray(int size) {
            return new PublishPostActivityMetadataWorkflow$$Parcelable[size];
        }
    };

    public static com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflow read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // An identity that is present but still reserved is a workflow whose constructor has
            // not run, so a nested rule or actor pointing back at it cannot be given an instance
            // and reading stops.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflow) identityMap$$1.get(identity$$1));
        } else {
            // Reserved before the actor and rules are read, since those reads recurse into the
            // same collection while this workflow is unfinished.
            int key$$0 = identityMap$$1.reserve();
            com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataUser actor = PublishPostActivityMetadataUser$$Parcelable.read(parcel$$3, identityMap$$1);
            java.lang.String message = parcel$$3.readString();
            java.util.List<com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowTriggered> rulesTriggered = null;
            int int$$0 = parcel$$3.readInt();
            // Any negative size yields a null list and 0 yields an empty list, so null and empty
            // survive the round trip as different values. For example, size 2 reads two rule
            // records into an ArrayList of capacity 2.
            if (int$$0 >= 0) {
                java.util.ArrayList<com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowTriggered> list$$0 = new java.util.ArrayList<com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowTriggered>(int$$0);
                for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                    list$$0.add(PublishPostActivityMetadataWorkflowTriggered$$Parcelable.read(parcel$$3, identityMap$$1));
                }
                rulesTriggered = list$$0;
            }
            com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflow publishPostActivityMetadataWorkflow = new com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflow(actor, message, rulesTriggered);
            // Mapping both the reserved slot and the parcel identity to the finished workflow
            // clears the reservation and lets later repeats of this identity resolve to it.
            identityMap$$1.put(key$$0, publishPostActivityMetadataWorkflow);
            identityMap$$1.put(identity$$1, publishPostActivityMetadataWorkflow);
            return publishPostActivityMetadataWorkflow;
        }
    }

}
