/*
 * Holds the reply to a post activity request. Gson fills the activity list from the JSON
 * "response" field. The handler then stamps the requesting post's ID onto the reply before posting
 * it on the event bus.
 */
package com.salesforce.socialstudio.core.rest.services.publish.activity;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity;

import java.util.List;

public class GetPublishPostActivityEventResponse {

    @SerializedName("response")
    private List<PublishPostActivity> mResponse;

    /**
     * Set by the handler from the request event, not taken from the JSON "response" field.
     */
    private String mPostId;

    public void setPostId(String postId) {
        mPostId = postId;
    }

    public List<PublishPostActivity> getResponse() {
        return mResponse;
    }

    public String getPostId() {
        return mPostId;
    }
}
