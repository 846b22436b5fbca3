/*
 * Writes a PublishPostActivityMetadataWorkflowTriggered, which carries only its name, into an
 * Android Parcel and reads it back. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read. Those two can also be called with
 * a shared collection when this object sits inside a larger parcel. Each object is keyed the first
 * time it is seen; later sightings write only the key, and read returns the instance already
 * rebuilt for that key.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostActivityMetadataWorkflowTriggered$$Parcelable
    implements Parcelable, ParcelWrapper<PublishPostActivityMetadataWorkflowTriggered>
{

    private PublishPostActivityMetadataWorkflowTriggered publishPostActivityMetadataWorkflowTriggered$$0;

    public PublishPostActivityMetadataWorkflowTriggered$$Parcelable(PublishPostActivityMetadataWorkflowTriggered workflowTriggered) {
        publishPostActivityMetadataWorkflowTriggered$$0 = workflowTriggered;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel holds no special objects such as file descriptors.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(publishPostActivityMetadataWorkflowTriggered$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PublishPostActivityMetadataWorkflowTriggered workflowTriggered, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(workflowTriggered);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put assigns the key that read will see first, and the name string follows it.
            parcel.writeInt(identityCollection.put(workflowTriggered));
            parcel.writeString(workflowTriggered.getName());
        }

    }

    @Override
    public PublishPostActivityMetadataWorkflowTriggered getParcel() {
        return publishPostActivityMetadataWorkflowTriggered$$0;
    }

    public static PublishPostActivityMetadataWorkflowTriggered read(Parcel parcel, IdentityCollection identityCollection) {
        int key = parcel.readInt();
        if ( identityCollection.containsKey(key)) {
            // A reserved key means the object is still being built and has no instance yet, so
            // read throws rather than return a placeholder.
            if (identityCollection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PublishPostActivityMetadataWorkflowTriggered)identityCollection.get(key);
        }

        // Reserving first marks this object as under construction for any nested read. Once the
        // object is built, it is stored under both the reserved id and the parcel key.
        int reservedId = identityCollection.reserve();
        String name = parcel.readString();
        PublishPostActivityMetadataWorkflowTriggered workflowTriggered = new PublishPostActivityMetadataWorkflowTriggered(name);
        identityCollection.put(reservedId, workflowTriggered);
        identityCollection.put(key, workflowTriggered);

        return workflowTriggered;
    }

    public static final Parcelable.Creator<PublishPostActivityMetadataWorkflowTriggered$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostActivityMetadataWorkflowTriggered$$Parcelable>() {
        @Override
        public PublishPostActivityMetadataWorkflowTriggered$$Parcelable[] newArray(int size) {
            return new PublishPostActivityMetadataWorkflowTriggered$$Parcelable[size];
        }

        @Override
        public PublishPostActivityMetadataWorkflowTriggered$$Parcelable createFromParcel(Parcel parcel) {
            return new PublishPostActivityMetadataWorkflowTriggered$$Parcelable(read(parcel, new IdentityCollection()));
        }
    }
    ;
}
