/*
 * Writes a CalendarItemAuthor to an Android Parcel as an identity number followed by id, name and
 * avatar URL. Reading takes them back in the same order and passes them to the author's
 * three-argument constructor. The IdentityCollection passed in is shared with enclosing wrappers
 * such as the meta wrapper, so an author reached twice in one parcel is stored once and restored
 * as the same instance.
 */
package com.salesforce.socialstudio.core.rest.models.publish.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CalendarItemAuthor$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAuthor> {

    private com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAuthor calendarItemAuthor$$0;

    public CalendarItemAuthor$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAuthor author) {
        calendarItemAuthor$$0 = author;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map limits sharing to this single parcel.
        write(calendarItemAuthor$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAuthor author, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(author);
        // For a known instance only its number is written, and read returns the instance already
        // built under that number.
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(author));
            parcel.writeString(author.getId());
            parcel.writeString(author.getName());
            parcel.writeString(author.getAvatarUrl());
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAuthor getParcel() {
        return calendarItemAuthor$$0;
    }

    public static com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAuthor read(Parcel parcel, IdentityCollection identityMap) {
        int nextID = parcel.readInt();
        if(identityMap.containsKey(nextID)) {
            // A reserved number belongs to an object still being read. Meeting it again means a
            // reference loop, which the constructor-based rebuild cannot satisfy.
            if(identityMap.isReserved(nextID)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAuthor) identityMap.get(nextID);
        }
        // The slot is reserved first because the author exists only after the constructor call.
        // The author is then stored under both the reserved key and the number taken from the
        // parcel.
        int key = identityMap.reserve();
        String id = parcel.readString();
        String name = parcel.readString();
        String avatarUrl = parcel.readString();
        com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAuthor author = new com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAuthor(id, name, avatarUrl);
        identityMap.put(key, author);
        identityMap.put(nextID, author);
        return author;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CalendarItemAuthor$$Parcelable> CREATOR = new Parcelable.Creator<CalendarItemAuthor$$Parcelable>() {
        @Override
        public CalendarItemAuthor$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts a fresh identity map.
            return new CalendarItemAuthor$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CalendarItemAuthor$$Parcelable[] newArray(int size) {
            return new CalendarItemAuthor$$Parcelable[size];
        }
    };
}
