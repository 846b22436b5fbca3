/*
 * Event posted by PublishPostHandler after a draft post is created or updated successfully. It
 * holds that post, and its setter allows replacing it.
 */
package com.salesforce.socialstudio.core.rest.services.publish.compose;

import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;

public class SavedDraftEvent  {
    private PublishPost publishPost;

    public SavedDraftEvent(PublishPost publishPost) {
        this.publishPost = publishPost;
    }

    public PublishPost getPublishPost() {
        return publishPost;
    }

    public void setPublishPost(PublishPost publishPost) {
        this.publishPost = publishPost;
    }
}
