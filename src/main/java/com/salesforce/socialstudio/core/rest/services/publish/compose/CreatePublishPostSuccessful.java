package com.salesforce.socialstudio.core.rest.services.publish.compose;

import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;

// This event should be posted when CreatePublishPost API request
// has returned a success response
public class CreatePublishPostSuccessful {
    /**
     * Holds the post exactly as it was sent in the create request.
     */
    private PublishPost mPublishPost;

    /**
     * Package-private, so only classes in this package can post this event.
     */
    CreatePublishPostSuccessful(final PublishPost post) {
        mPublishPost = post;
    }

    public PublishPost getPublishPost() {
        return mPublishPost;
    }
}
