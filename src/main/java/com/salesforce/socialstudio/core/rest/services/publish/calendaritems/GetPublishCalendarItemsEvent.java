/*
 * Request event for the calendar items of one workspace between a start and an end date. The
 * handler sends the two bounds as seconds and passes the selected date unchanged through to the
 * response.
 */
package com.salesforce.socialstudio.core.rest.services.publish.calendaritems;

import com.salesforce.socialstudio.core.rest.BaseEvent;

import java.util.Date;

public class GetPublishCalendarItemsEvent extends BaseEvent {

    private String mWorkspaceId;
    private Date   mStartTime;
    private Date   mEndTime;
    private Date   mSelectedDate;

    /**
     * The argument order puts selectedDate before the two range bounds. startTime and endTime must
     * not be null, because the handler calls getTime() on both.
     */
    public GetPublishCalendarItemsEvent(String workspaceId, Date selectedDate, Date startTime, Date endTime) {
        this.mWorkspaceId = workspaceId;
        this.mSelectedDate = selectedDate;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }

    public String getWorkspaceId() {
        return mWorkspaceId;
    }

    public Date getStartTime() {
        return mStartTime;
    }

    public Date getEndTime() {
        return mEndTime;
    }

    public Date getSelectedDate() {
        return mSelectedDate;
    }
}
