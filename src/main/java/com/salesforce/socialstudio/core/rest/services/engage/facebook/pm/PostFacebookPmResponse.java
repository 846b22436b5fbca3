/*
 * Bus message posted once a Facebook private-message job finishes successfully, carrying the
 * request that started it.
 */
package com.salesforce.socialstudio.core.rest.services.engage.facebook.pm;

public class PostFacebookPmResponse {
    private PostFacebookPMEvent mOriginalEvent;

    public PostFacebookPmResponse(PostFacebookPMEvent originalEvent) {
        mOriginalEvent = originalEvent;
    }

    public PostFacebookPMEvent getOriginalEvent() {
        return mOriginalEvent;
    }
}
