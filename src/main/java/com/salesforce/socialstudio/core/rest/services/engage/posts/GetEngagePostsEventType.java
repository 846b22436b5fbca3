package com.salesforce.socialstudio.core.rest.services.engage.posts;

/**
 * An enum to store the event type while polling.
 */
public enum GetEngagePostsEventType {
    /**
     * Set by default by the two-argument event constructor.
     */
    GET_ENGAGE_POSTS_EVENT_TYPE_INITIAL,
    /**
     * The only type that raises the post limit to 100.
     */
    GET_ENGAGE_POSTS_EVENT_TYPE_POLLING,
    GET_ENGAGE_POSTS_EVENT_TYPE_LOAD_MORE;
}
