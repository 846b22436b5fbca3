/*
 * Writes a CalendarItems to an Android Parcel as an identity number, then the item list as a count
 * plus each item through its own wrapper, then the status string, and reads it back in that order.
 * The container is built with its no-argument constructor and registered before the items are
 * read, so a nested reference back to it resolves to the same instance.
 */
package com.salesforce.socialstudio.core.rest.models.publish.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CalendarItems$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItems> {

    private com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItems calendarItems$$0;

    public CalendarItems$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItems items) {
        calendarItems$$0 = items;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map tracks sharing only within this one parcel.
        write(calendarItems$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItems items, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(items);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(items));
            // A null list is written as -1, so on reading it stays distinct from an empty list,
            // which is written as 0.
            if(items.mCalendarItems == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(items.mCalendarItems.size());
                for(com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItem item : items.mCalendarItems) {
                    // Items use the same identity map, so an item object repeated in the list is
                    // written in full once and afterwards as its number.
                    com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItem$$Parcelable.write(item, parcel, flags, identityMap);
                }
            }
            // status comes after the items, so read must take it only after the whole list.
            parcel.writeString(items.status);
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItems getParcel() {
        return calendarItems$$0;
    }

    public static com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItems read(Parcel parcel, IdentityCollection identityMap) {
        int nextID = parcel.readInt();
        if(identityMap.containsKey(nextID)) {
            if(identityMap.isReserved(nextID)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItems) identityMap.get(nextID);
        }
        int key = identityMap.reserve();
        // The new container's list initializer runs, but the value read below replaces it, so a
        // list sent as -1 arrives as null.
        com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItems items = new com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItems();
        identityMap.put(key, items);
        int size = parcel.readInt();
        List<com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItem> list;
        if(size < 0) {
            list = null;
        } else {
            list = new ArrayList<com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItem>(size);
            for(int i = 0; i < size; i++) {
                list.add(com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItem$$Parcelable.read(parcel, identityMap));
            }
        }
        items.mCalendarItems = list;
        items.status = parcel.readString();
        // The container is also stored under the number from the parcel so that later references
        // can find it.
        identityMap.put(nextID, items);
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CalendarItems$$Parcelable> CREATOR = new Parcelable.Creator<CalendarItems$$Parcelable>() {
        @Override
        public CalendarItems$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts a fresh identity map.
            return new CalendarItems$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CalendarItems$$Parcelable[] newArray(int size) {
            return new CalendarItems$$Parcelable[size];
        }
    };
}
