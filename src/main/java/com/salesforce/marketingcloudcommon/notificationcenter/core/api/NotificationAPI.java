/*
 * Declares the notification data source the notification center uses. A page number and a caching
 * flag go into getNotifications, and outcomes come back through the registered listener as loaded
 * items, an error, or an update to a single notification.
 */
package com.salesforce.marketingcloudcommon.notificationcenter.core.api;

import com.salesforce.marketingcloudcommon.notificationcenter.core.model.Notification;

import java.util.List;
import java.util.Map;

public interface NotificationAPI {

    public void setListener(NotificationsAPIListener listener);
    public NotificationsAPIListener getListener();
    public void getNotifications(Integer page, boolean shouldCache) throws IllegalStateException;

    public interface NotificationsAPIListener {
        public void OnApiError(String errorString, String errorDetails);
        public void OnItemsLoaded(List<Notification> notifications, boolean isRefresh, Map<String, Object> etc);
        public void OnUpdate(Notification local);
    }

}
