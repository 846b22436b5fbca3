/*
 * Error report posted on the bus when a REST request fails. It names the failed request through
 * ErrorRequestType and carries the event that triggered it. Each constructor fills at most one
 * cause: the Throwable for a transport or conversion failure, the APIError for an error HTTP
 * response, or neither. Subscribers filter on the request type and then inspect whichever cause
 * getter returns non-null.
 */
package com.salesforce.socialstudio.core.rest.services.events;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class ErrorEvent extends BaseEvent {

    /**
     * One value per kind of request that handlers report; each handler passes its own constant, so
     * subscribers can route an error to the code that issued the request.
     */
    public enum ErrorRequestType {
        GET_PERMISSIONS,
        GET_WORKSPACES,
        GET_WORKSPACE,
        GET_WORKSPACE_PUBLISH_MACROS,
        GET_WORKSPACE_PUBLISH_MACRO_TARGETING,
        GET_AUTH_REVOCATION,
        GET_ENGAGE_POSTS_INITAL,
        GET_ENGAGE_POSTS_POLLING,
        GET_ENGAGE_POSTS_MORE,
        GET_ENGAGE_COLUMNS,
        GET_ENGAGE_TABS,
        GET_PUBLISH_CALENDAR_ITEMS,
        GET_PUBLISH_POST_ACTIVITY,
        GET_SOCIALSTUDIO_USERS,
        GET_ENGAGE_LABELS,
        GET_ENGAGE_WORKFLOW_UPDATES,
        GET_ENGAGE_WORKFLOW_LOOKUP,
        SET_ENGAGE_WORKFLOW_CLASSIFICATION,
        SET_ENGAGE_WORKFLOW_PRIORITY,
        SET_ENGAGE_WORKFLOW_SENTIMENT,
        SET_ENGAGE_WORKFLOW_CREATE_NOTE,
        SET_ENGAGE_WORKFLOW_CREATE_NOTE_REPLY,
        SET_ENGAGE_WORKFLOW_STATUS,
        SET_ENGAGE_WORKFLOW_ASSIGNMENT,
        SET_ENGAGE_WORKFLOW_POST_LABELS,
        SET_ENGAGE_WORKFLOW_POST_LABELS_DELETE,
        SET_ENGAGE_WORKFLOW_HIDE,
        SET_ENGAGE_WORKFLOW_UNHIDE,
        GET_SOCIAL_PROPERTIES,
        POST_TWITTER_LIKE,
        POST_TWITTER_UNLIKE,
        POST_FACEBOOK_LIKE,
        POST_FACEBOOK_UNLIKE,
        CREATE_PUBLISH_POST,
        GET_PUBLISH_POST,
        GET_PUBLISH_POST_INSPECTOR,
        UPDATE_PUBLISH_POST,
        DELETE_PUBLISH_POST,
        GET_PUBLISH_CASES,
        GET_PUBLISH_LABELS,
        GET_JOB_STATUS,
        GET_TOPICS,
        POST_FACEBOOK_COMMENT,
        POST_FACEBOOK_PM,
        POST_LINK_PREVIEW,
        GET_USER_DETAILS,
        GET_CLIENT_FEATURES,
        GET_CLIENT_ATTRIBUTES,
        GET_PUBLISH_LINK_SHORTENERS,
        PATCH_PUBLISH_CASE,
        GET_V1_SOCIALCLOUD_TOKEN,
        REVOKE_V1_SOCIALCLOUD_TOKEN,
        GET_SOCIAL_STUDIO_COOKIE,
        POST_CREATE_TOPIC_PROFILE,
        PUT_APPLY_QUERY_QUICK_SEARCH,
        GET_POSTS_QUICK_SEARCH,
        GET_UPLOADER_TOKEN,
        GET_ANALYZE_TEMPLATES,
        GET_ANALYZE_GALLERIES,
        GET_PUSH_DEVICE,
        DELETE_PUSH_DEVICE,
        REGISTER_PUSH_DEVICE,
        UPLOAD_IMAGE,
        UPLOAD_VIDEO,
        GET_ANALYZE_DASHBOARD_DETAILS,
        GET_PUBLISH_TASKS,
        GET_MEDIA_TYPES_EVENT,
        GET_SHARED_CONTENT,
        GET_PUBLISH_DRAFTS,
        GET_ENGAGE_INSPECTOR_POST,
        GET_ENGAGE_INSPECTOR_CONVERSATION,
        GET_POST_AUTHOR,
        UPDATE_POST_TARGETS,
        GET_ENGAGE_MACROS,
        EXECUTE_ENGAGE_MACRO,
        GET_NOTIFICATION_CENTER_NOTIFICATIONS,
        UPDATE_NOTIFICATION_CENTER_NOTIFICATIONS
    }

    private ErrorRequestType mErrorRequestType;
    private Throwable mThrowable;
    /**
     * Set in every constructor alongside super(event) and returned by the overriding getEvent, so
     * subscribers get exactly the object passed in, whatever BaseEvent does with it.
     */
    private Object mEvent;
    private APIError mAPIError;

    /**
     * Neither mThrowable nor mAPIError is set, so both cause getters return null for this form.
     */
    public ErrorEvent(ErrorRequestType errorRequestType, Object event) {
        super(event);
        mErrorRequestType = errorRequestType;
        mEvent = event;
    }

    /**
     * The form used from onFailure; getAPIError stays null.
     */
    public ErrorEvent(ErrorRequestType errorRequestType, Throwable throwable, Object event) {
        super(event);
        mThrowable = throwable;
        mErrorRequestType = errorRequestType;
        mEvent = event;
    }

    /**
     * The form used for non-success HTTP responses; getThrowable stays null.
     */
    public ErrorEvent(ErrorRequestType errorRequestType, APIError error, Object event) {
        super(event);
        mErrorRequestType = errorRequestType;
        mEvent = event;
        mAPIError = error;
    }


    public ErrorRequestType getErrorRequestType() {
        return mErrorRequestType;
    }

    /**
     * Overridden to return the field set by the constructors rather than the superclass value.
     */
    @Override
    public Object getEvent() {
        return mEvent;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }


    public APIError getAPIError() {
        return mAPIError;
    }
}
