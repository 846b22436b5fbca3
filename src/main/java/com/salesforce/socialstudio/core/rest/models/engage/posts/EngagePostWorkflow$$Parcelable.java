/*
 * Converts an EngagePostWorkflow to and from an Android Parcel, including its nested creator and
 * content objects. write emits the identity, id and name. It then hands the same
 * IdentityCollection to the user and content wrappers before adding the date string and the Date.
 * read walks that order back and passes all six values to the model's constructor. Because one
 * collection is shared across the nested calls, an object met twice anywhere in the tree is
 * written and rebuilt only once.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostWorkflow$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow>
{

    private com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow engagePostWorkflow$$0;

    public EngagePostWorkflow$$Parcelable(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow engagePostWorkflow$$2)
    {
        engagePostWorkflow$$0 = engagePostWorkflow$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(engagePostWorkflow$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow engagePostWorkflow$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(engagePostWorkflow$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(engagePostWorkflow$$1));
            parcel$$1.writeString(engagePostWorkflow$$1.getWorkflowId());
            parcel$$1.writeString(engagePostWorkflow$$1.getWorkflowName());
            // The nested wrapper writes into the same parcel with the same flags and collection,
            // so its bytes sit between the name and the date string.
            EngagePostUserInformation$$Parcelable.write(engagePostWorkflow$$1.getCreatedBy(), parcel$$1, flags$$0, identityMap$$0);
            EngagePostWorkflowContent$$Parcelable.write(engagePostWorkflow$$1.getContent(), parcel$$1, flags$$0, identityMap$$0);
            parcel$$1.writeString(engagePostWorkflow$$1.getUpdatedDateString());
            // getUpdatedDate parses mUpdatedDateString when the Date field is null, so writing can
            // fill that field as a side effect; both forms are sent.
            parcel$$1.writeSerializable(engagePostWorkflow$$1.getUpdatedDate());
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow getParcel() {
        return engagePostWorkflow$$0;
    }

    public static final Parcelable.Creator<EngagePostWorkflow$$Parcelable> CREATOR = new Parcelable.Creator<EngagePostWorkflow$$Parcelable>() {


        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow$$Parcelable[] newArray(int size) {
            return new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow$$Parcelable[size];
        }

    };

    public static com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow) identityMap$$1.get(identity$$1);
        } else {
            // Reserved before the nested reads, which use the same collection and so may add their
            // own entries before this object exists.
            int key$$5 = identityMap$$1.reserve();
            String mWorkflowId1 = parcel$$4.readString();
            String mWorkflowName1 = parcel$$4.readString();
            // Creator then content, matching the order they were written; each call may return an
            // instance already built earlier in this parcel.
            EngagePostUserInformation engagePostUserInformation8 = EngagePostUserInformation$$Parcelable.read(parcel$$4, identityMap$$1);
            EngagePostWorkflowContent engagePostWorkflowContent3 = EngagePostWorkflowContent$$Parcelable.read(parcel$$4, identityMap$$1);
            String mUpdatedDateString1 = parcel$$4.readString();
            // readSerializable returns an Object, so it is cast back to Date.
            Date mUpdatedDate1 = (Date) parcel$$4.readSerializable();
            // Passing both date forms means the rebuilt workflow has its Date set, when one was
            // written, without parsing the string again.
            com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow engagePostWorkflow = new com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow(mWorkflowId1, mWorkflowName1, engagePostUserInformation8, engagePostWorkflowContent3, mUpdatedDateString1, mUpdatedDate1);
            identityMap$$1.put(key$$5, engagePostWorkflow);
            // The finished workflow is mapped under its parcel identity so later references to it
            // share this instance.
            identityMap$$1.put(identity$$1, engagePostWorkflow);
            return engagePostWorkflow;
        }
    }

}
