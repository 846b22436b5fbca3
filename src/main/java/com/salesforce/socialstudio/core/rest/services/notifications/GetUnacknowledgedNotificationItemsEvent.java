/*
 * Request event for one notifications page with an optional acknowledged filter.
 * GetUnacknowledgedNotificationItemsEventHandler sends getAcknowledged() to the service and copies
 * it onto the response it posts.
 */
package com.salesforce.socialstudio.core.rest.services.notifications;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetUnacknowledgedNotificationItemsEvent extends BaseEvent {
    private Integer mPage;
    private boolean mIsCacheAllowed;
    private Boolean mAcknowledged;

    public GetUnacknowledgedNotificationItemsEvent(Integer page, boolean isCacheAllowed, Boolean acknowledged) {
        mPage = page;
        mIsCacheAllowed = isCacheAllowed;
        mAcknowledged = acknowledged;
    }

    public Integer getPage() {
        return mPage;
    }

    public Boolean getAcknowledged(){
        return mAcknowledged;
    }
}
