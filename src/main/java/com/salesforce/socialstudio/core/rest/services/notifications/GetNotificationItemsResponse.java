/*
 * Gson model for one notifications page. Count and list come from the annotated JSON keys. The
 * more-items flag stays false until GetNotificationCenterItemsEventHandler sets it after parsing.
 */
package com.salesforce.socialstudio.core.rest.services.notifications;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.notifications.SocialStudioNotification;

import java.io.Serializable;
import java.util.List;

/**
 * Notifications response model.
 * Also carries a flag telling whether more items are available.
 *
 */
public class GetNotificationItemsResponse implements Serializable {
    @SerializedName("count")
    private Integer mCount;

    @SerializedName("notifications")
    private List<SocialStudioNotification> mNotifications;

    private boolean mMoreItems;

    public List<SocialStudioNotification> getNotifications() {
        return mNotifications;
    }

    /**
     * The handler compares this with page × MAX_PER_PAGE to set the more-items flag.
     */
    public Integer getCount() {
        return mCount;
    }

    public boolean hasMoreItems() {
        return mMoreItems;
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        this.mMoreItems = hasMoreItems;
    }
}
