/*
 * Bus message asking for a Facebook post to be liked or unliked. The handler picks the call from
 * the like type and sends the post id together with the registration and social network ids of the
 * social property.
 */
package com.salesforce.socialstudio.core.rest.services.engage.facebook.like;

import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;

public class PostFacebookLikeEvent {

    public enum FacebookLikeType {
        FACEBOOK_LIKE,
        FACEBOOK_UNLIKE
    }

    private FacebookLikeType mFacebookLikeType;
    private String mFacebookPostId;
    private SocialProperty mSocialProperty;

    public PostFacebookLikeEvent(FacebookLikeType likeType, String facebookPostId, SocialProperty socialProperty) {
        mFacebookLikeType = likeType;
        mFacebookPostId = facebookPostId;
        mSocialProperty = socialProperty;
    }

    public FacebookLikeType getFacebookLikeType() {
        return mFacebookLikeType;
    }

    public String getFacebookPostId() {
        return mFacebookPostId;
    }

    public SocialProperty getSocialProperty() {
        return mSocialProperty;
    }
}
