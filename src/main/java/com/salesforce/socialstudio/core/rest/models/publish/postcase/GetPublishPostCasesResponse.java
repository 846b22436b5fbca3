package com.salesforce.socialstudio.core.rest.models.publish.postcase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>
 *     Contains the response data of a post cases request: a status
 *     flag and the list of returned cases.
 * </p>
 */

public class GetPublishPostCasesResponse {
    @SerializedName("status")
    private boolean mStatus;

    /**
     * Gson leaves this null when the "response" key is absent, so check before iterating.
     */
    @SerializedName("response")
    private List<PublishPostCase> mResponseCases;

    public boolean getStatus() {
        return mStatus;
    }
    public List<PublishPostCase> getResponseCases() {
        return mResponseCases;
    }
}
