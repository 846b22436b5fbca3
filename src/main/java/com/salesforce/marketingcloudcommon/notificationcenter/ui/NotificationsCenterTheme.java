package com.salesforce.marketingcloudcommon.notificationcenter.ui;

import com.salesforce.marketingcloudcommon.generic.emptylist.EmptyListViewTheme;

/**
 * Title, colors and nested themes of the notification center. Colors are color ints.
 */
public interface NotificationsCenterTheme {
    String getNotificationCenterActivityTitle();
    int getNotificationCenterBackgroundColor();
    int getNotificationCenterListViewSeparatorColor();
    NotificationCenterListItemTheme getNotificationsListItemTheme();
    EmptyListViewTheme getEmptyListViewTheme();
}
