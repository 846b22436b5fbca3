package com.salesforce.socialstudio.core.rest.services.publish.compose;

import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;

/**
 * Request to create a post, plus a flag saying whether the created post should be polled for
 * afterwards.
 */
public class CreatePublishPostEvent {

    private PublishPost mPost;

    // should we poll for the created post?
    private Boolean mPollForPost;

    /**
     * Generic post, polled for after creation
     * @param post The post to create
     */
    public CreatePublishPostEvent(PublishPost post) {
        mPost = post;
        // The one-argument form always asks for polling.
        mPollForPost = true;
    }

    /**
     * @param post The post to create
     * @param pollForPost Whether the created post should be polled for
     */
    public CreatePublishPostEvent(PublishPost post, boolean pollForPost) {
        mPost = post;
        mPollForPost = pollForPost;
    }

    public PublishPost getPost() {
        return mPost;
    }

    /**
     * Returns a boxed value, but both constructors set it, so it is never null.
     */
    public Boolean shouldPoll() { return mPollForPost; }
}
