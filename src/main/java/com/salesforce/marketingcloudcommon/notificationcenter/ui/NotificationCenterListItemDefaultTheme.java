package com.salesforce.marketingcloudcommon.notificationcenter.ui;

import com.salesforce.marketingcloudcommon.generic.util.color.LightningColors;

/**
 * Used when no other row theme is set. Unread rows get a tinted background so they stand out
 * from read ones.
 */
public class NotificationCenterListItemDefaultTheme implements NotificationCenterListItemTheme {

    @Override
    public int getTextColor() {
        return LightningColors.MIDNIGHT_BLUE;
    }

    @Override
    public int getDateTextColor() {
        return LightningColors.KASHMIR;
    }

    @Override
    public int getReadBackgroundColor() {
        return LightningColors.WHITE;
    }

    @Override
    public int getUnreadBackgroundColor() {
        return LightningColors.WHITE_LILAC;
    }
}
