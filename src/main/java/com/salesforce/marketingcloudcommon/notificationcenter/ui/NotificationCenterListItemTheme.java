package com.salesforce.marketingcloudcommon.notificationcenter.ui;

/**
 * Colors of one notification row. All are color ints, not resource ids.
 */
public interface NotificationCenterListItemTheme {
    int getTextColor();
    int getDateTextColor();
    int getReadBackgroundColor();
    int getUnreadBackgroundColor();
}
