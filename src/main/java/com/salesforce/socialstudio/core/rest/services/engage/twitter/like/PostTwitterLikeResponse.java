package com.salesforce.socialstudio.core.rest.services.engage.twitter.like;

/**
 * Represents a response with reference to the requested event.
 *
 */
public class PostTwitterLikeResponse {

    /**
     * Holds the value of a requested event.
     */
    private PostTwitterLikeEvent mOriginalEvent;

    /**
     * Constructor for PostTwitterLikeResponse.
     *
     * @param originalEvent requested event.
     */
    public PostTwitterLikeResponse(PostTwitterLikeEvent originalEvent) {
        // Posted only after the job reports complete. It carries the request event back so
        // subscribers can match it to what they asked for.
        mOriginalEvent = originalEvent;
    }

    /**
     * Gets original event.
     *
     * @return
     */
    public PostTwitterLikeEvent getOriginalEvent() {
        return mOriginalEvent;
    }
}
