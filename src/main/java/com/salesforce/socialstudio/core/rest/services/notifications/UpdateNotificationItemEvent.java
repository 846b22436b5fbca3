package com.salesforce.socialstudio.core.rest.services.notifications;

import com.salesforce.marketingcloudcommon.notificationcenter.core.model.Notification;
import com.salesforce.socialstudio.core.rest.BaseEvent;

import java.util.Map;

public class UpdateNotificationItemEvent extends BaseEvent {
    /**
     * Constants for building the update map, which is sent as-is to updateNotifications without
     * checks here.
     */
    public static final String KEY_ALL = "all";
    public static final String KEY_ACKNOWLEDGED = "acknowledged";
    public static final String KEY_STATUS = "status";
    public static final String KEY_STATUS_UNREAD = "unread";
    public static final String KEY_STATUS_READ = "read";

    private Map<String, Object> mData;
    private Notification mNotification;

    /**
     * Constructor for {@link UpdateNotificationItemEvent}
     * @param data The data to update
     * @param notification The notification to update
     */
    public UpdateNotificationItemEvent(Map<String, Object> data, Notification notification) {
        // Both are stored by reference. The handler reads the map when it runs, so later changes
        // by the caller are included.
        mData = data;
        mNotification = notification;
    }

    /**
     * Getter for mData
     * @return The data to update
     */
    public Map<String, Object> getData() {
        return mData;
    }

    /**
     * Getter for mNotification
     * @return The notification to update
     */
    public Notification getNotification() { return mNotification; }
}
