/*
 * Reply to a delete-post request. Gson reads the JSON "status" flag and the "response" post into
 * these fields, and the handler posts the object on the bus unchanged.
 */
package com.salesforce.socialstudio.core.rest.services.publish.compose;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;

public class DeletePublishPostResponse {

    @SerializedName("status")
    private boolean mStatus;

    public boolean getStatus() { return mStatus; }

    @SerializedName("response")
    private PublishPost mResponsePost;

    public PublishPost getResponsePost() {
        return mResponsePost;
    }
}
