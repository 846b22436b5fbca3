package com.salesforce.socialstudio.core.rest.services.notifications;

import com.salesforce.marketingcloudcommon.notificationcenter.core.model.Notification;

import java.io.Serializable;

/**
 * A wrapper for {@link UpdateNotificationItemEvent} passed over to the UI to determine what the update action was during the request.
 *
 */
public class UpdateNotificationCenterItemResponse implements Serializable {
    /**
     * Event being wrapped
     */
    private UpdateNotificationItemEvent mEvent;

    /**
     * Constructor that wraps an event
     * @param event The event to wrap
     */
    public UpdateNotificationCenterItemResponse(UpdateNotificationItemEvent event) {
        // Kept by reference, so its data map and notification are shared with the sender.
        mEvent = event;
    }

    /**
     * Getter for mEvent
     * @return The wrapped Event
     */
    public UpdateNotificationItemEvent getEvent() {
        return mEvent;
    }

    /**
     * Getter for the underlying Notification
     * @return The wrapped Notification
     */
    public Notification getNotification() {
        // Requires a non-null wrapped event.
        return mEvent.getNotification();
    }
}
