/*
 * Contract the notification list fragment requires of its host activity, which supplies the data
 * source, start page, caching flag and theme. Because Notification is not Parcelable, the activity
 * also converts the list to and from a Parcelable for saved state.
 */
package com.salesforce.marketingcloudcommon.notificationcenter.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.salesforce.marketingcloudcommon.notificationcenter.core.api.NotificationAPI;
import com.salesforce.marketingcloudcommon.notificationcenter.core.model.Notification;

import java.util.List;

public interface NotificationCenterActivityInterface {
    NotificationsCenterTheme getNotificationCenterTheme();
    NotificationAPI getNotificationAPI();
    int getInitialPage();
    boolean allowCaching();
    Parcelable prepareToSaveInstanceStateNotifications(List<Notification> notifications);
    List<Notification> getInstanceStateNotifications(String NOTIFICATION_STATE, Bundle savedInstanceState);
}
