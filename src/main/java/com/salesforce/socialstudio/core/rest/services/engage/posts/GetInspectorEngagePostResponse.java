/*
 * Immutable wrapper carrying a single EngagePost, set once in the constructor and read back
 * through getPost.
 */
package com.salesforce.socialstudio.core.rest.services.engage.posts;

import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;

/**
 * Response holding the engage post fetched by inspector
 */
public class GetInspectorEngagePostResponse {
    private final EngagePost mPost;

    public GetInspectorEngagePostResponse(final EngagePost post) {
        mPost = post;
    }

    public EngagePost getPost() {
        return mPost;
    }
}
