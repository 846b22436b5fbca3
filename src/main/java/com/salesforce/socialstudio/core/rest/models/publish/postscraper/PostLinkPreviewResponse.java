package com.salesforce.socialstudio.core.rest.models.publish.postscraper;

import com.google.gson.annotations.SerializedName;

/**
 * Model class of the response from POST request of posting a link.
 *
 */
public class PostLinkPreviewResponse {

    @SerializedName("status")
    private boolean mStatus;

    /**
     * A single preview. Gson leaves it null when "response" is missing.
     */
    @SerializedName("response")
    private LinkPreview mLinkPreview;

    public boolean getStatus() {
        return mStatus;
    }

    public LinkPreview getLinkPreview() {
        return mLinkPreview;
    }
}
