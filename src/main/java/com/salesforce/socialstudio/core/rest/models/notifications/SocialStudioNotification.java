package com.salesforce.socialstudio.core.rest.models.notifications;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.salesforce.marketingcloudcommon.notificationcenter.core.model.Notification;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.login.EndpointHelper;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

/**
 * The {@link Notification} object for SocialStudio notifications.
 * Provides new constants and data members, as well as specific methods.
 */

@org.parceler.Parcel
public class SocialStudioNotification implements Notification {

    /**
     * The constants for the Notification's various statuses offered
     * by the SocialStudio API.
     */
    public static final String SOCIALSTUDIO_NOTIFICATION_STATUS_READ = "read";
    /**
     * Matched case-insensitively in isRead(), so "READ" also counts as read. Any other status,
     * including this one or null, means unread.
     */
    public static final String SOCIALSTUDIO_NOTIFICATION_STATUS_UNREAD = "unread";

    /**
     * Compared case-sensitively with objectType in getPostId(): "Post" does not match.
     */
    protected static String OBJECT_TYPE_ID_POST = "post";

    // Parts of the user avatar proxy URL
    protected static String PROXY_URL_PROTOCOL = "https://";
    /**
     * Joined as PROXY_URL_PROTOCOL + authority + PROXY_URL_PATH + author id + PROXY_URL_FILE in
     * getIconImageUrl().
     */
    protected static String PROXY_URL_PATH = "/proxy/user/";
    protected static String PROXY_URL_FILE = "/avatar";

    // The date is not a GSON primitive, so the text is kept and converted string -> date on demand
    @SerializedName("created")
    private String mCreatedDateString;
    @SerializedName("id")
    private String mId;
    @SerializedName("message")
    private String mText;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("objectType")
    private String mObjectType;
    @SerializedName("objectId")
    private String mObjectId;
    @SerializedName("event")
    private String mEvent;
    @SerializedName("acknowledged")
    private boolean mAcknowledged;
    @SerializedName("data")
    private HashMap<String, Object> mData;

    // Cached date data members
    protected String mPublishedDate;
    protected Date mCreatedDate;

    /**
     * The constructor to build a SocialStudioNotification Object
     * All members/properties of the API notification object are provided
     *
     * @param id       notification ID
     * @param message  notification message
     * @param created  notification created timestamp (in string form)
     * @param type     notification type string
     * @param typeId   notification type ID
     * @param event    notification event triggered
     * @param status   notification status
     * @param acked    notification acknowledged
     * @param metadata notification custom data map
     */
    @org.parceler.ParcelConstructor
    SocialStudioNotification(@org.parceler.ParcelProperty("mId") String id,
                             @org.parceler.ParcelProperty("mText") String message,
                             @org.parceler.ParcelProperty("mCreatedDateString") String created,
                             @org.parceler.ParcelProperty("mObjectType") String type,
                             @org.parceler.ParcelProperty("mObjectId") String typeId,
                             @org.parceler.ParcelProperty("mEvent") String event,
                             @org.parceler.ParcelProperty("mStatus") String status,
                             @org.parceler.ParcelProperty("mAcknowledged") boolean acked,
                             @org.parceler.ParcelProperty("mData") HashMap<String, Object> metadata) {
        // Each ParcelProperty name must match both the field it fills and the getter annotated
        // with the same name, so Parceler can pair them. The parcel reader passes values
        // positionally in this parameter order.
        mId = id;
        mText = message;
        mCreatedDateString = created;
        mObjectType = type;
        mObjectId = typeId;
        mEvent = event;
        mStatus = status;
        mData = metadata;
        mAcknowledged = acked;
    }

    /**
     * Returns the notification ID.
     *
     * @return the id
     */
    @Override
    @org.parceler.ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    /**
     * Returns the notification's text value.
     *
     * @return the notification's text value
     */
    @Override
    @org.parceler.ParcelProperty("mText")
    public String getText() {
        return mText;
    }

    /**
     * Returns whether the notification is read.
     *
     * @return true if it is considered read, false if unread
     */
    @Override
    @org.parceler.ParcelProperty("mIsRead")
    public boolean isRead() {
        // A null status and every value other than "read" (in any case) are treated as unread.
        return mStatus != null && mStatus.equalsIgnoreCase(SOCIALSTUDIO_NOTIFICATION_STATUS_READ);

    }

    /**
     * Whether the notification is actionable, i.e. it can be selected to trigger navigation
     *
     * @return true if it can be selected, false otherwise
     */
    @Override
    public boolean isActionable() {
        // Decided by the event type alone. For example, "post.failed" is actionable and
        // "clip.share" is not.
        return getType().isActionable();
    }

    /**
     * Returns the notification's created Date (in String form).
     *
     * @return the Date String
     */
    @org.parceler.ParcelProperty("mCreatedDateString")
    public String getCreatedDateString() {
        return mCreatedDateString;
    }

    /**
     * Returns the notification's object type.
     *
     * @return the object type string
     */
    @org.parceler.ParcelProperty("mObjectType")
    public String getObjectType() {
        return mObjectType;
    }

    /**
     * Returns the notification's object id.
     *
     * @return the object id
     */
    @org.parceler.ParcelProperty("mObjectId")
    public String getObjectId() {
        return mObjectId;
    }

    /**
     * Returns the notification's event value.
     *
     * @return the event string
     */
    @org.parceler.ParcelProperty("mEvent")
    public String getEvent() {
        return mEvent;
    }

    /**
     * Returns the notification's status value.
     *
     * @return the status string
     */
    @org.parceler.ParcelProperty("mStatus")
    public String getStatus() {
        return mStatus;
    }

    /**
     * Returns whether or not the notification was acknowledged.
     *
     * @return acknowledged boolean
     */
    @org.parceler.ParcelProperty("mAcknowledged")
    public boolean isAcknowledged() {
        return mAcknowledged;
    }

    /**
     * Returns the notification's custom data HashMap.
     *
     * @return the data HashMap
     */
    @org.parceler.ParcelProperty("mData")
    public HashMap<String, Object> getData() {
        return mData;
    }

    /**
     * Returns the notification's background color as a hex string.
     *
     * @return the color string, prefixed with "#"
     */
    @Override
    public String getBackgroundColor() {
        // A reportType entry in the data map overrides the colour of the notification type. See
        // getColorResourceId().
        AnalyzeInternalUserReportType type = getAnalyzeInternalUserReportType();
        int id = getType().getColorResourceId(type);
        // getColor returns a packed ARGB int, so opaque green 0xFF00FF00 becomes "#ff00ff00":
        // alpha first, lowercase digits.
        String color = "#" + Integer.toHexString(ContextCompat.getColor(SocialStudioApplication.getContext(), id));

        return color;
    }

    /**
     * Gets the icon image url of a notification.
     *
     * @return the URL, or null if there is none
     */
    @Override
    public String getIconImageUrl() {
        Double commentAuthorIdItem = getCustomKeyData(SocialStudioNotification.CustomDataKey.COMMENT_AUTHOR_ID.getName(), Double.class);
        String authorityUrl = EndpointHelper.getSocialStudioAuthorityUrl();

        // Only need to generate URL if a user avatar image is denoted
        if (getType() == NotificationType.PUBLISH_POST_MENTION && commentAuthorIdItem != null) {
            return PROXY_URL_PROTOCOL + authorityUrl + PROXY_URL_PATH + commentAuthorIdItem.intValue() + PROXY_URL_FILE;
        } else {
            return null;
        }
    }

    /**
     * Gets the icon drawable representing a notification.
     * Could be overall notification icon or could use a drawable defined
     * with a special case (i.e. report icon)
     *
     * @return application drawable of the icon
     */
    @Override
    public Drawable getIconImage() {
        AnalyzeInternalUserReportType type = getAnalyzeInternalUserReportType();
        // A report type overrides the icon of the notification type in the same way it overrides
        // the colour.
        int id = getType().getIconResourceId(type);
        Drawable drawable = ContextCompat.getDrawable(SocialStudioApplication.getContext(), id);

        return drawable;
    }

    /**
     * Returns the notification's created Date.
     *
     * @return the Date
     */
    public Date getCreatedDate() {
        // The date is parsed once and cached. If parsing gives null, the next call tries again.
        // The cached Date is also written to the parcel, so a restored copy skips the parse.
        if (mCreatedDate == null && mCreatedDateString != null) {
            mCreatedDate = SocialStudioDateConverter.getDateFromString(mCreatedDateString, SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH);
        }

        return mCreatedDate;
    }

    /**
     * Get published date, or dynamic string representation, for a notification.
     *
     * @return the parsed and dynamic date string
     */
    @Override
    public String getPublishedDate() {

        if (getCreatedDate() != null) {
            // Formatted against the current time on every call, so the text changes as time
            // passes. A missing or unparseable created date gives "".
            return SocialStudioDateConverter.getFancyShortStringFromDate(Calendar.getInstance().getTime(), getCreatedDate());
        }
        return "";

    }

    public NotificationType getType() {
        // A null event, or one that matches no key, maps to UNKNOWN, which is not actionable.
        return NotificationType.forKey(mEvent);
    }

    public <T> T getCustomKeyData(String key, Class<T> valueType) {
        try {
            // Class.cast passes null through, so a missing key yields null. A value of another
            // type, such as a Double requested as String, raises ClassCastException, which is
            // caught and also yields null.
            return valueType.cast(mData.get(key));
        } catch (ClassCastException cce) {
            return null;
        }
    }

    public String getPostId() {
        // Objects.equals tolerates a null object type. For any non-post object, the id comes from
        // the "postId" data entry, or is null if that entry is absent or not a String.
        if (Objects.equals(mObjectType, OBJECT_TYPE_ID_POST)) {
            return mObjectId;
        } else {
            return getCustomKeyData(SocialStudioNotification.CustomDataKey.POST_ID.getName(), String.class);
        }
    }

    /**
     * Gets the Analyze Report Type, if any, associated with the Notification.
     *
     * @return user report type set
     */
    protected AnalyzeInternalUserReportType getAnalyzeInternalUserReportType() {
        AnalyzeInternalUserReportType type = AnalyzeInternalUserReportType.NOT_APPLICABLE;
        String dataResult = getCustomKeyData(CustomDataKey.DATA_REPORT_TYPE.getName(), String.class);

        // A missing or non-String reportType gives NOT_APPLICABLE, and so does a string that
        // forType() does not recognise.
        return (dataResult != null) ? AnalyzeInternalUserReportType.forType(dataResult) : type;
    }

    /**
     * Marks the notification object as read
     */
    public void setRead() {
        // Only the in-memory status changes. From then on, isRead() returns true.
        mStatus = SOCIALSTUDIO_NOTIFICATION_STATUS_READ;
    }

    /**
     * The notification types, looked up by the notification's event key.
     */
    public enum NotificationType {
        /**
         * Each key must equal the API event string exactly and must be unique, because forKey()
         * returns the first constant whose key matches.
         */
        PUBLISH_APPROVAL_REQUIRED("post.needs_your_approval", true, R.color.approval_required, R.drawable.notification_rejected,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_APPROVAL_REQUIRED),
        PUBLISH_APPROVAL_APPROVED("post.approve", true, R.color.default_positive_color, R.drawable.notification_check,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_APPROVAL_APPROVED),
        PUBLISH_APPROVAL_REJECTED("post.reject", true, R.color.negative_notification, R.drawable.notification_minus,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_APPROVAL_REJECTED),
        PUBLISH_FAILED("post.failed", true, R.color.default_negative_color, R.drawable.notification_error,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_FAILED),
        ADMIN_SENTIMENT_MODEL_CHANGED("customSentiment.model_changed", false, R.color.negative_notification, R.drawable.notification_sentiment,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_ADMIN_SENTIMENT_MODEL_CHANGED),
        ADMIN_SOCIAL_PROPERTY_DEAUTHORIZED("socialproperty.deauthorized", false, R.color.default_negative_color, R.drawable.notification_error,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_ADMIN_SOCIAL_PROPERTY_DEAUTHORIZED),
        ANALYZE_FEED_EXPORT_READY("bulkPostExport.ready_to_download", false, R.color.emerald, R.drawable.notification_download,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_ANALYZE_FEED_EXPORT_READY),
        ANALYZE_REPORT_READY("report.ready_to_download", false, R.color.emerald, R.drawable.notification_download,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_ANALYZE_REPORT_READY),
        ANALYZE_INTERNAL_USER_REPORT_READY("socialreport.internaluser_ready_to_download", false, R.color.emerald, R.drawable.notification_download,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_ANALYZE_INTERNAL_USER_REPORT_READY),
        ANALYZE_REALTIME_INTERNAL_USER_REPORT_READY("socialreport.realtime_internaluser_ready_to_download", false, R.color.publish_note_color, R.drawable.notification_topic_report,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_ANALYZE_REALTIME_INTERNAL_USER_REPORT_READY),
        PUBLISH_PROMOTION_SUCCESS("post.promotion_success", false, R.color.default_positive_color, R.drawable.notification_bullhorn,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_PROMOTION_SUCCESS),
        PUBLISH_PROMOTION_FAILED("post.promotion_failure", false, R.color.default_negative_color, R.drawable.notification_failed,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_PROMOTION_FAILED),
        PUBLISH_PROMOTION_APPROVAL_REJECTED("promotion.reject", false, R.color.negative_notification, R.drawable.notification_minus,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_PROMOTION_APPROVAL_REJECTED),
        PUBLISH_PROMOTION_APPROVAL_APPROVED("promotion.approve", false, R.color.default_positive_color, R.drawable.notification_check,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_PROMOTION_APPROVAL_APPROVED),
        PUBLISH_PROMOTION_APPROVAL_REQUIRED("promotion.needs_your_approval", false, R.color.approval_required, R.drawable.notification_minus,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_PROMOTION_APPROVAL_REQUIRED),
        PUBLISH_SHARED_CONTENT_CREATED("clip.create", false, R.color.default_brand_color, R.drawable.notification_reusepost,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_SHARED_CONTENT_CREATED),
        PUBLISH_SHARED_CONTENT_SHARED("clip.share", false, R.color.default_brand_color, R.drawable.notification_reusepost,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_SHARED_CONTENT_SHARED),
        PUBLISH_POST_MENTION("audit.post.comment", true, R.color.text_light, R.drawable.notification_avatar,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_POST_MENTION),
        PUBLISH_STUDY_REPORT_READY("study.report_ready", false, R.color.default_brand_color, R.drawable.notification_download,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_STUDY_REPORT_READY),
        PUBLISH_STUDY_EXPORT_FAILED("study.export_fail", false, R.color.default_brand_color, R.drawable.notification_failed,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_STUDY_REPORT_FAILED),
        ENGAGE_THRESHOLD_ALERT("engage.threshold_alert", true, R.color.engage_highlight, R.drawable.notification_alert,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_ENGAGE_THRESHOLD_ALERT),
        WORKSPACE_INSTAGRAM_BUSINESS_ADDED("socialproperty.instagrambusiness.addedtoworkspace", false, R.color.instagram_color, R.drawable.notification_instagram,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_WORKSPACE_INSTAGRAM_BUSINESS_ADDED),
        /**
         * Fallback for unrecognised or null events. Its key also matches an event literally named
         * "unknown".
         */
        UNKNOWN("unknown", false, R.color.default_brand_color, R.drawable.notification_alert,
                UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_TYPE_UNKNOWN);

        private boolean mActionable;
        private String mKey;
        private int mColorResId;
        private int mIconResId;
        private UsageAnalytics.EventKeys mAnalyticsKey;

        NotificationType(String key, boolean actionable, int colorResId, int iconResId, UsageAnalytics.EventKeys type) {
            mActionable = actionable;
            mKey = key;
            mColorResId = colorResId;
            mAnalyticsKey = type;
            mIconResId = iconResId;
        }

        /**
         * Returns if the notification is actionable.
         *
         * @return the true if actionable
         */
        public boolean isActionable() {
            return mActionable;
        }

        public String getKey() {
            return mKey;
        }

        public int getColorResourceId(AnalyzeInternalUserReportType type) {

            // Any report type other than NOT_APPLICABLE takes precedence over this type's own
            // colour, whatever the notification type. type must not be null: null passes this
            // check, and the switch would then throw NullPointerException.
            if (!Objects.equals(type, AnalyzeInternalUserReportType.NOT_APPLICABLE)) {
                switch (type) {
                    case POST_TOPIC_PROFILE_EXPORT:
                        return R.color.publish_note_color;
                    case POST_SOCIAL_ACCOUNT_EXPORT:
                        return R.color.default_brand_color;
                    default:
                        // Covers every other report type, such as BULK_POST_EXPORT.
                        return R.color.emerald;
                }
            }

            return mColorResId;
        }

        public int getIconResourceId(AnalyzeInternalUserReportType type) {

            // Uses the same precedence and null rule as getColorResourceId().
            if (!Objects.equals(type, AnalyzeInternalUserReportType.NOT_APPLICABLE)) {
                switch (type) {
                    case POST_TOPIC_PROFILE_EXPORT:
                        return R.drawable.notification_topic_report;
                    case POST_SOCIAL_ACCOUNT_EXPORT:
                        return R.drawable.notification_social_report;
                    default:
                        return R.drawable.notification_download;
                }
            }

            return mIconResId;
        }

        public UsageAnalytics.EventKeys getUsageAnalyticsKey() {
            return mAnalyticsKey;
        }

        /**
         * Returns a NotificationType for a corresponding key, which refers to the unique SocialStudio Notifications API
         * event "key" string.
         *
         * @param key value string to map to specific notification
         * @return instance of corresponding NotificationType, or UNKNOWN if none matches
         */
        public static NotificationType forKey(String key) {
            // Matching is exact and case-sensitive, for example "Post.failed" gives UNKNOWN.
            if (key == null) {
                return NotificationType.UNKNOWN;
            }
            for (NotificationType type : NotificationType.values()) {
                if (type.getKey().equals(key)) {
                    return type;
                }
            }
            return NotificationType.UNKNOWN;
        }
    }

    /**
     * Describes the various Analyze internal user report types.
     */
    private enum AnalyzeInternalUserReportType {
        NOT_APPLICABLE("not_applicable"),
        BULK_POST_EXPORT("bulk_post_export"),
        POST_TOPIC_PROFILE_EXPORT("post_topic_profile_export"),
        POST_SOCIAL_ACCOUNT_EXPORT("post_social_account_export");

        private String mType;

        AnalyzeInternalUserReportType(String type) {
            mType = type;
        }

        /**
         * Only the two export types with their own colour and icon are recognised. Any other
         * string, including null, gives NOT_APPLICABLE.
         */
        public static AnalyzeInternalUserReportType forType(String key) {

            if (POST_TOPIC_PROFILE_EXPORT.mType.equals(key)) {
                return POST_TOPIC_PROFILE_EXPORT;
            }

            if (POST_SOCIAL_ACCOUNT_EXPORT.mType.equals(key)) {
                return POST_SOCIAL_ACCOUNT_EXPORT;
            }

            return NOT_APPLICABLE;
        }
    }

    /**
     * Enum representing the known keys of the custom data map ({@link #getData()})
     */
    public enum CustomDataKey {
        /**
         * Each name is the JSON key inside the "data" object. Renaming a name stops lookups of
         * that entry from finding it.
         */
        COMMENT_AUTHOR_ID("commentAuthorId"),
        DATA_FILTER_ID("dataFilterId"),
        TAB_ID("dashboardId"),
        POST_ID("postId"),
        WORKSPACE_ID("workspaceId"),
        DATA_REPORT_TYPE("reportType");

        private final String mName;

        CustomDataKey(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

}
