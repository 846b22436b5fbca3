/*
 * Holds a calendar response: Gson fills the list from the response key and status from the status
 * key. The list starts empty, so an absent key leaves it empty rather than null.
 */
package com.salesforce.socialstudio.core.rest.models.publish.calendar;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CalendarItems {
    public List<CalendarItem> getCalendarItems() {
        return mCalendarItems;
    }

    public String status;

    @SerializedName("response")
    public List<CalendarItem> mCalendarItems = new ArrayList<>();
}
