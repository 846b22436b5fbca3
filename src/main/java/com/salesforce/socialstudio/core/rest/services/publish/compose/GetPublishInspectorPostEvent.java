package com.salesforce.socialstudio.core.rest.services.publish.compose;

/**
 * Request for a single post by ID. The poll flag travels with the event for subscribers to read.
 */
public class GetPublishInspectorPostEvent {
    private String mPublishPostId;

    // whether we should poll for the publish post or not
    private boolean mPollForPost;

    public GetPublishInspectorPostEvent(String publishPostId, boolean pollForPost) {
        mPublishPostId = publishPostId;
        mPollForPost = pollForPost;
    }

    public String getPublishPostId() { return mPublishPostId; }

    public boolean shouldPollForPost() { return mPollForPost; }
}
