package com.salesforce.socialstudio.thirdparty;

import android.app.Application;
import android.util.ArrayMap;

import com.salesforce.socialstudio.core.AppInternalClients;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.login.EndpointHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper around usage analytics tracking
 */
public class UsageAnalytics {

    /**
     * All of the events that can be logged/tracked within the application
     */
    public enum EventKeys {

        /**
         * Tracks when a user performs a login
         */
        LOGIN_REQUEST("Login Request"),

        /**
         * Tracks when a session has started
         */
        SESSION_STARTED("Session Started"),

        /**
         * Client type parameter including user external or internal
         */
        SESSION_STARTED_PARAM_CLIENT_TYPE("Client Type"),

        /**
         * Client type parameter including value internal
         */
        SESSION_STARTED_PARAM_VALUE_INTERNAL("Internal"),

        /**
         * Client type parameter including value external
         */
        SESSION_STARTED_PARAM_VALUE_EXTERNAL("External"),

        /**
         * Tracks when a menu is opened
         */
        MENU_OPENED("Navigation - Drawer Opened"),

        /**
         * Tracks when the Engage option is selected from the menu
         */
        MENU_ENGAGE_SELECTED("Navigation - Engage Selected"),

        /**
         * Tracks when the Publish option is selected from the menu
         */
        MENU_PUBLISH_SELECTED("Navigation - Publish Selected"),

        /**
         * Tracks when the Publish - Tasks option is selected from the menu
         */
        MENU_PUBLISH_TASKS_SELECTED("Navigation - Publish Tasks Selected"),

        /**
         * Tracks when the Publish - Drafts option is selected from the menu
         */
        MENU_PUBLISH_DRAFTS_SELECTED("Navigation - Publish Drafts Selected"),

        /**
         * Tracks when the Shared Content option is selected from the menu
         */
        MENU_SHARED_CONTENT_SELECTED("Navigation - Shared Content Selected"),

        /**
         * Tracks when the More option is selected from the menu
         */
        MENU_MORE_SELECTED("Navigation - More Selected"),

        /**
         * Tracks when the Search option is selected from the menu
         */
        MENU_QUICK_SEARCH_SELECTED("Navigation - Quick Search Selected"),

        /**
         * Tracks when a workspace is selected from the navigation menu
         */
        MENU_WORKSPACE_SELECTED("Navigation - Workspace Selected"),

        /**
         * Tracks when the Analyze option is selected from the menu
         */
        MENU_ANALYZE_SELECTED("Navigation - Analyze Selected"),

        /**
         * Tracks when refreshing the Engage tabs is selected
         */
        ENGAGE_LIST_REFRESH_TABS("Engage - Refresh Engage Tabs selected"),

        /**
         * Tracks when the user changes the active tab in the engage feed
         */
        ENGAGE_LIST_TAB_CHANGED("Engage - Tab changed"),

        /**
         * Tracks when the bar is selected to apply the new posts
         */
        ENGAGE_LIST_NEW_POSTS_SELECTED("Engage - New Posts indicator selected"),

        /**
         * Tracks when the feed reaches the end and more posts are loaded
         */
        ENGAGE_LIST_MORE_POSTS_ADDED("Engage - More posts added to end of column"),

        /**
         * Tracks when a user changes the selected workspace
         */
        WORKSPACE_CHANGED("Workspace Changed"),

        /**
         * Tracks when no Workspace is selected in the drawer
         */
        WORKSPACE_NONE_SELECTED("Workspace - No Workspace Selected"),

        /**
         * Tracks when a user adds a note
         */
        ENGAGE_INSPECTOR_ADD_NOTE("Engage Inspector - Add Note Posted"),

        /**
         * Tracks when an inspector is displayed
         */
        ENGAGE_INSPECTOR_INSPECTOR_DISPLAYED("Engage - Post Inspector Displayed"),

        /**
         * Tracks when a post is opened on the web or in a native application
         */
        ENGAGE_INSPECTOR_VIEW_POST("Engage Inspector - View post on web or native application"),

        /**
         * Tracks when status changed in inspector
         */
        ENGAGE_INSPECTOR_STATUS_SET("Engage Inspector - Status set"),

        /**
         * Tracks when priority changed in inspector
         */
        ENGAGE_INSPECTOR_PRIORITY_SET("Engage Inspector - Priority set"),

        /**
         * Tracks when assignment changed in inspector
         */
        ENGAGE_INSPECTOR_ASSIGNMENT_SET("Engage Inspector - Assignment set"),

        /**
         * Tracks when sentiment changed in inspector
         */
        ENGAGE_INSPECTOR_SENTIMENT_SET("Engage Inspector - Sentiment set"),

        /**
         * Tracks when classification changed in inspector
         */
        ENGAGE_INSPECTOR_CLASSIFICATION_SET("Engage Inspector - Classification set"),

        /**
         * Tracks when post labels set in inspector
         */
        ENGAGE_INSPECTOR_POST_LABELS_SET("Engage Inspector - Post Labels set"),

        /**
         * Tracks when post label deleted in inspector
         */
        ENGAGE_INSPECTOR_POST_LABELS_DELETE("Engage Inspector - Post Labels deleted"),

        /**
         * Tracks when post hidden in inspector
         */
        ENGAGE_INSPECTOR_POST_HIDDEN("Engage Inspector - Hide post set"),

        /**
         * Tracks when post unhidden in inspector
         */
        ENGAGE_INSPECTOR_POST_UNHIDDEN("Engage Inspector - Unhide post set"),

        /**
         * Tracks when a Twitter reply is successfully sent from inspector.
         */
        ENGAGE_INSPECTOR_TWITTER_REPLY("Engage Inspector - Twitter Reply sent"),

        /**
         * Parameter name when reporting on All mentions selected in Twitter reply
         */
        ENGAGE_REPLY_PARAM_NAME_ALL_MENTIONS("All Twitter Mentions"),

        /**
         * Parameter value when reporting on All Mentions being inlucded
         */
        ENGAGE_REPLY_PARAM_ALL_MENTIONS_INCLUDED("Included"),

        /**
         * Parameter value when reporting on All Mentions being excluded
         */
        ENGAGE_REPLY_PARAM_ALL_MENTIONS_EXCLUDED("Excluded"),

        /**
         * Tracks when a Twitter retweet is successfully sent from inspector.
         */
        ENGAGE_INSPECTOR_TWITTER_RETWEET("Engage Inspector - Twitter Retweet sent"),

        /**
         * Tracks when a Twitter DM is successfully sent from inspector.
         */
        ENGAGE_INSPECTOR_TWITTER_DM("Engage Inspector - Twitter Direct Message sent"),

        /**
         * Tracks when a Facebook comment is successfully sent from inspector.
         */
        ENGAGE_INSPECTOR_FACEBOOK_COMMENT("Engage Inspector - Facebook Comment sent"),

        /**
         * Tracks when a Facebook reply is successfully sent from inspector.
         */
        ENGAGE_INSPECTOR_FACEBOOK_REPLY("Engage Inspector - Facebook Reply sent"),

        /**
         * Tracks when a Facebook Review comment is successfully sent from inspector.
         */
        ENGAGE_INSPECTOR_FACEBOOK_REVIEW_COMMENT("Engage Inspector - Facebook Review Comment sent"),

        /**
         * Tracks when a Facebook Review reply is successfully sent from inspector.
         */
        ENGAGE_INSPECTOR_FACEBOOK_REVIEW_REPLY("Engage Inspector - Facebook Review Reply sent"),

        /**
         * Tracks when a Facebook Inbox message is successfully sent from inspector.
         */
        ENGAGE_INSPECTOR_FACEBOOK_INBOX("Engage Inspector - Facebook Inbox Message sent"),

        /**
         * Tracks when a LinkedIn comment is successfully sent from inspector.
         */
        ENGAGE_INSPECTOR_LINKEDIN_COMMENT("Engage Inspector - LinkedIn Comment sent"),

        /**
         * Tracks when an Instagram comment is successfully sent from inspector.
         */
        ENGAGE_INSPECTOR_INSTAGRAM_COMMENT("Engage Inspector - Instagram Comment sent"),

        /**
         * Tracks when an Instagram Business comment is successfully sent from inspector.
         */
        ENGAGE_INSPECTOR_INSTAGRAM_BUSINESS_COMMENT("Engage Inspector - Instagram Business Comment sent"),

        /**
         * Tracks when a Twitter Like is successful sent from inspector.
         */
        ENGAGE_INSPECTOR_TWITTER_LIKE("Engage Inspector - Twitter Like sent"),

        /**
         * Tracks when a Twitter Unlike is successful sent from inspector.
         */
        ENGAGE_INSPECTOR_TWITTER_UNLIKE("Engage Inspector - Twitter Unlike sent"),

        /**
         * Tracks when a Facebook Like is successful sent from inspector.
         */
        ENGAGE_INSPECTOR_FACEBOOK_LIKE("Engage Inspector - Facebook Like sent"),

        /**
         * Tracks when a Facebook Unlike is successful sent from inspector.
         */
        ENGAGE_INSPECTOR_FACEBOOK_UNLIKE("Engage Inspector - Facebook Unlike sent"),

        /**
         * Tracks when a tap on a thumbnail image triggers the full size image display within inspector
         */
        ENGAGE_INSPECTOR_IMAGE_DISPLAYED("Engage Inspector - Display Full Image"),

        /**
         * Tracks when All Mentions is selected
         */
        ENGAGE_REPLY_SELECT_ALL_MENTIONS_SELECTED("Engage Reply - Select All Mentions Button Tapped"),

        /**
         * Tracks when the mentions are expanded in the reply sheet
         */
        ENGAGE_REPLY_MENTIONS_EXPANDED("Engage Reply - Mentions Expanded"),

        /**
         * Tracks when a video is played in inspector
         */
        ENGAGE_INSPECTOR_VIDEO_DISPLAYED("Engage Inspector - Play Video"),

        /**
         * Tracks when an external video is played from inspector
         */
        ENGAGE_INSPECTOR_EXTERNAL_VIDEO_DISPLAYED("Engage Inspector - Play External Video"),

        /**
         * Tracks when a macro is applied
         */
        ENGAGE_INSPECTOR_MACRO_APPLIED("Engage Inspector - Macro Applied"),

        /**
         * Tracks when a YouTube comment is successfully sent from inspector.
         */
        ENGAGE_INSPECTOR_YOUTUBE_COMMENT("Engage Inspector - YouTube Comment sent"),

        /**
         * Tracks when a YouTube reply is successfully sent from inspector.
         */
        ENGAGE_INSPECTOR_YOUTUBE_REPLY("Engage Inspector - YouTube Reply sent"),

        /**
         * Tracks when the permissions prompt successfully updates permissions
         */
        PERMISSIONS_UPDATED("Permissions Updated"),

        /**
         * Tracks when the permissions prompt revokes permissions
         */
        PERMISSIONS_REVOKED("Permissions Revoked"),

        /**
         * Tracks when the permissions prompt fails
         */
        PERMISSIONS_FAILED("Permissions Failed"),

        /**
         * Tracks when a tap happens on an item within the calendar
         */
        PUBLISH_CALENDAR_ITEM_SELECTED("Publish Calendar - Calendar Item Tapped"),

        /**
         * Tracks when a tap to change the day happens in the calendar
         */
        PUBLISH_CALENDAR_DAY_CHANGE_SELECTED("Publish Calendar - Tapped to Change Day"),

        /**
         * Tracks when the today item is selected in the calendar
         */
        PUBLISH_CALENDAR_TODAY_SELECTED("Publish Calendar - Tapped Today"),

        /**
         * Tracks when the calendar is swipped to another day
         */
        PUBLISH_CALENDAR_SWIPPED_DAY("Publish Calendar - Swipped in Calendar"),

        /**
         * Tracks the direction of the swipe in the calendar
         */
        PUBLISH_CALENDAR_SWIPPED_DAY_PARAMETER_DIRECTION("Direction"),

        /**
         * Tracks when the swipe for the calendar is forward
         */
        PUBLISH_CALENDAR_SWIPPED_DAY_PARAMETER_DIRECTION_FORWARD("Forward"),

        /**
         * Tracks when the swipe for the calendar is back
         */
        PUBLISH_CALENDAR_SWIPPED_DAY_PARAMETER_DIRECTION_BACKWARD("Backward"),

        /**
         * Tracks when an arrow is pressed in the calendar
         */
        PUBLISH_CALENDAR_ARROW_DAY("Publish Calendar - Pressed Arrow in Calendar"),

        /**
         * Tracks when the compose button is selected from the calendar
         */
        PUBLISH_CALENDAR_TAPPED_COMPOSE("Publish Calendar - Tapped Compose"),

        /**
         * Tracks when the new tweet option is selected from compose
         */
        PUBLISH_COMPOSE_NEW_TWEET("Publish Compose - New Tweet"),

        /**
         * Tracks when the new facebook post option is selected from compose
         */
        PUBLISH_COMPOSE_NEW_FACEBOOK_POST("Publish Compose - New Facebook Post"),

        /**
         * Tracks when the new LinkedIn post option is selected from compose
         */
        PUBLISH_COMPOSE_NEW_LINKEDIN_POST("Publish Compose - New LinkedIn Post"),

        /**
         * Tracks when the new Instagram post option is selected from compose
         */
        PUBLISH_COMPOSE_NEW_INSTAGRAM_POST("Publish Compose - New Instagram Post"),

        /**
         * Tracks when the new YouTube post option is selected from compose
         */
        PUBLISH_COMPOSE_NEW_YOUTUBE_POST("Publish Compose - New Youtube Post"),

        /**
         * Tracks when Instagram is selected from the full screen post inspector for an image.
         */
        PUBLISH_NEW_INSTAGRAM_POST("Publish to Instagram from Full Screen Image"),

        /**
         * Tracks when an image is successfully added within compose
         */
        PUBLISH_COMPOSE_ADD_IMAGE("Publish Compose - Added Image"),

        /**
         * Tracks when a schedule is set within compose
         */
        PUBLISH_COMPOSE_SET_SCHEDULE("Publish Compose - Set Schedule"),

        /**
         * Tracks when the options are selected within compose
         */
        PUBLISH_COMPOSE_OPTIONS_SELECTED("Publish Compose - Tapped Options"),

        /**
         * Tracks when the labels are selected within compose
         */
        PUBLISH_COMPOSE_LABELS_SELECTED("Publish Compose - Tapped Labels"),

        /**
         * Tracks when the link shorteners are selected within compose
         */
        PUBLISH_COMPOSE_LINK_SHORTENERS_SELECTED("Publish Compose - Tapped Link Shortening"),

        /**
         * Tracks when a link is added to a message having a link preview generated
         */
        PUBLISH_COMPOSE_LINK_PREVIEW("Publish Compose - Added Link Preview"),

        /**
         * Tracks when the post is discarded within compose
         */
        PUBLISH_COMPOSE_CLOSE("Publish Compose - Discard Post"),

        /**
         * Tracks when a post is published within compose
         */
        PUBLISH_COMPOSE_POST_SENT("Publish Compose - Published Post"),

        /**
         * Tracks whether the post being sent is immediate or scheduled
         */
        PUBLISH_COMPOSE_POST_SENT_PARAM("Scheduled"),

        /**
         * Tracks post sent immediately parameter value
         */
        PUBLISH_COMPOSE_POST_SENT_PARAM_NOW("Publish Immediately"),

        /**
         * Tracks post scheduled parameter value
         */
        PUBLISH_COMPOSE_POST_SENT_PARAM_SCHEDULED("Scheduled"),

        /**
         * Tracks when a Twitter Post is successfully sent from inspector
         */
        PUBLISH_COMPOSE_TWITTER_POST_SENT("Publish Inspector - Twitter Post sent"),

        /**
         * Tracks when a Facebook Post is successfully sent from inspector
         */
        PUBLISH_COMPOSE_FACEBOOK_POST_SENT("Publish Inspector - Facebook Post sent"),

        /**
         * Tracks when a LinkedIn Post is successfully sent from inspector
         */
        PUBLISH_COMPOSE_LINKEDIN_POST_SENT("Publish Inspector - LinkedIn Post sent"),

        /**
         * Tracks when an Instagram Post is successfully sent from inspector
         */
        PUBLISH_COMPOSE_INSTAGRAM_POST_SENT("Publish Inspector - Instagram Post sent"),

        /**
         * Tracks when a Youtube Post is successfully sent from inspector
         */
        PUBLISH_COMPOSE_YOUTUBE_POST_SENT("Publish Inspector - Youtube Post sent"),

        /**
         * Tracks when an image is successfully added within compose edit
         */
        PUBLISH_COMPOSE_EDIT_ADD_IMAGE("Publish Compose Edit - Added Image"),

        /**
         * Tracks when compose edit schedule is set
         */
        PUBLISH_COMPOSE_EDIT_SET_SCHEDULE("Publish Compose Edit - Set Schedule"),

        /**
         * Tracks when the labels are selected from compose edit
         */
        PUBLISH_COMPOSE_EDIT_LABELS_SELECTED("Publish Compose Edit - Tapped Labels"),

        /**
         * Tracks when the link shortener chosen from publish compose edit is selected
         */
        PUBLISH_COMPOSE_EDIT_LINK_SHORTENERS_SELECTED("Publish Compose Edit - Link Shortener Chosen"),

        /**
         * Tracks when accounts are selected within compose edit
         */
        PUBLISH_COMPOSE_EDIT_ACCOUNTS("Publish Compose Edit - Selected Accounts"),

        /**
         * Tracks when the message text is changed within compose edit
         */
        PUBLISH_COMPOSE_EDIT_TEXT_CHANGED("Publish Compose Edit - Message Text Changed"),

        /**
         * Tracks when the post is updated from compose edit
         */
        PUBLISH_COMPOSE_EDIT_POST_UPDATED("Publish Compose Edit - Existing Post Edited"),

        /**
         * Tracks when attachment is added to compose
         */
        PUBLISH_COMPOSE_ATTACHMENT_ADDED("Publish Compose Attachment Added"),

        /**
         * Tracks when attachment initiated from specific place
         */
        PUBLISH_COMPOSE_ATTACHMENT_SOURCE("Publish Compose Attachment Source"),

        /**
         * Tracks when attachment added from camera
         */
        PUBLISH_COMPOSE_ATTACHMENT_CAMERA("Camera"),

        /**
         * Tracks when attachment added from gallery
         */
        PUBLISH_COMPOSE_ATTACHMENT_LIBRARY("Library"),

        /**
         * Tracks when the edit option is selected from inspector for an unsupported network type.
         */
        PUBLISH_INSPECTOR_EDIT_NETWORK_NOT_SUPPORTED("Publish Inspector - Tapped Edit for unsupported network"),

        /**
         * Tracks when the edit option is selected from inspector
         */
        PUBLISH_INSPECTOR_EDIT_SELECTED("Publish Inspector - Tapped Edit"),

        /**
         * Tracks when the delete option is selected from inspector
         */
        PUBLISH_INSPECTOR_DELETE_SELECTED("Publish Inspector - Tapped Delete"),

        /**
         * Tracks when a post is approved
         */
        PUBLISH_INSPECTOR_POST_APPROVED("Publish Inspector - Tapped Approve"),

        /**
         * Tracks when a post is rejected
         */
        PUBLISH_INSPECTOR_POST_REJECTED("Publish Inspector - Tapped Reject"),

        /**
         * Tracks when an Instagram post is actioned from the inspector
         */
        PUBLISH_INSPECTOR_POST_TO_INSTAGRAM("Publish Inspector - Actioned Instagram Post"),

        /**
         * Tracks the action type of the event
         */
        PUBLISH_INSPECTOR_POST_TO_INSTAGRAM_PARAM_ACTION_TYPE("Action Type"),

        /**
         * Action type value when the post was published
         */
        PUBLISH_INSPECTOR_POST_TO_INSTAGRAM_PARAM_VALUE_PUBLISHED("Published"),

        /**
         * Action type value when the post was declined
         */
        PUBLISH_INSPECTOR_POST_TO_INSTAGRAM_PARAM_VALUE_DECLINED("Declined"),

        /**
         * Action type value when the post was ignored
         */
        PUBLISH_INSPECTOR_POST_TO_INSTAGRAM_PARAM_VALUE_IGNORED("Ignored"),

        /**
         * Param name when defining the network of the post that triggered the event
         */
        NETWORK_PARAM_NAME("Network"),

        /**
         * Param value when defining the network of the post that triggered the event
         */
        NETWORK_PARAM_FACEBOOK("Facebook"),

        /**
         * Param value when defining the network of the post that triggered the event
         */
        NETWORK_PARAM_TWITTER("Twitter"),

        /**
         * Param value when defining the network of the post that triggered the event
         */
        NETWORK_PARAM_LINKEDIN("Linkedin"),

        /**
         * Param value when defining the network of the post that triggered the event
         */
        NETWORK_PARAM_GOOGLE_PLUS("Google Plus"),

        /**
         * Param value when defining the network of the post that triggered the event
         */
        NETWORK_PARAM_YOUTUBE("Youtube"),

        /**
         * Param value when defining the network of the post that triggered the event
         */
        NETWORK_PARAM_PINTEREST("Pinterest"),

        /**
         * Param value when defining the network of the post that triggered the event
         */
        NETWORK_PARAM_INSTAGRAM("Instagram"),

        /**
         * Param value when defining the network of the post that triggered the event
         */
        NETWORK_PARAM_INSTAGRAM_BUSINESS("Instagram Business"),

        /**
         * Param value when defining the network of the post that triggered the event
         */
        NETWORK_PARAM_UNKNOWN("Unknown"),

        /**
         * Tracks when a Twitter Post is successfully updated from inspector
         */
        PUBLISH_COMPOSE_UPDATE_TWITTER_POST("Publish Inspector - Twitter Post updated"),

        /**
         * Tracks when a Facebook Post is successfully updated from inspector
         */
        PUBLISH_COMPOSE_UPDATE_FACEBOOK_POST("Publish Inspector - Facebook Post updated"),

        /**
         * Tracks when a LinkedIn Post is successfully updated from inspector
         */
        PUBLISH_COMPOSE_UPDATE_LINKEDIN_POST("Publish Inspector - LinkedIn Post updated"),

        /**
         * Tracks when an Instagram Post is successfully updated from inspector
         */
        PUBLISH_COMPOSE_UPDATE_INSTAGRAM_POST("Publish Inspector - Instagram Post updated"),

        /**
         * Tracks when a Youtube Post is successfully updated from inspector
         */
        PUBLISH_COMPOSE_UPDATE_YOUTUBE_POST("Publish Inspector - Youtube Post updated"),

        /**
         * Tracks when a video is displayed
         */
        POST_DISPLAY_VIDEO("Display Video"),

        /**
         * Tracks when a video starts playing
         */
        POST_PLAY_VIDEO("Play Video"),

        /**
         * Tracks when a video playback error occurs
         */
        VIDEO_PLAYBACK_ERROR("Video Playback Error"),

        /**
         * Tracks when the Send us Feedback button is tapped in menu
         */
        MORE_MENU_FEEDBACK("More - Send us Feedback selected"),

        /**
         * Tracks when Rate us on Google+ button is tapped in menu
         */
        MORE_MENU_RATE("More - Rate us on Google+ selected"),

        /**
         * Tracks when the Log out button is tapped in menu
         */
        MORE_MENU_LOGOUT("More - Log Out selected"),

        /**
         * Tracks when Privacy Policy is tapped in menu
         */
        MORE_MENU_PRIVACY_POLICY("More - Privacy Policy selected"),

        /**
         * Tracks when the system asks us to trim the memory we are using
         */
        TRIM_MEMORY_REQUESTED("Trim Memory Requested by OS"),

        /**
         * Tracks the max size of memory saved for the device
         */
        MEMORY_TRACKING("Max Memory Saved for Device"),

        /**
         * Track when the encrypted storage is cleared due to a decryption issue
         */
        ENCRYPTED_STORAGE_DECRYPTION_ISSUE("Encrypted Storage cleared on decryption issue"),

        /**
         * When a search is performed from quick search
         */
        QUICK_SEARCH_PERFORMED("Quick Search - Search performed"),

        /**
         * Tracks when a search is discarded from quick search
         */
        QUICK_SEARCH_DISCARDED("Quick Search - Search discarded"),

        /**
         * Tracks when a search is performed containing a boolean element
         */
        QUICK_SEARCH_CONTAINS_BOOLEAN("Quick Search - Search performed with boolean element"),

        /**
         * Tracks when a recent search is clicked from the recent searches list
         */
        QUICK_SEARCH_RECENT_SEARCH_SELECTED("Quick Search - Recent search selected"),

        /**
         * Tracks when the recent searches list is cleared
         */
        QUICK_SEARCH_RECENT_SEARCH_CLEARED("Quick Search - Recent searches cleared"),

        /**
         * Tracks when an inspector is displayed from quick search
         */
        QUICK_SEARCH_INSPECTOR_DISPLAYED("Quick Search - Inspector displayed"),

        /**
         * Tracks when the user requests the summary dashboard export
         */
        QUICK_SEARCH_SUMMARY_DASHBOARD_EXPORT("Quick Search - Summary Dashboard export"),

        /**
         * Tracks when user opens the summary dashboard in quick search
         */
        QUICK_SEARCH_SUMMARY_DASHBOARD_SELECTED("Quick Search - Summary Dashboard selected"),

        /**
         * Tracks when a push notification is received
         */
        PUSH_NOTIFICATION_RECEIVED("Push Notification Received"),

        /**
         * Parameter name associated with the event that contains the notification's type
         */
        PUSH_NOTIFICATION_TYPE_PARAM_NAME("Type"),

        /**
         * Engage Workflow Update notification push received
         */
        PUSH_NOTIFICATION_TYPE_ENGAGE_WORKFLOW_UPDATE("Engage Workflow Update"),

        /**
         * Publish Approval Required notification push received
         */
        PUSH_NOTIFICATION_TYPE_PUBLISH_APPROVAL_REQUIRED("Publish Approval Required"),

        /**
         * Publish Approval Approved notification push received
         */
        PUSH_NOTIFICATION_TYPE_PUBLISH_APPROVAL_APPROVED("Publish Post Approved"),

        /**
         * Publish Approval Rejected notification push received
         */
        PUSH_NOTIFICATION_TYPE_PUBLISH_APPROVAL_REJECTED("Publish Post Rejected"),

        /**
         * Publish Failed notification push received
         */
        PUSH_NOTIFICATION_TYPE_PUBLISH_FAILED("Publish Failed"),

        /**
         * Publish to Instagram notification push received
         */
        PUSH_NOTIFICATION_TYPE_PUBLISH_TO_INSTAGRAM("Publish to Instagram"),

        /**
         * Engage Threshold Alert notification push received
         */
        PUSH_NOTIFICATION_TYPE_ENGAGE_THRESHOLD_ALERT("Engage Threshold Alert"),

        /**
         * Publish Post Mention notification push received
         */
        PUSH_NOTIFICATION_TYPE_PUBLISH_POST_MENTION("Publish Post Mention"),

        /**
         * When a notification is received but not recognized
         */
        PUSH_NOTIFICATION_TYPE_UNKNOWN("Unknown"),

        /**
         * When a push notification is launched
         */
        PUSH_NOTIFICATION_INTERACTED("Push Notification Launched"),

        /**
         * When a notification of type custom sentiment model changed is received
         */
        PUSH_NOTIFICATION_TYPE_ADMIN_SENTIMENT_MODEL_CHANGED("Custom Sentiment Model Changed"),

        /**
         * When a notification of type social property de-authorized is received
         */
        PUSH_NOTIFICATION_TYPE_ADMIN_SOCIAL_PROPERTY_DEAUTHORIZED("Social Property De-Authorized"),

        /**
         * Analyze feed export report ready notification push received
         */
        PUSH_NOTIFICATION_TYPE_ANALYZE_FEED_EXPORT_READY("Analyze Feed Report Ready"),

        /**
         * Analyze report export ready notification push received
         */
        PUSH_NOTIFICATION_TYPE_ANALYZE_REPORT_READY("Analyze Report Ready"),

        /**
         * Analyze Real time Internal User Report notification push received
         */
        PUSH_NOTIFICATION_TYPE_ANALYZE_REALTIME_INTERNAL_USER_REPORT_READY("Analyze Realtime Internal User Report Ready"),

        /**
         * Analyze Internal User Report notification push received
         */
        PUSH_NOTIFICATION_TYPE_ANALYZE_INTERNAL_USER_REPORT_READY("Analyze Internal User Report Ready"),

        /**
         * Publish Promotion Success notification push received
         */
        PUSH_NOTIFICATION_TYPE_PUBLISH_PROMOTION_SUCCESS("Publish Promotion Success"),

        /**
         * Publish Promotion Failure notification push received
         */
        PUSH_NOTIFICATION_TYPE_PUBLISH_PROMOTION_FAILED("Publish Promotion Failed"),

        /**
         * Publish Promotion Rejected notification push was received
         */
        PUSH_NOTIFICATION_TYPE_PUBLISH_PROMOTION_APPROVAL_REJECTED("Publish Promotion Rejected"),

        /**
         * Publish Promotion Approved notification push was received
         */
        PUSH_NOTIFICATION_TYPE_PUBLISH_PROMOTION_APPROVAL_APPROVED("Publish Promotion Approved"),

        /**
         * Publish Promotion Approval required notification push was received
         */
        PUSH_NOTIFICATION_TYPE_PUBLISH_PROMOTION_APPROVAL_REQUIRED("Publish Promotion Approval Required"),

        /**
         * Publish Create Shared Content notification push was received
         */
        PUSH_NOTIFICATION_TYPE_PUBLISH_SHARED_CONTENT_CREATED("Publish Shared Content Created"),

        /**
         * Publish Share Shared Content notification push was received
         */
        PUSH_NOTIFICATION_TYPE_PUBLISH_SHARED_CONTENT_SHARED("Publish Shared Content Shared"),

        /**
         * Tracks when a notification is actioned from notification center
         */
        NOTIFICATION_CENTER_NOTIFICATION_INTERACTED("Notification Center Notification Actioned"),

        /**
         * Parameter name associated with the event that contains the notification's type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PARAM_NAME("Type"),

        /**
         * Engage Workflow Update notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_ENGAGE_WORKFLOW_UPDATE("Engage Workflow Update"),

        /**
         * Publish Approval Required notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_APPROVAL_REQUIRED("Publish Approval Required"),

        /**
         * Publish Approval Approved notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_APPROVAL_APPROVED("Publish Post Approved"),

        /**
         * Publish Approval Rejected notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_APPROVAL_REJECTED("Publish Post Rejected"),

        /**
         * Publish Failed notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_FAILED("Publish Failed"),

        /**
         * Publish to Instagram notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_TO_INSTAGRAM("Publish to Instagram"),

        /**
         * Engage Threshold Alert notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_ENGAGE_THRESHOLD_ALERT("Engage Threshold Alert"),

        /**
         * Workspace instagram business added to account
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_WORKSPACE_INSTAGRAM_BUSINESS_ADDED("Workspace Instagram Business Added"),

        /**
         * Publish Post Mention notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_POST_MENTION("Publish Post Mention"),

        /**
         * Custom sentiment model changed notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_ADMIN_SENTIMENT_MODEL_CHANGED("Custom Sentiment Model Changed"),

        /**
         * Social property de-authorized notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_ADMIN_SOCIAL_PROPERTY_DEAUTHORIZED("Social Property De-Authorized"),

        /**
         * Analyze feed export report ready notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_ANALYZE_FEED_EXPORT_READY("Analyze Feed Report Ready"),

        /**
         * Analyze report export ready notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_ANALYZE_REPORT_READY("Analyze Report Ready"),

        /**
         * Analyze Internal User Report Ready notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_ANALYZE_INTERNAL_USER_REPORT_READY("Analyze Internal User Report Ready"),

        /**
         * Analyze Realtime Internal User Report Ready notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_ANALYZE_REALTIME_INTERNAL_USER_REPORT_READY("Analyze Realtime Internal User Report Ready"),

        /**
         * Publish Promotion Success notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_PROMOTION_SUCCESS("Publish Promotion Success"),

        /**
         * Publish Promotion Failure notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_PROMOTION_FAILED("Publish Promotion Failed"),

        /**
         * Publish Promotion Rejected notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_PROMOTION_APPROVAL_REJECTED("Publish Promotion Rejected"),

        /**
         * Publish Promotion Approved notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_PROMOTION_APPROVAL_APPROVED("Publish Promotion Approved"),

        /**
         * Publish Promotion Approval required notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_PROMOTION_APPROVAL_REQUIRED("Publish Promotion Approval Required"),

        /**
         * Publish Create Shared Content notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_SHARED_CONTENT_CREATED("Publish Shared Content Created"),

        /**
         * Publish Share Shared Content notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_SHARED_CONTENT_SHARED("Publish Shared Content Shared"),

        /**
         * Publish Study Report Ready notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_STUDY_REPORT_READY("Publish Study Report Ready"),

        /**
         * Publish Study Report Failed notification type
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_PUBLISH_STUDY_REPORT_FAILED("Publish Study Report Failed"),

        /**
         * When a notification is selected in notification center and the action is unknown
         */
        NOTIFICATION_CENTER_NOTIFICATION_TYPE_UNKNOWN("Unknown"),

        /**
         * Tracks when a dashboard is selected
         */
        ANALYZE_DASHBOARD_SELECTED("Analyze - Dashboard Selected"),

        /**
         * Parameter name for the type of the selected dashboard
         */
        ANALYZE_DASHBOARD_PARAM_TYPE("Analyze - Dashboard Selected Type"),

        /**
         * Parameter value for the Social dashboard type
         */
        ANALYZE_DASHBOARD_PARAM_VALUE_SOCIAL("SOCIAL"),

        /**
         * Parameter value for the Facebook dashboard type
         */
        ANALYZE_DASHBOARD_PARAM_VALUE_FACEBOOK("FACEBOOK"),

        /**
         * Parameter value for the Twitter dashboard type
         */
        ANALYZE_DASHBOARD_PARAM_VALUE_TWITTER("TWITTER"),

        /**
         * Parameter value for the Instagram dashboard type
         */
        ANALYZE_DASHBOARD_PARAM_VALUE_INSTAGRAM("INSTAGRAM"),

        /**
         * Parameter value for the LinkedIn dashboard type
         */
        ANALYZE_DASHBOARD_PARAM_VALUE_LINKEDIN("LINKEDIN"),

        /**
         * Parameter value for the Youtube dashboard type
         */
        ANALYZE_DASHBOARD_PARAM_VALUE_YOUTUBE("YOUTUBE"),

        /**
         * Parameter value for the Google Plus dashboard type
         */
        ANALYZE_DASHBOARD_PARAM_VALUE_GOOGLE_PLUS("GOOGLE_PLUS"),

        /**
         * Parameter value for the Mixed dashboard type
         */
        ANALYZE_DASHBOARD_PARAM_VALUE_MIXED("MIXED"),

        /**
         * Parameter value for the Blank Template dashboard type
         */
        ANALYZE_DASHBOARD_PARAM_VALUE_BLANK_TEMPLATE("BLANK_TEMPLATE"),

        /**
         * Parameter value for the Sina Weibo dashboard type
         */
        ANALYZE_DASHBOARD_PARAM_VALUE_SINA_WEIBO("SINA_WEIBO"),

        /**
         * Parameter value for the Pinterest dashboard type
         */
        ANALYZE_DASHBOARD_PARAM_VALUE_PINTEREST("PINTEREST"),

        /**
         * Parameter value for an unknown dashboard type
         */
        ANALYZE_DASHBOARD_PARAM_VALUE_UNKNOWN("UNKNOWN"),

        /**
         * This is the parameter value for the engagement summary dashboard type. It is written in
         * upper case with underscores, like the other dashboard type values.
         */
        ANALYZE_DASHBOARD_PARAM_VALUE_ENGAGEMENT_SUMMARY("ENGAGEMENT_SUMMARY"),

        /**
         * This is the parameter value for the Instagram hashtag summary dashboard type. It follows
         * the same upper-case form as the other dashboard type values.
         */
        ANALYZE_DASHBOARD_PARAM_VALUE_INSTAGRAM_HASHTAG_SUMMARY("INSTAGRAM_HASHTAG_SUMMARY"),

        /**
         * Tracks when a dashboard is loaded
         */
        ANALYZE_DASHBOARD_LOADED("Analyze - Dashboard Loaded"),

        /**
         * After a dashboard is loaded, track how many card it contains
         */
        ANALYZE_DASHBOARD_LOADED_PARAM("Number of Cards in Dashboard"),

        /**
         * When the image proxy service returns a 401 Unauthorized
         */
        IMAGE_PROXY_UNAUTHORIZED("Image Proxy - 401 Unauthorized Token received"),

        /**
         * When Notifications center is loaded
         */
        NOTIFICATIONS_CENTER_LOADED("Notifications Center Loaded"),

        /**
         * Tracks when an Instagram image update is required
         */
        INSTAGRAM_IMAGE_UPDATE_REQUIRED("Instagram image update required"),

        /**
         * Tracks when an Instagram image update is not required
         */
        INSTAGRAM_IMAGE_UPDATE_NOT_REQUIRED("Instagram image update not required"),

        /**
         * Tracks each time Instagram Image Preview dialog is displayed, along with the changes required
         */
        INSTAGRAM_IMAGE_PREVIEW_DISPLAYED("Instagram Image Preview Displayed"),

        /**
         * Name of the parameter used when cropping and/or scaling an instagram image within the preview
         */
        INSTAGRAM_IMAGE_PREVIEW_DISPLAYED_PARAM_NAME("Changes Required"),

        /**
         * Value used when an instagram preview dialog was shown because cropping was required
         */
        INSTAGRAM_IMAGE_PREVIEW_DISPLAYED_VALUE_CROPPED("Cropped"),

        /**
         * Value used when an instagram preview dialog was shown because scaling was required
         */
        INSTAGRAM_IMAGE_PREVIEW_DISPLAYED_VALUE_SCALED("Scaled"),

        /**
         * Value used when an instagram preview dialog was shown because both cropping AND scaling requried
         */
        INSTAGRAM_IMAGE_PREVIEW_DISPLAYED_VALUE_CROPPED_AND_SCALED("Cropped and Scaled"),

        /**
         * Track when the image processed by the instagram preview is used
         */
        INSTAGRAM_IMAGE_PREVIEW_USED("Instagram Image Preview Content Used"),

        /**
         * Track when an instagram image preview is cancelled
         */
        INSTAGRAM_IMAGE_PREVIEW_CANCELLED("Instagram Image Preview Cancelled"),

        /**
         * Track when a throwable is generated and is enabled
         */
        THROWABLE_GENERATED("Throwable Generated");

        /**
         * Internal handling of the string
         */
        private final String mEventString;

        /**
         * Create a new EventKey with defined value
         *
         * @param eventString string associated with the enum
         */
        private EventKeys(final String eventString) {
            // The string is stored as given. Several constants share the same string, for example
            // "Unknown", "Type" and "Scheduled". Those strings therefore cannot be used to tell
            // the constants apart.
            mEventString = eventString;
        }

        /**
         * To string implementation uses the defined event key's string value
         *
         * @return event string value
         */
        @Override
        public String toString() {
            // This returns the display string, not the constant name. EventKeys.valueOf on this
            // result will not find the constant, because valueOf matches names such as
            // LOGIN_REQUEST.
            return mEventString;
        }
    }

    /**
     * Variable is true when the debug building variant is found.
     */
    private static volatile boolean IS_DEBUG;

    /**
     * This flag is set to true when analytics have been initialized
     */
    private static volatile boolean IS_INIT;

    /**
     * Initialize the usage analytics by determining the debug/prod mode from the application.
     *
     * @param application application context
     */
    public static void initialize(Application application) {
        // IS_DEBUG is written before IS_INIT on purpose. Both fields are volatile, so any thread
        // that sees IS_INIT as true also sees the IS_DEBUG value written here. If the order were
        // swapped, another thread could see IS_INIT true while IS_DEBUG still held its default of
        // false, and so treat a debug build as a release build for a short time.
        IS_DEBUG = EndpointHelper.isDebug(application);

        // Setting this flag is what turns on isEnabled, so it must stay the last step of
        // initialize. If initialize is called again, IS_DEBUG is recomputed, and the new value is
        // visible once this write is made.
        IS_INIT = true;
    }

    /**
     * Track a single occurrence of a event key
     *
     * @param eventKey key to track
     */
    public static void logEvent(final EventKeys eventKey) {
        // Calls made before initialize, or on a debug build, return without doing anything.
        // Callers do not need their own check.
        if(isEnabled()) {
            // No analytics backend is attached.
        }
    }

    /**
     * Track a single occurrence of a defined event key with parameters attached
     *
     * @param eventKey key to track
     * @param params to log
     */
    public static void logEvent(final EventKeys eventKey, final Map<String, String> params) {
        // This has the same gate as the single-key overload. The params map is only looked at
        // after the isEnabled check passes.
        if(isEnabled()) {
            // No analytics backend is attached.
        }
    }

    /**
     * Track an error and associate parameters with it.
     *
     * @param message string message containing what clients were doing or what actions were performed immediately
     *                before the error was occurring
     * @param handling string describing how the client was handling the error
     * @param error Throwable containing the error that was received.
     */
    public static void logError(final String message, final String handling, final Throwable error) {
        // This is gated the same way as logEvent. message, handling and error are not inspected
        // when tracking is off.
        if(isEnabled()) {
            // No analytics backend is attached.
        }
    }

    /**
     * Logs the current error by tracking the throwable's message and stack trace as parameters.
     * This call doesn't print the stack trace.
     *
     * @param error error to track
     */
    public static void logThrowable(final Throwable error) {
        // This overload never prints to standard error. Use the two-argument form with true to
        // also print the trace.
        logThrowable(error, false);
    }

    /**
     * Logs the current error by tracking the throwable's message and stack trace as parameters.
     *
     * @param error error to track
     * @param printStackTrace if set to true, prints the throwable's stack trace to standard error
     */
    public static void logThrowable(final Throwable error, final boolean printStackTrace) {
        // The stack trace is printed before, and apart from, the isEnabled check. Debug builds and
        // calls made before initialize still get the trace on standard error when they ask for it.
        if(printStackTrace) {
            // error must not be null. This call, and the getMessage and printStackTrace calls
            // further down, all dereference it.
            error.printStackTrace();
        }

        // Building the message and stack trace strings is skipped completely when tracking is off.
        // Debug builds therefore pay nothing for the formatting.
        if(isEnabled()) {
            // A HashMap is used because the message may be null, and HashMap accepts null values.
            final Map<String, String> data = new HashMap<>();
            // getMessage can return null for a throwable created without a message. In that case
            // the MESSAGE entry holds null instead of being left out.
            data.put("MESSAGE", error.getMessage());

            // The trace is written into memory, not to a stream. It is then stored as one string
            // value, which includes any "Caused by" sections that printStackTrace writes.
            StringWriter sw = new StringWriter();
            // The PrintWriter wraps an in-memory StringWriter and holds no system resource. That
            // is why it is not closed.
            error.printStackTrace(new PrintWriter(sw));
            // The full trace can be long. It is stored in one parameter value, with no length
            // limit applied here.
            data.put("STACK_TRACE", sw.toString());
            // This goes through logEvent, which checks isEnabled a second time. If tracking is
            // switched off between the two checks, the event is dropped.
            logEvent(EventKeys.THROWABLE_GENERATED, data);
        }
    }

    /**
     * Builds the session parameters as external or internal based on the user's client id
     */
    public static void logSessionAsExternalOrInternalUser() {
        // The method returns early when tracking is off, when no user details are stored, or when
        // the details have no user. This avoids a null dereference on the chained getters below.
        // AppUserSettings.INSTANCE is read again on each call, so the three reads are not one
        // snapshot.
        if(!isEnabled()
                || AppUserSettings.INSTANCE.getUserDetails() == null
                || AppUserSettings.INSTANCE.getUserDetails().getUser() == null) {
            // Nothing is recorded in this case, not even an external session. A session with no
            // user gets no client type.
            return;
        }

        // An ArrayMap suits this map, which holds a single entry. It uses less memory than a
        // HashMap at this size.
        final Map<String, String> params = new ArrayMap<>();
        // The client id alone decides whether the session counts as internal or external. The id
        // is passed on as is, without a null or empty check here.
        final int clientId = AppUserSettings.INSTANCE.getUserDetails().getUser().getClientId();

        // Any client id that is not recognized as internal falls into the external branch. There
        // is no third value for an unknown client.
        if(AppInternalClients.isClientInternal(clientId)) {
            // The parameter name is "Client Type" and the value is "Internal". Both come from the
            // enum's toString, so renaming an enum constant does not change what is recorded.
            params.put(EventKeys.SESSION_STARTED_PARAM_CLIENT_TYPE.toString(),
                    EventKeys.SESSION_STARTED_PARAM_VALUE_INTERNAL.toString());
        } else {
            // The same "Client Type" key is used as in the internal branch, with the value
            // "External". Exactly one of the two entries is ever put into the map.
            params.put(EventKeys.SESSION_STARTED_PARAM_CLIENT_TYPE.toString(),
                    EventKeys.SESSION_STARTED_PARAM_VALUE_EXTERNAL.toString());
        }

        logEvent(EventKeys.SESSION_STARTED, params);
    }

    /**
     * When analytics have been initialized and the app is built for production, track any logging. All other
     * situations, ignore it.
     *
     * @return true when analytics are enabled, false otherwise
     */
    private static boolean isEnabled() {
        // Tracking is on only when initialize has run and the build is not a debug build. Before
        // initialize, IS_INIT is still false, so every call is ignored. After initialize on a
        // release build the result is true. After initialize on a debug build it is false. The two
        // volatile fields are read one after the other, not as one snapshot.
        return UsageAnalytics.IS_INIT && !UsageAnalytics.IS_DEBUG;
    }
}
