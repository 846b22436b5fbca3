/*
 * Reply to an inspector post request, holding a "status" flag and the "response" post. The
 * constructor sets only the post, so an instance built that way has status false.
 */
package com.salesforce.socialstudio.core.rest.services.publish.compose;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;

public class GetPublishInspectorPostResponse {

    @SerializedName("status")
    private boolean mStatus;

    public boolean getStatus() { return mStatus; }

    @SerializedName("response")
    private PublishPost mResponsePost;

    public GetPublishInspectorPostResponse(final PublishPost post) {
        mResponsePost = post;
    }

    public PublishPost getResponsePost() {
        return mResponsePost;
    }
}
