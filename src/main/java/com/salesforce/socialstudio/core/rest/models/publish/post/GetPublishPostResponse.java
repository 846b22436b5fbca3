/*
 * Carries a single-post reply: the success flag from "status" and the PublishPost from "response",
 * both read-only and left false or null if absent.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

public class GetPublishPostResponse {

    @SerializedName("status")
    private boolean mStatus;

    @SerializedName("response")
    private PublishPost mResponsePost;

    public boolean getStatus() {
        return mStatus;
    }

    public PublishPost getResponsePost() {
        return mResponsePost;
    }
}
