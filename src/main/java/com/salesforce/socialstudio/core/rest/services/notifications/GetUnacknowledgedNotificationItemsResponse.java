/*
 * Result model posted by GetUnacknowledgedNotificationItemsEventHandler. It is built from an
 * already parsed page's count and list, then given the more-items flag and the acknowledged filter
 * of its request. The handler fills it only through the constructor and setters.
 */
package com.salesforce.socialstudio.core.rest.services.notifications;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.notifications.SocialStudioNotification;

import java.io.Serializable;
import java.util.List;

public class GetUnacknowledgedNotificationItemsResponse implements Serializable {
    @SerializedName("count")
    private Integer mCount;

    @SerializedName("notifications")
    private List<SocialStudioNotification> mNotifications;

    private boolean mMoreItems;

    /**
     * Nullable, and copied from the request event rather than from the server reply.
     */
    private Boolean mAcknowledged;

    public GetUnacknowledgedNotificationItemsResponse(int count, List<SocialStudioNotification> notifications){
        mCount = count;
        mNotifications = notifications;
    }

    public List<SocialStudioNotification> getNotifications() {
        return mNotifications;
    }

    public Integer getCount() {
        return mCount;
    }

    public boolean hasMoreItems() {
        return mMoreItems;
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        mMoreItems = hasMoreItems;
    }

    public Boolean showAcknowledged(){
        return mAcknowledged;
    }

    public void setShowAcknowledged(Boolean acknowledged){
        mAcknowledged = acknowledged;
    }
}
