/*
 * Wraps a PublishPostActivityMetadataScheduled so it can travel in an Android Parcel via Parceler.
 * write stores an identity int, then the raw date string, then the Date through Java
 * serialization. read restores both values and passes them to the constructor, so a read-back
 * object keeps its Date without deriving it from the string again.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostActivityMetadataScheduled$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataScheduled>
{

    private com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataScheduled scheduled$$0;

    public final static android.os.Parcelable.Creator<PublishPostActivityMetadataScheduled$$Parcelable> CREATOR = new Creator<PublishPostActivityMetadataScheduled$$Parcelable>() {


        public PublishPostActivityMetadataScheduled$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new PublishPostActivityMetadataScheduled$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public PublishPostActivityMetadataScheduled$$Parcelable[] newArray(int size) {
            return new PublishPostActivityMetadataScheduled$$Parcelable[size] ;
        }

    }
    ;

    public PublishPostActivityMetadataScheduled$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataScheduled scheduled$$2) {
        super();
        this.scheduled$$0 = scheduled$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(scheduled$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Uses the same identity framing as the other wrappers: a repeat instance writes only its int.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataScheduled scheduled$$1, Parcel parcel$$3, int flags$$1, IdentityCollection identityMap$$2) {
        int identity$$2 = identityMap$$2 .getKey(scheduled$$1);
        if (identity$$2 != - 1) {
            parcel$$3 .writeInt(identity$$2);
        } else {
            parcel$$3 .writeInt(identityMap$$2 .put(scheduled$$1));
            parcel$$3 .writeString(scheduled$$1 .getDateString());
            // getDate is not a plain read. If the Date is unset, it derives one from the date
            // string and stores it on the object being written, so writing can change the source
            // object.
            parcel$$3 .writeSerializable(scheduled$$1 .getDate());
        }
    }

    public com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataScheduled getParcel() {
        return scheduled$$0;
    }

    public static com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataScheduled read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int identity$$0 = parcel$$4 .readInt();
        if (identityMap$$3 .containsKey(identity$$0)) {
            // A reserved identity means this object is still being read higher up the stack. That
            // is a loop the constructor-based build cannot close.
            if (identityMap$$3 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return((com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataScheduled) identityMap$$3 .get(identity$$0));
        } else {
            int assignId$$0 = identityMap$$3 .reserve();
            java.lang.String dateString$$0;
            java.util.Date date$$0;
            PublishPostActivityMetadataScheduled scheduled$$3;
            dateString$$0 = parcel$$4 .readString();
            // readSerializable returns an Object, so this cast depends on the value having been
            // written from getDate above. A null Date comes back as null, and getDate on the
            // rebuilt object will then try to derive it again.
            date$$0 = (java.util.Date) parcel$$4 .readSerializable();
            scheduled$$3 = new com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataScheduled(dateString$$0, date$$0);

            // After these two puts, both the reserved slot and the parcel identity resolve to this
            // instance for any later reference.
            identityMap$$3 .put(assignId$$0, scheduled$$3);
            identityMap$$3 .put(identity$$0, scheduled$$3);
            return scheduled$$3;
        }
    }

}
