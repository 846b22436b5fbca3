package com.salesforce.socialstudio.core.rest.services.publish.compose;

import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;

// This event should be posted when the user wants to get a specific publish post
public class GetPublishPostEvent {
    /**
     * Only this post's ID is sent. The fetched version arrives separately as a
     * GetPublishPostResponse.
     */
    private PublishPost mPublishPost;

    public GetPublishPostEvent(final PublishPost post) {
        mPublishPost = post;
    }

    public PublishPost getPublishPost() { return mPublishPost; }
}
