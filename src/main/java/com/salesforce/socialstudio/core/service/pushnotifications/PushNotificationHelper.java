/*
 * Turns push payloads into intents that open the matching screen, and handles the bookkeeping
 * after a push is opened. getNotificationIntent checks the event type against the handled set,
 * then sends the payload Bundle to one of several builders. Each builder reads ids from the Bundle
 * and returns an intent for the publish inspector, the engage post inspector, the engage screen or
 * the notifications list, or null when a required id is missing. PushNotificationType maps wire
 * keys to analytics keys, which saveUsageTracking uses when a push is received or opened.
 * handleNotificationExtras reads the tag, id and type extras that the listener service put on the
 * intent, logs the interaction, cancels the notification and removes those extras.
 */
package com.salesforce.socialstudio.core.service.pushnotifications;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.engage.EngageActivity;
import com.salesforce.socialstudio.ui.engage.postinspector.EngagePostInspectorActivity;
import com.salesforce.socialstudio.ui.notifications.NotificationsActivity;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorActivity;

import java.util.HashMap;
import java.util.Objects;

public class PushNotificationHelper {
    /**
     * Keys of the push payload data, read from the Bundle built from the remote message's data
     * map.
     */
    public static final String ALERT = "alert";
    public static final String EVENT_TYPE = "eventType";
    public static final String POST_ID = "postId";
    public static final String WORKSPACE_ID = "workspaceId";
    public static final String BLOG_POST_ID = "blogPostId";
    public static final String TOPIC_FILTER_ID = "topicFilterId";
    public static final String PUBLISHED_DATE = "publishedDate";
    public static final String DASHBOARD_ID = "dashboardId";
    public static final String DATA_FILTER_ID = "dataFilterId";
    public static final String CASE_ID = "caseId";

    /**
     * The logged parameter is the analytics key for eventType; a null or unrecognised type is
     * logged as PUSH_NOTIFICATION_TYPE_UNKNOWN, because getUsageEventKey falls back to it.
     */
    public static void saveUsageTracking(UsageAnalytics.EventKeys eventKey, String eventType) {
        UsageAnalytics.EventKeys eventKeySubType = PushNotificationType.getUsageEventKey(eventType);
        HashMap<String, String> params = new HashMap<>();
        params.put(UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_PARAM_NAME.toString(), eventKeySubType.toString());
        UsageAnalytics.logEvent(eventKey, params);
    }

    /**
     * Cancels the push notification with the given tag and id, if they come from a notification.
     */
    public static void dismissNotification(Context context, String tag, int id) {
        // Without this guard, an intent that never came from a push (null tag, id 0) would still
        // issue a cancel call.
        if (isFromNotification(tag, id)) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(tag, id);
        }
    }

    /**
     * "Known" means matching any PushNotificationType key, a wider set than isHandledType; a known
     * type that is not handled still opens the notifications list.
     */
    public static boolean isEventTypeKnown(String eventType) {
        return PushNotificationHelper.PushNotificationType.isEventKnown(eventType);
    }

    public static boolean isHandledType(String eventType) {
        // Eight types have a dedicated screen. Objects.equals accepts null, so a null eventType is
        // simply not handled.
        return Objects.equals(eventType, PushNotificationType.WORKFLOW_UPDATE.getKey()) ||
                Objects.equals(eventType, PushNotificationType.PUBLISH_APPROVAL_REQUIRED.getKey()) ||
                Objects.equals(eventType, PushNotificationType.PUBLISH_APPROVAL_APPROVED.getKey()) ||
                Objects.equals(eventType, PushNotificationType.PUBLISH_FAILED.getKey()) ||
                Objects.equals(eventType, PushNotificationType.PUBLISH_INSTAGRAM.getKey()) ||
                Objects.equals(eventType, PushNotificationType.PUBLISH_APPROVAL_REJECTED.getKey()) ||
                Objects.equals(eventType, PushNotificationType.PUBLISH_POST_MENTION.getKey()) ||
                Objects.equals(eventType, PushNotificationType.ENGAGE_THRESHOLD_ALERT.getKey());
    }

    /**
     * Routing example: "PUBLISH_FAILED" goes to the inspector's activity tab, and
     * "ANALYZE_REPORT_READY" is known but unhandled, so it goes to NotificationsActivity. A
     * handled type can still yield null when its builder finds an id missing.
     */
    public static Intent getNotificationIntent(String eventType, Bundle extras, Context context) {
        // The unhandled path always builds an intent, so only handled types can produce null here.
        if (!isHandledType(eventType)) {
            return getUnhandledNotificationIntent(extras, context);
        } else if (Objects.equals(eventType, PushNotificationType.PUBLISH_APPROVAL_REQUIRED.getKey()) ||
                Objects.equals(eventType, PushNotificationType.PUBLISH_INSTAGRAM.getKey()) ||
                Objects.equals(eventType, PushNotificationType.PUBLISH_APPROVAL_APPROVED.getKey()) ||
                Objects.equals(eventType, PushNotificationType.PUBLISH_APPROVAL_REJECTED.getKey())) {
            return getPublishPostNotificationIntent(extras, context);
        } else if (Objects.equals(eventType, PushNotificationType.PUBLISH_POST_MENTION.getKey()) ||
                Objects.equals(eventType, PushNotificationType.PUBLISH_FAILED.getKey())) {
            return getPublishPostDisplayActivityViewNotificationIntent(extras, context);
        } else if (Objects.equals(eventType, PushNotificationType.WORKFLOW_UPDATE.getKey())) {
            return getEngagePostNotificationIntent(extras, context);
        } else if (Objects.equals(eventType, PushNotificationType.ENGAGE_THRESHOLD_ALERT.getKey())) {
            return getEngageThresholdAlertIntent(extras, context);
        }
        return null;
    }

    /**
     * extras must be non-null. A missing key reads as null and is caught by the null check in the
     * overload.
     */
    private static Intent getPublishPostNotificationIntent(Bundle extras, Context context) {
        // get notification details
        String postId = extras.getString(POST_ID);
        String workspaceId = extras.getString(WORKSPACE_ID);

        return getPublishPostNotificationIntent(postId, workspaceId, context);
    }

    /**
     * Used to display an inspector for a given post id and workspace.
     * Note: Workspace Id is passed along so that it can be set appropriately
     */
    protected static Intent getPublishPostNotificationIntent(String postId, String workspaceId, Context context) {
        // Stays null unless postId is present; the workspace id is optional and is added only when
        // sent.
        Intent intent = null;
        if (postId!=null) {
            intent = new Intent(context, PublishInspectorActivity.class);
            intent.putExtra(context.getString(R.string.publish_inspector_post_id_key), postId);
            if (workspaceId != null) {
                intent.putExtra(context.getString(R.string.publish_inspector_workspace_id_key),workspaceId);
            }
        }
        return intent;
    }


    // Opens the inspector on its activity tab
    private static Intent getPublishPostDisplayActivityViewNotificationIntent(Bundle extras, Context context) {
        String postId = extras.getString(POST_ID);
        String workspaceId = extras.getString(WORKSPACE_ID);

        return getPublishPostDisplayActivityViewNotificationIntent(postId, workspaceId, context);
    }

    /**
     * Same as getPublishPostNotificationIntent, but also passes the ACTIVITY tab so the inspector
     * opens on that tab.
     */
    protected static Intent getPublishPostDisplayActivityViewNotificationIntent(String postId, String workspaceId, Context context) {
        Intent intent = null;
        if (postId != null) {
            intent = new Intent(context, PublishInspectorActivity.class);
            intent.putExtra(context.getString(R.string.publish_inspector_post_id_key), postId);
            intent.putExtra(context.getString(R.string.publish_inspector_tab_key), PublishInspectorActivity.InspectorTab.ACTIVITY);
            if (workspaceId != null) {
                intent.putExtra(context.getString(R.string.publish_inspector_workspace_id_key), workspaceId);
            }
        }
        return intent;
    }

    private static Intent getEngagePostNotificationIntent(Bundle extras, Context context) {
        String blogPostId = extras.getString(BLOG_POST_ID);
        String topicId = extras.getString(TOPIC_FILTER_ID);
        String published = extras.getString(PUBLISHED_DATE);

        return getEngagePostNotificationIntent(blogPostId, topicId, published, context);
    }

    /**
     * Used to display an Engage Inspector given the topic, postId, and published date.
     */
    protected static Intent getEngagePostNotificationIntent(String blogPostId, String topicId, String published, Context context) {
        Intent intent = null;
        // All three values are required. If any is missing, the method returns null and the
        // listener service posts no notification.
        if (blogPostId != null && topicId != null && published != null) {
            intent = new Intent(context, EngagePostInspectorActivity.class);
            intent.putExtra(context.getString(R.string.post_inspector_blog_post_id_key), blogPostId);
            intent.putExtra(context.getString(R.string.post_inspector_topic_id_key), topicId);
            intent.putExtra(context.getString(R.string.post_inspector_published_date_key), published);
            // The flag is always true on this path, so the inspector is asked to show its workflow
            // view.
            intent.putExtra(context.getString(R.string.post_inspector_show_workflow_key), true);
        }
        return intent;
    }

    private static Intent getEngageThresholdAlertIntent(Bundle extras, Context context) {
        String workspaceId = extras.getString(WORKSPACE_ID);
        String dashboardId = extras.getString(DASHBOARD_ID);
        String dataFilterId = extras.getString(DATA_FILTER_ID);

        return getEngageThresholdAlertIntent(workspaceId, dashboardId, dataFilterId, context);
    }

    /**
     * Used to display an EngageActivity for a given workspace, dashboard, and data filter.
     */
    protected static Intent getEngageThresholdAlertIntent(String workspaceId, String dashboardId, String dataFilterId, Context context) {
        Intent intent = null;
        // All three ids must be present, otherwise null is returned.
        if (workspaceId != null && dashboardId != null && dataFilterId != null) {
            intent = new Intent(context, EngageActivity.class);
            intent.putExtra(context.getString(R.string.engage_update_workspace), workspaceId);
            // The dashboard id goes under the tab key, so the dashboard selects the tab
            // EngageActivity opens on.
            intent.putExtra(context.getString(R.string.engage_update_tab), dashboardId);
            intent.putExtra(context.getString(R.string.engage_update_datafilter), dataFilterId);
        }
        return intent;
    }


    /**
     * Never returns null. The extra's value is the same string as its key, so only its presence
     * carries meaning.
     */
    private static Intent getUnhandledNotificationIntent(Bundle extras, Context context) {
        Intent intent = new Intent(context, NotificationsActivity.class);
        // NotificationsActivity receives only this marker, not the payload extras.
        intent.putExtra(context.getString(R.string.key_unhandled_notification), context.getString(R.string.key_unhandled_notification));
        return intent;
    }

    /**
     * A push sets either a non-null tag or a positive id. Examples: tag "123" with id 0 gives
     * true; a null tag with id 0 (the default when the extra is absent) gives false.
     */
    public static boolean isFromNotification(String tag, int id) {
        return tag != null || id > 0;
    }

    /**
     * Tracks and dismisses the push this intent came from, if any. The extras are removed
     * afterwards, so a recreated activity does not track and dismiss the same push twice.
     */
    public static void handleNotificationExtras(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Defaults to 0 when the extra is absent, which isFromNotification treats as not from a
        // push unless a tag is present.
        int notificationId = intent.getIntExtra(context.getString(R.string.key_notification_id), 0);
        String notificationTag = intent.getStringExtra(context.getString(R.string.key_notification_tag));
        String notificationType = intent.getStringExtra(context.getString(R.string.key_notification_type));

        if (isFromNotification(notificationTag, notificationId)) {
            // Logging happens before the cancel, and both use the type, tag and id read above,
            // before they are removed.
            saveUsageTracking(UsageAnalytics.EventKeys.PUSH_NOTIFICATION_INTERACTED, notificationType);
            dismissNotification(context.getApplicationContext(), notificationTag, notificationId);

            intent.removeExtra(context.getString(R.string.key_notification_id));
            intent.removeExtra(context.getString(R.string.key_notification_tag));
            intent.removeExtra(context.getString(R.string.key_notification_type));
        }
    }

    /**
     * Wire keys paired with analytics keys. Lookups compare the key string, never the constant's
     * name.
     */
    public enum PushNotificationType {
        WORKFLOW_UPDATE("WORKFLOW_UPDATE", UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_ENGAGE_WORKFLOW_UPDATE),
        PUBLISH_APPROVAL_REQUIRED("PUBLISH_APPROVAL_REQUIRED", UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_PUBLISH_APPROVAL_REQUIRED),
        PUBLISH_APPROVAL_APPROVED("PUBLISH_APPROVAL_APPROVED", UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_PUBLISH_APPROVAL_APPROVED),
        PUBLISH_APPROVAL_REJECTED("PUBLISH_APPROVAL_REJECTED", UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_PUBLISH_APPROVAL_REJECTED),
        PUBLISH_FAILED("PUBLISH_FAILED", UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_PUBLISH_FAILED),
        PUBLISH_INSTAGRAM("PUBLISH_INSTAGRAM",UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_PUBLISH_TO_INSTAGRAM),
        ADMIN_SENTIMENT_MODEL_CHANGED("ADMIN_SENTIMENT_MODEL_CHANGED",UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_ADMIN_SENTIMENT_MODEL_CHANGED),
        ADMIN_SOCIAL_PROPERTY_DEAUTHORIZED("ADMIN_SOCIAL_PROPERTY_DEAUTHORIZED",UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_ADMIN_SOCIAL_PROPERTY_DEAUTHORIZED),
        ANALYZE_FEED_EXPORT_READY("ANALYZE_FEED_EXPORT_READY", UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_ANALYZE_FEED_EXPORT_READY),
        ANALYZE_REPORT_READY("ANALYZE_REPORT_READY", UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_ANALYZE_REPORT_READY),
        ANALYZE_INTERNAL_USER_REPORT_READY("ANALYZE_INTERNAL_USER_REPORT_READY",UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_ANALYZE_INTERNAL_USER_REPORT_READY),
        /**
         * This constant's key string differs from its name, so matching succeeds only for the key
         * string given here.
         */
        ANALYZE_REALTIMES_INTERNAL_USER_REPORT_READY("ANALYZE_REALTIME_INTERNAL_USER_REPORT_READY",UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_ANALYZE_REALTIME_INTERNAL_USER_REPORT_READY),
        PUBLISH_PROMOTION_SUCCESS("PUBLISH_PROMOTION_SUCCESS",UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_PUBLISH_PROMOTION_SUCCESS),
        PUBLISH_PROMOTION_FAILED("PUBLISH_PROMOTION_FAILED",UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_PUBLISH_PROMOTION_FAILED),
        PUBLISH_PROMOTION_APPROVAL_REJECTED("PUBLISH_PROMOTION_APPROVAL_REJECTED",UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_PUBLISH_PROMOTION_APPROVAL_REJECTED),
        PUBLISH_PROMOTION_APPROVAL_APPROVED("PUBLISH_PROMOTION_APPROVAL_APPROVED", UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_PUBLISH_PROMOTION_APPROVAL_APPROVED),
        PUBLISH_PROMOTION_APPROVAL_REQUIRED("PUBLISH_PROMOTION_APPROVAL_REQUIRED",UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_PUBLISH_PROMOTION_APPROVAL_REQUIRED),
        PUBLISH_SHARED_CONTENT_CREATED("PUBLISH_SHARED_CONTENT_CREATED",UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_PUBLISH_SHARED_CONTENT_CREATED),
        PUBLISH_SHARED_CONTENT_SHARED("PUBLISH_SHARED_CONTENT_SHARED",UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_PUBLISH_SHARED_CONTENT_SHARED),
        PUBLISH_POST_MENTION("PUBLISH_POST_MENTION", UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_PUBLISH_POST_MENTION),
        ENGAGE_THRESHOLD_ALERT("ENGAGE_THRESHOLD_ALERT", UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_ENGAGE_THRESHOLD_ALERT);

        private UsageAnalytics.EventKeys mUsageKey;
        private String mKey;
        PushNotificationType(String key, UsageAnalytics.EventKeys usageKey) {
            mKey = key;
            mUsageKey = usageKey;
        }

        public String getKey() { return mKey;}
        public  UsageAnalytics.EventKeys getUsageKey() {return mUsageKey;}

        /**
         * Linear scan over every constant. A null eventType never equals a key, so it yields
         * false.
         */
        protected static boolean isEventKnown(String eventType) {
            boolean known = false;
            for (PushNotificationType notificationType : PushNotificationType.values()) {
                if (notificationType.getKey().equals(eventType)) {
                    known = true;
                    break;
                }
            }
            return known;
        }

        /**
         * Returns the paired analytics key, or PUSH_NOTIFICATION_TYPE_UNKNOWN for null or
         * unmatched input, so callers always get a non-null key.
         */
        protected static UsageAnalytics.EventKeys getUsageEventKey(String eventType) {
            if (eventType != null) {
                for (PushNotificationType notificationType : PushNotificationType.values()) {
                    if (notificationType.getKey().equals(eventType)) {
                        return notificationType.getUsageKey();
                    }
                }
            }

            return UsageAnalytics.EventKeys.PUSH_NOTIFICATION_TYPE_UNKNOWN;
        }

    }
}
