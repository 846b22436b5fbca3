/*
 * Carries a label listing reply: Gson sets the success flag from "status" and the list of
 * PublishLabel entries from "response", and both are exposed read-only.
 */
package com.salesforce.socialstudio.core.rest.models.publish.labels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetPublishLabelsResponse implements Serializable {

    @SerializedName("status")
    private boolean mStatus;

    /**
     * Null rather than empty when the JSON has no "response" key, since Gson leaves absent fields
     * unset.
     */
    @SerializedName("response")
    private List<PublishLabel> mResponseLabels;

    public GetPublishLabelsResponse() {
        // Default constructor used by GSON
    }

    public boolean getStatus() {
        return mStatus;
    }

    public List<PublishLabel> getResponseLabels() {
        return mResponseLabels;
    }
}
