/*
 * Maps a SocialStudioNotification to the Intent that opens its target screen. It picks a builder
 * by notification type, reads the ids that builder needs from the notification's custom key data,
 * and hands them to the builders inherited from PushNotificationHelper. It also logs an analytics
 * event that is tagged with a notification type's usage key.
 */
package com.salesforce.socialstudio.core.service.notifications;

import android.content.Context;
import android.content.Intent;

import com.salesforce.socialstudio.core.rest.models.notifications.SocialStudioNotification;
import com.salesforce.socialstudio.core.service.pushnotifications.PushNotificationHelper;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

import java.util.HashMap;

public class SocialStudioNotificationHelper extends PushNotificationHelper {

	public static Intent getIntentForNotification(SocialStudioNotification notification, Context context) {
		// Non-actionable notifications, and actionable types not listed in this switch, fall
		// through to a null Intent, so callers must handle null.
		if(notification.isActionable()) {
			switch (notification.getType()) {
			case PUBLISH_APPROVAL_APPROVED:
			case PUBLISH_APPROVAL_REJECTED:
			case PUBLISH_APPROVAL_REQUIRED:
				return getPublishPostNotificationIntent(notification, context);

            // Mentions and publish failures open the post's activity view, and they read the post
            // id from custom data rather than from getPostId().
            case PUBLISH_POST_MENTION:
			case PUBLISH_FAILED:
				return getPublishPostOpenActivityNotificationIntent(notification, context);

            case ENGAGE_THRESHOLD_ALERT:
                return getEngageThresholdAlertIntent(notification, context);

			}
		}

		return null;
	}

	private static Intent getPublishPostNotificationIntent(
			SocialStudioNotification notification, Context context) {
		// Approval notifications carry the post id as a field of their own, while the workspace id
		// still comes from custom data.
		String postId = notification.getPostId();
		String workspaceId = notification.getCustomKeyData("workspaceId", String.class);
		return getPublishPostNotificationIntent(postId, workspaceId, context);
	}

	private static Intent getPublishPostOpenActivityNotificationIntent(
			SocialStudioNotification notification, Context context) {
		String postId = notification.getCustomKeyData("postId", String.class);
		String workspaceId = notification.getCustomKeyData("workspaceId", String.class);
		return getPublishPostDisplayActivityViewNotificationIntent(postId,workspaceId, context);
	}

	@SuppressWarnings("unused")
	private static Intent getEngagePostNotificationIntent(SocialStudioNotification notification, Context context) {
        // Reads the post, topic filter and published date from custom keys as strings and passes
        // them unchanged to the inherited builder.
        String postId = notification.getCustomKeyData("blogPostId", String.class);
        String listeningId = notification.getCustomKeyData("topicFilterId", String.class);
        String date = notification.getCustomKeyData("publishedDate", String.class);
        return getEngagePostNotificationIntent(postId, listeningId, date, context);
	}

    private static Intent getEngageThresholdAlertIntent(SocialStudioNotification notification, Context context) {
        String workspaceId = notification.getCustomKeyData("workspaceId", String.class);
        // These ids arrive as Number in the custom data and are turned into decimal strings
        // through longValue, so a value of 12.0 becomes "12" rather than "12.0".
        Number dashboardId = notification.getCustomKeyData("dashboardId", Number.class);
        Number dataFilterId = notification.getCustomKeyData("dataFilterId", Number.class);
        String sDashboardId = String.valueOf(dashboardId.longValue());
        String sDataFilterId = String.valueOf(dataFilterId.longValue());
        return getEngageThresholdAlertIntent(workspaceId, sDashboardId, sDataFilterId, context);
    }

	/**
	 * analyticKey names the event that is logged, while the notification type only supplies a
	 * parameter value: its own usage key, stored under the notification-type parameter name.
	 */
	public static void saveUsageTracking(UsageAnalytics.EventKeys analyticKey, SocialStudioNotification.NotificationType notificationType) {
		// Get the event constant for this notification type
		UsageAnalytics.EventKeys eventKeys = notificationType.getUsageAnalyticsKey();

		// Save a tracking event for this instance
		HashMap<String,String> params = new HashMap<String, String>();
		params.put(UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_PARAM_NAME.toString(), eventKeys.toString());
		UsageAnalytics.logEvent(analyticKey, params);

	}
}
