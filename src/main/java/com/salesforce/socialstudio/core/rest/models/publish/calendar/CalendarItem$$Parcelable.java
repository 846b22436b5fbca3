/*
 * Writes a CalendarItem, with all twenty of its constructor values, into an Android Parcel and
 * rebuilds it through the CalendarItem constructor. The static write and read pass their
 * IdentityCollection on to CalendarItemMeta$$Parcelable. As a result, a meta object referenced
 * more than once in one pass is written once and restored as the same instance. writeToParcel and
 * CREATOR start a fresh collection for each top-level call. Read consumes values in exactly the
 * order write produced them, since the parcel holds raw values without names.
 */
package com.salesforce.socialstudio.core.rest.models.publish.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CalendarItem$$Parcelable
    implements Parcelable, ParcelWrapper<CalendarItem>
{

    private CalendarItem calendarItem$$0;

    public CalendarItem$$Parcelable(CalendarItem calendarItem) {
        calendarItem$$0 = calendarItem;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(calendarItem$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(CalendarItem calendarItem, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(calendarItem);
        // This item was seen earlier in this pass, so only its key is written, and read resolves
        // the key to the instance it already built.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(calendarItem));
            parcel.writeLong(calendarItem.getItemId());
            parcel.writeString(calendarItem.getCalendarId());
            parcel.writeString(calendarItem.getOrganizationId());
            // getEntityTypeValue gives the raw int, not the result of getEntityType, so PROCESSING
            // or SCHEDULED_TO_FACEBOOK is worked out again after reading.
            parcel.writeInt(calendarItem.getEntityTypeValue());
            parcel.writeInt(calendarItem.getEntityClass());
            parcel.writeString(calendarItem.getEntityId());
            parcel.writeString(calendarItem.getTitle());
            parcel.writeString(calendarItem.getDescription());
            parcel.writeString(calendarItem.getStartDateString());
            parcel.writeString(calendarItem.getEndDateString());
            // The date getters parse their strings lazily, so these writes may trigger the parse
            // and then store the resulting Dates.
            parcel.writeSerializable(calendarItem.getStartDate());
            parcel.writeSerializable(calendarItem.getEndDate());
            // Booleans travel as ints, 1 for true and 0 for false, which matches the ==1 checks in
            // read.
            parcel.writeInt(calendarItem.ismIsRepeat() ? 1 : 0);
            parcel.writeInt(calendarItem.isIsAllDay() ? 1 : 0);
            parcel.writeInt(calendarItem.getStatus());
            // Meta is written inline at this position with the shared collection, so read must
            // call CalendarItemMeta$$Parcelable.read at the same point.
            CalendarItemMeta$$Parcelable.write(calendarItem.getMeta(), parcel, flags, identityCollection);
            parcel.writeString(calendarItem.getCreatedDateString());
            parcel.writeString(calendarItem.getUpdatedDateString());
            parcel.writeSerializable(calendarItem.getCreatedDate());
            parcel.writeSerializable(calendarItem.getUpdatedDate());
        }

    }

    @Override
    public CalendarItem getParcel() {
        return calendarItem$$0;
    }

    public static CalendarItem read(Parcel parcel, IdentityCollection identityCollection) {
        int key = parcel.readInt();
        if ( identityCollection.containsKey(key)) {
            if (identityCollection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CalendarItem)identityCollection.get(key);
        }

        // The reserved slot marks this item as under construction, so a nested meta read that
        // points back to it throws instead of receiving an unfinished item.
        int reservedId = identityCollection.reserve();
        long itemId = parcel.readLong();
        String calendarId = parcel.readString();
        String organizationId = parcel.readString();
        int entityType = parcel.readInt();
        int entityClass = parcel.readInt();
        String entityId = parcel.readString();
        String title = parcel.readString();
        String description = parcel.readString();
        String startDateString = parcel.readString();
        String endDateString = parcel.readString();
        java.util.Date startDate = (java.util.Date) parcel.readSerializable();
        java.util.Date endDate = (java.util.Date) parcel.readSerializable();
        boolean isRepeat = parcel.readInt()==1;
        boolean isAllDay = parcel.readInt()==1;
        int status = parcel.readInt();
        CalendarItemMeta meta = CalendarItemMeta$$Parcelable.read(parcel, identityCollection);
        String createdDateString = parcel.readString();
        String updatedDateString = parcel.readString();
        java.util.Date createdDate = (java.util.Date) parcel.readSerializable();
        java.util.Date updatedDate = (java.util.Date) parcel.readSerializable();
        // Every value read above is passed by position. Swapping two arguments of the same type,
        // such as two Strings, would still compile and would mix up the fields.
        CalendarItem calendarItem = new CalendarItem(itemId, calendarId, organizationId, entityType, entityClass, entityId, title, description, startDateString, endDateString, startDate, endDate, isRepeat, isAllDay, status, meta, createdDateString, updatedDateString, createdDate, updatedDate);
        identityCollection.put(reservedId, calendarItem);
        // The item is stored under both ids, so a later reference by either one resolves to this
        // item.
        identityCollection.put(key, calendarItem);

        return calendarItem;
    }

    public static final Parcelable.Creator<CalendarItem$$Parcelable> CREATOR = new Parcelable.Creator<CalendarItem$$Parcelable>() {
        @Override
        public CalendarItem$$Parcelable[] newArray(int size) {
            return new CalendarItem$$Parcelable[size];
        }

        @Override
        public CalendarItem$$Parcelable createFromParcel(Parcel parcel) {
            return new CalendarItem$$Parcelable(read(parcel, new IdentityCollection()));
        }
    }
    ;
}
