/*
 * Bus message posted once a like or unlike job finishes successfully, carrying the request that
 * started it.
 */
package com.salesforce.socialstudio.core.rest.services.engage.facebook.like;

public class PostFacebookLikeResponse {
    private PostFacebookLikeEvent mOriginalEvent;

    public PostFacebookLikeResponse(PostFacebookLikeEvent originalEvent) {
        mOriginalEvent = originalEvent;
    }

    public PostFacebookLikeEvent getOriginalEvent() {
        return mOriginalEvent;
    }
}
