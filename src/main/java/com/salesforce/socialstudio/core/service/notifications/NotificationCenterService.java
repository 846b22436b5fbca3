/*
 * Connects a NotificationAPI listener to the app's event bus. Request methods post load or update
 * events, and the @Subscribe handlers receive the matching response and error events and pass them
 * on to the stored listener. The constructor registers the instance on the bus, so the handlers
 * start receiving as soon as it is built. The listener is the only shared state and can be swapped
 * with setListener. Updates are turned into a nested map keyed by "all" or by a notification id,
 * and an unacknowledged-items load returns the server's count in an extras map under a public key.
 */
package com.salesforce.socialstudio.core.service.notifications;

import com.salesforce.marketingcloudcommon.notificationcenter.core.api.NotificationAPI;
import com.salesforce.marketingcloudcommon.notificationcenter.core.model.Notification;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.notifications.GetNotificationCenterItemsEvent;
import com.salesforce.socialstudio.core.rest.services.notifications.GetNotificationItemsResponse;
import com.salesforce.socialstudio.core.rest.services.notifications.GetUnacknowledgedNotificationItemsEvent;
import com.salesforce.socialstudio.core.rest.services.notifications.GetUnacknowledgedNotificationItemsResponse;
import com.salesforce.socialstudio.core.rest.services.notifications.UpdateNotificationCenterItemResponse;
import com.salesforce.socialstudio.core.rest.services.notifications.UpdateNotificationItemEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NotificationCenterService implements NotificationAPI {

    /**
     * Key under which handleUnacknowledgedNotificationsLoaded stores the unacknowledged count in
     * the extras map it passes to OnItemsLoaded; listeners read the count back with this same
     * constant.
     */
    public static final String KEY_RETURN_UNACKNOWLEDGED_NOTIFICATION_COUNT = "UNACKNOWLEDGED_NOTIFICATION_COUNT";

    /**
     * Chooses the body that getJsonValues builds: the two MARK_ALL modes target every notification
     * under the key "all", while the single mode needs a notification and targets its id.
     */
    public enum UpdateNotificationMode {
        MARK_SINGLE_READ_ACKNOWLEDGED,
        MARK_ALL_ACKNOWLEDGED,
        MARK_ALL_READ;
    }

    private NotificationAPI.NotificationsAPIListener mNotificationsAPIListener;

    /**
     * Registering here lets this instance receive response and error events from the start; a null
     * listener is accepted, but then both load handlers drop their results.
     */
    public NotificationCenterService(NotificationAPI.NotificationsAPIListener listener) {
        mNotificationsAPIListener = listener;
        EventBus.register(this);
    }

    @Override
    public void getNotifications(Integer count, boolean getMoreNotifications) {
        // Results arrive later through handleNotificationItemsLoaded; unlike the three-argument
        // overload, this one posts without checking for a listener.
        EventBus.post(new GetNotificationCenterItemsEvent(count, getMoreNotifications));
    }

    public void getNotifications(Integer count, boolean getMoreNotifications, Boolean unreadonly) throws IllegalStateException {
        // Fails fast when no listener is set, since the response handler would otherwise drop the
        // loaded page without any sign.
        if(mNotificationsAPIListener == null) throw new IllegalStateException("NotificationsAPIListener not set");

        // The response comes back through handleUnacknowledgedNotificationsLoaded, which also
        // passes on the server's unacknowledged count.
        EventBus.post(new GetUnacknowledgedNotificationItemsEvent(count, getMoreNotifications, unreadonly));
    }

    @Override
    public void setListener(NotificationsAPIListener listener) {
        mNotificationsAPIListener = listener;
    }

    @Override
    public NotificationsAPIListener getListener() {
        return mNotificationsAPIListener;
    }

    @Subscribe
    public void handleNotificationItemsLoaded(GetNotificationItemsResponse event) {
        // A null event or a missing listener turns the response into a no-op.
        if(event != null && mNotificationsAPIListener != null) {
            ArrayList<Notification> notificationArrayList = new ArrayList<Notification>();
            notificationArrayList.addAll(event.getNotifications());
            // The extras argument is null here; only the unacknowledged load supplies a map.
            mNotificationsAPIListener.OnItemsLoaded(notificationArrayList, event.hasMoreItems(), null);
        }
    }

    @Subscribe
    public void handleUnacknowledgedNotificationsLoaded(GetUnacknowledgedNotificationItemsResponse event) {
        if(event != null && mNotificationsAPIListener != null) {
            ArrayList<Notification> notificationArrayList = new ArrayList<Notification>();
            notificationArrayList.addAll(event.getNotifications());

            // Build a HashMap with extra return data for the listener
            HashMap<String,Object> map = new HashMap<>();
            // The count is the server's total of unacknowledged notifications, not the size of this
            // loaded page. For example, 30 unacknowledged with 25 loaded gives 30.
            map.put(KEY_RETURN_UNACKNOWLEDGED_NOTIFICATION_COUNT, event.getCount());

            mNotificationsAPIListener.OnItemsLoaded(notificationArrayList, event.hasMoreItems(), map);
        }
    }

    @Subscribe
    public void handleApiError(ErrorEvent errorEvent) {
        // Only errors from notification fetch or update requests are handled; errors for other
        // request types on the shared bus are ignored.
        if(errorEvent.getErrorRequestType() == ErrorEvent.ErrorRequestType.GET_NOTIFICATION_CENTER_NOTIFICATIONS ||
                errorEvent.getErrorRequestType() == ErrorEvent.ErrorRequestType.UPDATE_NOTIFICATION_CENTER_NOTIFICATIONS) {
            // The listener gets fixed, localized title and detail strings rather than any detail
            // from the failed request.
            mNotificationsAPIListener.OnApiError(SocialStudioApplication.getApplication().getString(R.string.notifications_api_error_title),
                    SocialStudioApplication.getApplication().getString(R.string.generic_load_error_detail));
        }
    }

    /**
     * Posts a single update request; the result comes back through handleNotificationItemsUpdated
     * with the same notification.
     */
    public void updateNotification(Notification notification, UpdateNotificationMode updateMode) {
        try {
            Map<String, Object> jsonValues = getJsonValues(notification, updateMode);
            EventBus.post(new UpdateNotificationItemEvent(jsonValues, notification));

        } catch (IllegalStateException e) {
            // A single item update without a notification is silently skipped
        }
    }

    @Subscribe
    public void handleNotificationItemsUpdated(UpdateNotificationCenterItemResponse event) {
        // Pass the updated notification to the listener
        mNotificationsAPIListener.OnUpdate(event.getNotification());
    }

    /**
     * Builds a two-level map whose outer key is "all" or the notification's id and whose inner map
     * holds the fields to set; for example, MARK_SINGLE_READ_ACKNOWLEDGED on a notification with
     * id "42" gives {"42": {"status": "read", "acknowledged": true}}.
     */
    private Map<String, Object> getJsonValues(Notification notification, UpdateNotificationMode updateMode) throws IllegalStateException {
        // Runs first so that a single-item update without a notification throws before
        // notification.getId() is reached, which lets updateNotification skip the request.
        validateUpdateMode(notification, updateMode);

        Map<String, Object> notifications = new HashMap<String, Object>();
        Map<String, Object> values = new HashMap<String, Object>();

        switch (updateMode) {
            case MARK_ALL_ACKNOWLEDGED:
                values.put("acknowledged", true);
                notifications.put("all", values);
                break;
            case MARK_ALL_READ:
                values.put("status", "read");
                notifications.put("all", values);
                break;
            case MARK_SINGLE_READ_ACKNOWLEDGED:
                values.put("status", "read");
                values.put("acknowledged", true);
                notifications.put(notification.getId(), values);
                break;
        }

        return notifications;
    }

    private void validateUpdateMode(Notification notification, UpdateNotificationMode updateMode) throws IllegalStateException {
        // Only the single-item mode needs a notification; the MARK_ALL modes never read it, so
        // null is accepted for them.
        if(UpdateNotificationMode.MARK_SINGLE_READ_ACKNOWLEDGED == updateMode && notification == null) {
            throw new IllegalStateException("A notification object must be provided for a single item update");
        }
    }

}
