/*
 * Request event for updating a post. The handler sends the post's ID and the post itself, so the
 * post must not be null.
 */
package com.salesforce.socialstudio.core.rest.services.publish.compose;

import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;

public class UpdatePublishPostEvent {

    private PublishPost mPost;

    public UpdatePublishPostEvent(PublishPost post) {
        mPost = post;
    }

    public PublishPost getPost() {
        return mPost;
    }
}
