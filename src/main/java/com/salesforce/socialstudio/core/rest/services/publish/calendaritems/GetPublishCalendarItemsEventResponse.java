/*
 * Result event posted after a calendar items request returns a body. It pairs the parsed items
 * with the selected date of the request that produced them.
 */
package com.salesforce.socialstudio.core.rest.services.publish.calendaritems;

import com.salesforce.socialstudio.core.rest.BaseEvent;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItems;

import java.util.Date;

public class GetPublishCalendarItemsEventResponse extends BaseEvent {

    private CalendarItems mCalendarItems;

    /**
     * Copied from the request event, since the server reply does not carry it. This lets
     * subscribers match the items to the date they were asked for.
     */
    private Date mSelectedDate;

    public GetPublishCalendarItemsEventResponse(CalendarItems calendarItemsWrapper, Date selectedDate) {
        this.mCalendarItems = calendarItemsWrapper;
        this.mSelectedDate = selectedDate;
    }

    public CalendarItems getCalendarItemsWrapper() {
        return mCalendarItems;
    }

    public Date getSelectedDate() {
        return mSelectedDate;
    }
}
