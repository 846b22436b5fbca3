/*
 * Wraps a PublishPostActivityMetadataAssignee so it can travel in an Android Parcel via Parceler.
 * The static write and read store an identity int followed by the id and username strings. When
 * called from the metadata wrapper they share its IdentityCollection, so one assignee instance
 * reached twice in a graph is written once and read back as one object.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostActivityMetadataAssignee$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataAssignee>
{

    private com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataAssignee assignee$$0;

    public final static android.os.Parcelable.Creator<PublishPostActivityMetadataAssignee$$Parcelable> CREATOR = new Creator<PublishPostActivityMetadataAssignee$$Parcelable>() {


        public PublishPostActivityMetadataAssignee$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new PublishPostActivityMetadataAssignee$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public PublishPostActivityMetadataAssignee$$Parcelable[] newArray(int size) {
            return new PublishPostActivityMetadataAssignee$$Parcelable[size] ;
        }

    }
    ;

    public PublishPostActivityMetadataAssignee$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataAssignee assignee$$2) {
        super();
        this.assignee$$0 = assignee$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(assignee$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A known instance writes only its identity int. A new one writes the identity returned by
     * put, then id, then username. Either string may be null, since Parcel.writeString accepts
     * null.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataAssignee assignee$$1, Parcel parcel$$3, int flags$$1, IdentityCollection identityMap$$2) {
        int identity$$2 = identityMap$$2 .getKey(assignee$$1);
        if (identity$$2 != - 1) {
            parcel$$3 .writeInt(identity$$2);
        } else {
            parcel$$3 .writeInt(identityMap$$2 .put(assignee$$1));
            parcel$$3 .writeString(assignee$$1 .getId());
            parcel$$3 .writeString(assignee$$1 .getUsername());
        }
    }

    public com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataAssignee getParcel() {
        return assignee$$0;
    }

    /**
     * Reads the identity, then id before username, the same order write used. Both values are
     * strings, so swapping the order on either side would silently exchange them.
     */
    public static com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataAssignee read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int identity$$0 = parcel$$4 .readInt();
        if (identityMap$$3 .containsKey(identity$$0)) {
            // A reserved identity is one whose read has not finished. For an object built only
            // through its constructor, that means a reference loop that cannot be resolved.
            if (identityMap$$3 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return((com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataAssignee) identityMap$$3 .get(identity$$0));
        } else {
            // The slot is reserved before the strings are read and filled with the real instance
            // at the end. The assignee is then bound both to this slot and to the identity read
            // from the parcel.
            int assignId$$0 = identityMap$$3 .reserve();
            java.lang.String id$$0;
            java.lang.String username$$0;
            PublishPostActivityMetadataAssignee assignee$$3;
            id$$0 = parcel$$4 .readString();
            username$$0 = parcel$$4 .readString();
            assignee$$3 = new com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataAssignee(id$$0, username$$0);

            identityMap$$3 .put(assignId$$0, assignee$$3);
            identityMap$$3 .put(identity$$0, assignee$$3);
            return assignee$$3;
        }
    }

}
