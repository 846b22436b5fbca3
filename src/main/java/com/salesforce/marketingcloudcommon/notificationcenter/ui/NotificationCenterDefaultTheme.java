/*
 * Provides the fallback notification-center theme that the fragment uses when the activity returns
 * none. The title is read from string resources through the stored context, the colors are ready
 * ARGB ints from LightningColors, and the two nested themes are built fresh on each call.
 */
package com.salesforce.marketingcloudcommon.notificationcenter.ui;

import android.content.Context;

import com.salesforce.marketingcloudcommon.R;
import com.salesforce.marketingcloudcommon.generic.emptylist.EmptyListViewDefaultTheme;
import com.salesforce.marketingcloudcommon.generic.emptylist.EmptyListViewTheme;
import com.salesforce.marketingcloudcommon.generic.util.color.LightningColors;

public class NotificationCenterDefaultTheme implements NotificationsCenterTheme {

    private Context mContext;

    public NotificationCenterDefaultTheme(Context context) {
        mContext = context;
    }

    @Override
    public String getNotificationCenterActivityTitle() {
        return mContext.getString(R.string.notifications_list_view_title);
    }

    @Override
    public int getNotificationCenterBackgroundColor() {
        // This is an ARGB value, unlike the color resource ids returned by the empty-list default
        // theme.
        return LightningColors.LINK_WATER;
    }

    @Override
    public int getNotificationCenterListViewSeparatorColor() {
        return LightningColors.GEYSER;
    }

    @Override
    public NotificationCenterListItemTheme getNotificationsListItemTheme() {
        return new NotificationCenterListItemDefaultTheme();
    }

    @Override
    public EmptyListViewTheme getEmptyListViewTheme() {
        return new EmptyListViewDefaultTheme();
    }
}
