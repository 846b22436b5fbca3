/*
 * Flattens a PublishPostCaseApprover into an Android Parcel and rebuilds it, either alone or as
 * one entry of a case's approver list. An IdentityCollection shared across the pass makes a
 * repeated approver go out as just its identity number and come back as the same instance. The
 * three strings must be read in the same order write puts them: id, approval status, title.
 */
package com.salesforce.socialstudio.core.rest.models.publish.postcase;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostCaseApprover$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover> {

    private com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover publishPostCaseApprover$$0;

    /**
     * Wraps an approver for Android APIs that take a Parcelable; getParcel returns the same
     * reference.
     */
    public PublishPostCaseApprover$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover publishPostCaseApprover$$2) {
        publishPostCaseApprover$$0 = publishPostCaseApprover$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new collection per top-level write scopes identity numbers to this parcel.
        write(publishPostCaseApprover$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The case wrapper calls this with its own identityMap, so approvers share numbering with the
     * enclosing case.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover publishPostCaseApprover$$2,
                             Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(publishPostCaseApprover$$2);
        // -1 from getKey means not yet written in this pass; any other value is written alone as a
        // back-reference.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put registers the approver and returns the number that read will later look up.
            parcel$$1.writeInt(identityMap$$0.put(publishPostCaseApprover$$2));
            parcel$$1.writeString(publishPostCaseApprover$$2.getId());
            parcel$$1.writeString(publishPostCaseApprover$$2.getApprovalStatus());
            parcel$$1.writeString(publishPostCaseApprover$$2.getApproverTitle());
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover getParcel() {
        return publishPostCaseApprover$$0;
    }

    /**
     * Android finds this static field by name when it unparcels the wrapper.
     */
    public static final Parcelable.Creator<com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover$$Parcelable> CREATOR =
            new Parcelable.Creator<com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover$$Parcelable>() {
        @Override
        public com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover$$Parcelable(
                    read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        @Override
        public com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover$$Parcelable[] newArray(int size) {
            return new com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover$$Parcelable[size];
        }
    };

    /**
     * Reads the identity int, then either returns an instance seen earlier or reads the three
     * strings and builds a new approver.
     */
    public static com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover read(Parcel parcel$$3,
                                                                                                             org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved but unfilled identity means the approver is being built further up the
            // stack and cannot be returned yet, so reading stops.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover) identityMap$$1.get(identity$$1);
        }
        // Reserving before the field reads marks this approver as under construction.
        int key$$5 = identityMap$$1.reserve();
        java.lang.String id$$1 = parcel$$3.readString();
        java.lang.String approvalStatus$$1 = parcel$$3.readString();
        java.lang.String approverTitle$$1 = parcel$$3.readString();
        com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover publishPostCaseApprover$$1 =
                new com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover(id$$1, approvalStatus$$1, approverTitle$$1);
        // Fills the reserved slot and maps the stream identity, so later references in the parcel
        // resolve to this instance.
        identityMap$$1.put(key$$5, publishPostCaseApprover$$1);
        identityMap$$1.put(identity$$1, publishPostCaseApprover$$1);
        return publishPostCaseApprover$$1;

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

}
