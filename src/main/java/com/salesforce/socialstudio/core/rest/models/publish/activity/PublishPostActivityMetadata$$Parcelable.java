/*
 * Wraps a PublishPostActivityMetadata so it can travel in an Android Parcel, through the Parceler
 * library's ParcelWrapper and Parcelable contracts. writeToParcel starts a fresh
 * IdentityCollection and passes it to the static write. That method records the object's identity
 * and then hands each nested model to its own wrapper's static write, using the same collection.
 * read follows the same field order and rebuilds the object through its seven-argument
 * constructor. Because one IdentityCollection is shared across the whole graph, an instance
 * reached twice is written once and read back as the same object.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostActivityMetadata$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadata>
{

    private com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadata metadata$$0;

    /**
     * The Android framework calls this to rebuild the wrapper. Each createFromParcel call starts
     * its own IdentityCollection, so identities never carry over between separate parcels.
     */
    public final static android.os.Parcelable.Creator<PublishPostActivityMetadata$$Parcelable> CREATOR = new Creator<PublishPostActivityMetadata$$Parcelable>() {


        public PublishPostActivityMetadata$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new PublishPostActivityMetadata$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public PublishPostActivityMetadata$$Parcelable[] newArray(int size) {
            return new PublishPostActivityMetadata$$Parcelable[size] ;
        }

    }
    ;

    public PublishPostActivityMetadata$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadata metadata$$2) {
        super();
        this.metadata$$0 = metadata$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(metadata$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes an identity int first, and writes the fields only if identityMap has not seen this
     * instance yet. A repeat reference is written as just its identity. For example, one change
     * object listed twice in changes produces its full fields once and a lone int the second time.
     * The field order here is the parcel format, and read must use the same order.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadata metadata$$1, Parcel parcel$$3, int flags$$1, IdentityCollection identityMap$$2) {
        int identity$$2 = identityMap$$2 .getKey(metadata$$1);
        if (identity$$2 != - 1) {
            parcel$$3 .writeInt(identity$$2);
        } else {
            // put records the instance and returns its new identity. Recording it before the
            // children are written means any child that points back to it writes only the int.
            parcel$$3 .writeInt(identityMap$$2 .put(metadata$$1));
            PublishPostActivityMetadataTarget$$Parcelable.write(metadata$$1 .getTarget(), parcel$$3, flags$$1, identityMap$$2);
            PublishPostActivityMetadataScheduled$$Parcelable.write(metadata$$1 .getScheduled(), parcel$$3, flags$$1, identityMap$$2);
            PublishPostActivityMetadataUser$$Parcelable.write(metadata$$1 .getUser(), parcel$$3, flags$$1, identityMap$$2);
            parcel$$3 .writeString(metadata$$1 .getComment());
            PublishPostActivityMetadataWorkflow$$Parcelable.write(metadata$$1 .getWorkflow(), parcel$$3, flags$$1, identityMap$$2);
            // The list is framed by its length, and -1 marks null so read can tell null from
            // empty. Two changes write 2 followed by two nested entries; an empty list writes 0
            // and nothing more.
            if (metadata$$1 .getChanges() == null) {
                parcel$$3 .writeInt(- 1);
            } else {
                parcel$$3 .writeInt(metadata$$1 .getChanges().size());
                for (com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange simlType$$1 : metadata$$1 .getChanges()) {
                    PublishPostActivityMetadataWorkflowChange$$Parcelable.write(simlType$$1, parcel$$3, flags$$1, identityMap$$2);
                }
            }
            PublishPostActivityMetadataAssignee$$Parcelable.write(metadata$$1 .getAssignee(), parcel$$3, flags$$1, identityMap$$2);
        }
    }

    public com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadata getParcel() {
        return metadata$$0;
    }

    /**
     * Reads in the exact order write used: identity, target, scheduled, user, comment, workflow,
     * changes, assignee. The object is built by its constructor only after every field has been
     * read, so it cannot be handed to a child that refers back to it.
     */
    public static com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadata read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int identity$$0 = parcel$$4 .readInt();
        if (identityMap$$3 .containsKey(identity$$0)) {
            // A reserved identity belongs to a read still in progress higher up the call stack,
            // meaning the graph loops back into an object not yet constructed. Constructor-based
            // building has no instance to return in that case, so it fails.
            if (identityMap$$3 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return((com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadata) identityMap$$3 .get(identity$$0));
        } else {
            // Reserving before the children are read keeps this object's slot ahead of theirs.
            // This matches write, which called put on the parent before writing its children.
            int assignId$$0 = identityMap$$3 .reserve();
            com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadata metadata$$3;
            PublishPostActivityMetadataTarget target$$0 = PublishPostActivityMetadataTarget$$Parcelable.read(parcel$$4, identityMap$$3);

            PublishPostActivityMetadataScheduled scheduled$$0 = PublishPostActivityMetadataScheduled$$Parcelable.read(parcel$$4, identityMap$$3);
            PublishPostActivityMetadataUser user$$0 = PublishPostActivityMetadataUser$$Parcelable.read(parcel$$4, identityMap$$3);
            java.lang.String comment$$0;
            comment$$0 = parcel$$4 .readString();
            PublishPostActivityMetadataWorkflow workflow$$0 = PublishPostActivityMetadataWorkflow$$Parcelable.read(parcel$$4, identityMap$$3);
            java.util.List<com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange> changes$$0;
            int size$$0 = parcel$$4 .readInt();
            // Any negative length restores null, mirroring the -1 written for a null list.
            if (size$$0 < 0) {
                changes$$0 = null;
            } else {
                changes$$0 = new java.util.ArrayList<com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange>(size$$0);
                for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
                    com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange simlType$$0;
                    simlType$$0 = PublishPostActivityMetadataWorkflowChange$$Parcelable.read(parcel$$4, identityMap$$3);
                    changes$$0 .add(simlType$$0);
                }
            }
            PublishPostActivityMetadataAssignee assignee$$0 = PublishPostActivityMetadataAssignee$$Parcelable.read(parcel$$4, identityMap$$3);
            metadata$$3 = new com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadata(target$$0, scheduled$$0, user$$0, comment$$0, workflow$$0, changes$$0, assignee$$0);

            // The finished object is stored under both the reserved slot and the identity read
            // from the parcel, so later references to either resolve to this same instance.
            identityMap$$3 .put(assignId$$0, metadata$$3);
            identityMap$$3 .put(identity$$0, metadata$$3);
            return metadata$$3;
        }
    }

}
