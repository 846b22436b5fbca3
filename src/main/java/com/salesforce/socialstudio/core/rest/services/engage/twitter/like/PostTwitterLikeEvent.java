package com.salesforce.socialstudio.core.rest.services.engage.twitter.like;

import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;

/**
 * Event class for posting a twitter like.
 *
 */
public class PostTwitterLikeEvent {

    /**
     * Enum for posting a post as like or unlike.
     */
    public enum TwitterLikeType {
        /**
         * The handler acts only on these two values. A new constant would also need a branch in
         * twitterLike and in jobComplete, or no request is sent and no outcome is reported.
         */
        TWITTER_LIKE,
        TWITTER_UNLIKE,
    }

    /**
     * Holds the enum value for posting the post as like or unlike.
     */
    private TwitterLikeType mTwitterLikeType;

    /**
     * Holds the post id.
     */
    private String mTwitterPostId;

    /**
     * Holds the social property value.
     */
    private SocialProperty mSocialProperty;

    /**
     * Constructor for PostTwitterLikeEvent
     *
     * @param twitterLikeType
     * @param twitterPostId
     * @param socialProperty
     */
    public PostTwitterLikeEvent(TwitterLikeType twitterLikeType, String twitterPostId, SocialProperty socialProperty) {
        // socialProperty must be non-null and have a registration, because the handler reads its
        // registration id to build the request. Nothing is checked here.
        mTwitterLikeType = twitterLikeType;
        mTwitterPostId = twitterPostId;
        mSocialProperty = socialProperty;
    }

    /**
     * Gets twitter like type.
     *
     * @return
     */
    public TwitterLikeType getTwitterLikeType() {
        return mTwitterLikeType;
    }

    /**
     * Gets twitter post id.
     *
     * @return
     */
    public String getTwitterPostId() {
        return mTwitterPostId;
    }

    /**
     * Gets social property.
     *
     * @return
     */
    public SocialProperty getSocialProperty() {
        return mSocialProperty;
    }
}
