package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "errors" list. The message is null when the entry has no such key.
 */
public class CreatePostErrorResponseError {

    @SerializedName("message")
    private String mMessage;

    public String getMessage() {
        return mMessage;
    }
}
