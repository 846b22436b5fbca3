/*
 * Flattens a PublishPostActivityMetadataWorkflowChangeObject into an Android Parcel and rebuilds
 * it from one. The instance constructor wraps an object for writeToParcel, and CREATOR unwraps a
 * parcel through the static read. The static write and read share an IdentityCollection that gives
 * each object an integer key. Write emits the key first and sends the fields only the first time
 * it sees an object, and read mirrors that. The field order in write and read must stay identical,
 * because the parcel carries raw values with no field names.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostActivityMetadataWorkflowChangeObject$$Parcelable
    implements Parcelable, ParcelWrapper<PublishPostActivityMetadataWorkflowChangeObject>
{

    /**
     * The wrapped object, which getParcel hands back after createFromParcel has rebuilt it.
     */
    private PublishPostActivityMetadataWorkflowChangeObject publishPostActivityMetadataWorkflowChangeObject$$0;

    public PublishPostActivityMetadataWorkflowChangeObject$$Parcelable(PublishPostActivityMetadataWorkflowChangeObject changeObject) {
        publishPostActivityMetadataWorkflowChangeObject$$0 = changeObject;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection is made for each top-level write, so keys resolve only within
        // this one parcel payload.
        write(publishPostActivityMetadataWorkflowChangeObject$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PublishPostActivityMetadataWorkflowChangeObject changeObject, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(changeObject);
        // An object already written in this pass is sent as its key alone, so a shared reference
        // is stored once.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(changeObject));
            parcel.writeString(changeObject.getDateString());
            // getDate may parse mDateString first, so the parsed Date is what gets stored and the
            // rebuilt object does not need to parse it again.
            parcel.writeSerializable(changeObject.getDate());
            parcel.writeString(changeObject.getText());
        }

    }

    @Override
    public PublishPostActivityMetadataWorkflowChangeObject getParcel() {
        return publishPostActivityMetadataWorkflowChangeObject$$0;
    }

    public static PublishPostActivityMetadataWorkflowChangeObject read(Parcel parcel, IdentityCollection identityCollection) {
        int key = parcel.readInt();
        // A known key returns the instance already rebuilt, which keeps shared references shared.
        // A key that is still reserved means the object is under construction.
        if ( identityCollection.containsKey(key)) {
            if (identityCollection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PublishPostActivityMetadataWorkflowChangeObject)identityCollection.get(key);
        }

        int reservedId = identityCollection.reserve();
        String dateString = parcel.readString();
        java.util.Date date = (java.util.Date) parcel.readSerializable();
        String text = parcel.readString();
        PublishPostActivityMetadataWorkflowChangeObject changeObject = new PublishPostActivityMetadataWorkflowChangeObject(dateString, date, text);
        identityCollection.put(reservedId, changeObject);
        identityCollection.put(key, changeObject);

        return changeObject;
    }

    public static final Parcelable.Creator<PublishPostActivityMetadataWorkflowChangeObject$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostActivityMetadataWorkflowChangeObject$$Parcelable>() {
        @Override
        public PublishPostActivityMetadataWorkflowChangeObject$$Parcelable[] newArray(int size) {
            return new PublishPostActivityMetadataWorkflowChangeObject$$Parcelable[size];
        }

        @Override
        public PublishPostActivityMetadataWorkflowChangeObject$$Parcelable createFromParcel(Parcel parcel) {
            return new PublishPostActivityMetadataWorkflowChangeObject$$Parcelable(read(parcel, new IdentityCollection()));
        }
    }
    ;
}
