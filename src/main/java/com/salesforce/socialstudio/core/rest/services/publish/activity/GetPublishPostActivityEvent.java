/*
 * Carries the ID of one post. PublishPostActivityEventHandler subscribes to this event and fetches
 * that post's activity.
 */
package com.salesforce.socialstudio.core.rest.services.publish.activity;

public class GetPublishPostActivityEvent {
    private String mPostId;

    public GetPublishPostActivityEvent(final String postId) {
        mPostId = postId;
    }

    public String getPostId() {
        return mPostId;
    }
}
