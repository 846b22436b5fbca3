/*
 * Serializes a PublishPostActivityMetadataWorkflowChange as its identity, key string, old and new
 * change objects, and change type, and rebuilds it in the same order. The old and new objects go
 * through their own wrapper with the shared IdentityCollection, so one object used as both is
 * written once and restored as one instance. The type travels as the enum constant's name rather
 * than its JSON key, and read turns it back with Enum.valueOf.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class PublishPostActivityMetadataWorkflowChange$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange> {

    private com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange mPublishPostActivityMetadataWorkflowChange$$0;

    public PublishPostActivityMetadataWorkflowChange$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange publishPostActivityMetadataWorkflowChange$$2) {
        this.mPublishPostActivityMetadataWorkflowChange$$0 = publishPostActivityMetadataWorkflowChange$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(mPublishPostActivityMetadataWorkflowChange$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange publishPostActivityMetadataWorkflowChange$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(publishPostActivityMetadataWorkflowChange$$1);
        // A change already written in this pass is repeated as its key only.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(publishPostActivityMetadataWorkflowChange$$1));
            parcel$$1.writeString(publishPostActivityMetadataWorkflowChange$$1.getKey());
            com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChangeObject publishPostActivityMetadataWorkflowChangeObject$$0 = publishPostActivityMetadataWorkflowChange$$1.getOld();
            // Old is written before new and read takes them in the same order; if both are the
            // same instance, the second call emits only its key.
            PublishPostActivityMetadataWorkflowChangeObject$$Parcelable.write(publishPostActivityMetadataWorkflowChangeObject$$0, parcel$$1, flags$$0, identityMap$$0);
            com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChangeObject publishPostActivityMetadataWorkflowChangeObject$$1 = publishPostActivityMetadataWorkflowChange$$1.getNew();
            PublishPostActivityMetadataWorkflowChangeObject$$Parcelable.write(publishPostActivityMetadataWorkflowChangeObject$$1, parcel$$1, flags$$0, identityMap$$0);
            // Calling getChangeType rather than reading a field fills in the type from the key
            // when it is unset, so the parcel carries a resolved type and the source object keeps
            // it afterwards.
            com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange.ChangeType change$ChangeType$$0 = publishPostActivityMetadataWorkflowChange$$1.getChangeType();
            // name() gives the constant name, for example SCHEDULED_TIME rather than the JSON key
            // scheduled_time, and a null type is written as a null string.
            parcel$$1.writeString(change$ChangeType$$0 == null ? null : change$ChangeType$$0.name());
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange getParcel() {
        return mPublishPostActivityMetadataWorkflowChange$$0;
    }

    public static final Creator<PublishPostActivityMetadataWorkflowChange$$Parcelable> CREATOR = new Creator<PublishPostActivityMetadataWorkflowChange$$Parcelable>() {

        @Override
        public PublishPostActivityMetadataWorkflowChange$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            // A fresh collection is started per parcel, so identities from other parcels cannot
            // match.
            return new PublishPostActivityMetadataWorkflowChange$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public PublishPostActivityMetadataWorkflowChange$$Parcelable[] newArray(int size) {
            return new PublishPostActivityMetadataWorkflowChange$$Parcelable[size];
        }
    };

    public static com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A present but reserved identity is a change whose constructor has not run yet, so a
            // nested old or new object pointing back to it cannot be resolved.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange) identityMap$$1.get(identity$$1));
        } else {
            // Reserved first, because reading old and new recurses into the same collection while
            // this change is incomplete.
            int key$$0 = identityMap$$1.reserve();
            java.lang.String key = parcel$$3.readString();
            com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChangeObject old$$2 = PublishPostActivityMetadataWorkflowChangeObject$$Parcelable.read(parcel$$3, identityMap$$1);
            com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChangeObject new$$2 = PublishPostActivityMetadataWorkflowChangeObject$$Parcelable.read(parcel$$3, identityMap$$1);
            java.lang.String change$ChangeType$$1 = parcel$$3.readString();
            // A null string restores a null type; otherwise valueOf looks up the constant by name
            // and throws IllegalArgumentException for a name ChangeType does not declare.
            com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange.ChangeType type = change$ChangeType$$1 == null ? null : (com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange.ChangeType) Enum.valueOf(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange.ChangeType.class, change$ChangeType$$1);
            // The restored type is passed to the constructor, so getChangeType on the copy returns
            // it without consulting the key, unless it was null.
            com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange publishPostActivityMetadataWorkflowChange = new com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange(key, old$$2, new$$2, type);
            // Both the reserved slot and the parcel identity now point at the finished change, so
            // repeats later in this parcel return it.
            identityMap$$1.put(key$$0, publishPostActivityMetadataWorkflowChange);
            identityMap$$1.put(identity$$1, publishPostActivityMetadataWorkflowChange);
            return publishPostActivityMetadataWorkflowChange;
        }
    }

}
