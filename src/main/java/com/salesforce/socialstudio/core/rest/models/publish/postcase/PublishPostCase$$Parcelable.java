/*
 * Flattens a PublishPostCase into an Android Parcel and rebuilds it, handing the approver list,
 * the progress and the producer to their own wrapper classes so the whole case tree travels as one
 * stream. Writing and reading each share one IdentityCollection per pass: an object already seen
 * is sent only as its identity number, and on reading that number returns the instance built
 * earlier instead of a new copy. The order of fields in write must match the order read consumes
 * exactly, since the Parcel carries no field names. Reading goes through the case's annotated
 * constructor, so a case exists only after all its nested parts are read.
 */
package com.salesforce.socialstudio.core.rest.models.publish.postcase;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostCase$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase> {

    private com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase publishPostCase$$0;

    /**
     * Wraps an existing case for Android APIs that take a Parcelable; getParcel hands back this
     * same reference.
     */
    public PublishPostCase$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase publishPostCase$$2) {
        publishPostCase$$0 = publishPostCase$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh collection per top-level write means identity numbers only have meaning within
        // this one parcel.
        write(publishPostCase$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes an int identity first; only a case not yet seen in this pass is registered and
     * followed by caseId, status, approver count and approvers, progress, then producer.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase publishPostCase$$2, Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(publishPostCase$$2);
        // getKey yields -1 for an instance not yet written in this pass; any other value is a
        // back-reference, so nothing else is written.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(publishPostCase$$2));
            parcel$$1.writeString(publishPostCase$$2.getCaseId());
            parcel$$1.writeString(publishPostCase$$2.getStatus());
            // A null approver list is written as count -1 so read can restore null rather than an
            // empty list; an empty list writes 0. Example: two approvers write 2, then two
            // approver records.
            if (publishPostCase$$2.getApprovers() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(publishPostCase$$2.getApprovers().size());
                for (com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover publishPostCaseApprover$$3 : publishPostCase$$2.getApprovers()) {
                    // Passing the same identityMap lets an approver shared elsewhere in the tree
                    // be written only once.
                    com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover$$Parcelable.write(publishPostCaseApprover$$3, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProgress$$Parcelable.write(publishPostCase$$2.getProgress(), parcel$$1, flags$$0, identityMap$$0);
            com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer$$Parcelable.write(publishPostCase$$2.getProducer(), parcel$$1, flags$$0, identityMap$$0);
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase getParcel() {
        return publishPostCase$$0;
    }

    /**
     * Android finds this static field by name when it unparcels the wrapper.
     */
    public static final Parcelable.Creator<com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase$$Parcelable> CREATOR = new Parcelable.Creator<com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase$$Parcelable>() {

        @Override
        public com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        @Override
        public com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase$$Parcelable[] newArray(int size) {
            return new com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase$$Parcelable[size];
        }
    };

    public static com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase read(Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        // An identity already in the map means this case was read earlier in the stream, so that
        // same instance is returned.
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved but unfilled identity means this case is still being built further up the
            // stack; the constructor needs every argument first, so reading cannot go on.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase) identityMap$$1.get(identity$$1);
        }
        // Reserving before the nested reads is what lets such a self-reference be caught above.
        int key$$5 = identityMap$$1.reserve();
        java.lang.String caseId$$1 = parcel$$3.readString();
        java.lang.String status$$1 = parcel$$3.readString();
        java.util.List<com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover> list$$1;
        int size$$1 = parcel$$3.readInt();
        // Any negative count, as written for a null list, restores null.
        if (size$$1 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new java.util.ArrayList<com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover>(size$$1);
            for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
                list$$1.add(com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover$$Parcelable.read(parcel$$3, identityMap$$1));
            }
        }
        com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProgress progress$$1 = com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProgress$$Parcelable.read(parcel$$3, identityMap$$1);
        com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer producer$$1 = com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer$$Parcelable.read(parcel$$3, identityMap$$1);
        com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase publishPostCase$$1 = new com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase(caseId$$1, status$$1, list$$1, progress$$1, producer$$1);
        // Fills the reserved slot and maps the stream's identity number, so later back-references
        // in this parcel return this instance.
        identityMap$$1.put(key$$5, publishPostCase$$1);
        identityMap$$1.put(identity$$1, publishPostCase$$1);
        return publishPostCase$$1;

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

}
