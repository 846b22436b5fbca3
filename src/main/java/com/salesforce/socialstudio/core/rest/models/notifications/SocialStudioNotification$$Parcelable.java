/*
 * Lets Android pass a SocialStudioNotification through a Parcel by wrapping it. The static write
 * method puts its fields into the parcel in a fixed order, and read takes them back in that same
 * order. An IdentityCollection tracks instances already handled, so an instance seen again is
 * written as its key only. CREATOR rebuilds the wrapper by calling read with a new
 * IdentityCollection.
 */
package com.salesforce.socialstudio.core.rest.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SocialStudioNotification$$Parcelable implements Parcelable, ParcelWrapper<SocialStudioNotification> {

    /**
     * The wrapped notification, which writeToParcel writes and getParcel returns.
     */
    private SocialStudioNotification notification;

    public SocialStudioNotification$$Parcelable(SocialStudioNotification notification) {
        this.notification = notification;
    }

    @Override
    public SocialStudioNotification getParcel() {
        return notification;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a new IdentityCollection, just as CREATOR starts one for
        // each read.
        write(notification, parcel, flags, new IdentityCollection());
    }

    /**
     * The write order must match read: id int, seven strings, acknowledged int, data, published
     * date string, created date.
     */
    public static void write(SocialStudioNotification socialStudioNotification, Parcel parcel, int i, IdentityCollection identityCollection) {
        final int key = identityCollection.getKey(socialStudioNotification);
        /** If the instance was already written, only its key is written.
         */
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            /** Register the instance, then write its properties.
             */
            final int id = identityCollection.put(socialStudioNotification);
            parcel.writeInt(id);
            parcel.writeString(socialStudioNotification.getId());
            parcel.writeString(socialStudioNotification.getText());
            parcel.writeString(socialStudioNotification.getCreatedDateString());
            parcel.writeString(socialStudioNotification.getObjectType());
            parcel.writeString(socialStudioNotification.getObjectId());
            parcel.writeString(socialStudioNotification.getEvent());
            parcel.writeString(socialStudioNotification.getStatus());
            // The boolean is stored as 1 or 0; read treats only 1 as true.
            parcel.writeInt(socialStudioNotification.isAcknowledged() ? 1 : 0);
            parcel.writeSerializable(socialStudioNotification.getData());
            parcel.writeString(socialStudioNotification.mPublishedDate);
            parcel.writeSerializable(socialStudioNotification.mCreatedDate);
        }
    }

    @SuppressWarnings("unchecked")
    public static SocialStudioNotification read(Parcel parcel, IdentityCollection identityCollection) {

        // This int is either the key of an instance read earlier or the id of a new instance.
        final int id = parcel.readInt();
        /** If the identity already exists, use that reference.
         */
        if (identityCollection.containsKey(id)) {
            // A reserved key means the instance is still being built, so the stream refers back to
            // itself.
            if (identityCollection.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SocialStudioNotification) identityCollection.get(id);
        }

        // The slot is reserved before construction so that a nested read reaching this id detects
        // the loop.
        final int reservation = identityCollection.reserve();

        // Java evaluates arguments left to right, so these reads follow the write order: id, text,
        // created string, object type, object id, event, status, acknowledged, data.
        SocialStudioNotification socialStudioNotification = new SocialStudioNotification(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() == 1,
                (java.util.HashMap<String, Object>) parcel.readSerializable()
        );
        identityCollection.put(reservation, socialStudioNotification);

        /** Restore the cached date members.
         */
        socialStudioNotification.mPublishedDate = parcel.readString();
        // The cached dates are read after construction because the constructor does not take them.
        socialStudioNotification.mCreatedDate = (java.util.Date) parcel.readSerializable();

        // Registering under the stream's id lets later key-only entries resolve to this instance.
        identityCollection.put(id, socialStudioNotification);
        return socialStudioNotification;
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel carries no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<SocialStudioNotification$$Parcelable> CREATOR = new Parcelable.Creator<SocialStudioNotification$$Parcelable>() {
        public SocialStudioNotification$$Parcelable createFromParcel(Parcel parcel) {
            return new SocialStudioNotification$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SocialStudioNotification$$Parcelable[] newArray(int size) {
            return new SocialStudioNotification$$Parcelable[size];
        }
    };

}
