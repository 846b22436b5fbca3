/*
 * Wraps an error reply for post creation: Gson reads the "response" object, which in turn holds
 * the list of errors.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

public class CreatePostErrorResponse {

    @SerializedName("response")
    private CreatePostErrorResponseObject mResponse;

    public CreatePostErrorResponseObject getResponse() {
        return mResponse;
    }
}
