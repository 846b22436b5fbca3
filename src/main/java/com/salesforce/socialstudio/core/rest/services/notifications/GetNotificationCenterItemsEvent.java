/*
 * Request event for one page of notifications; its page must be non-null because
 * GetNotificationCenterItemsEventHandler unboxes it to int.
 */
package com.salesforce.socialstudio.core.rest.services.notifications;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetNotificationCenterItemsEvent extends BaseEvent {
    private Integer mPage;
    private boolean mIsCacheAllowed;

    public GetNotificationCenterItemsEvent(Integer page, boolean isCacheAllowed) {
        mPage = page;
        mIsCacheAllowed = isCacheAllowed;
    }

    public Integer getPage() {
        return mPage;
    }
}
