/*
 * Holds the "errors" array of a failed post creation; null when the key is absent, so callers
 * should check before iterating.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreatePostErrorResponseObject {

    @SerializedName("errors")
    private List<CreatePostErrorResponseError> mErrors;

    public List<CreatePostErrorResponseError> getErrors() {
        return mErrors;
    }
}
