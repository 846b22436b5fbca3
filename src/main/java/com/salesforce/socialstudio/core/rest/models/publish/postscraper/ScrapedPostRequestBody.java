package com.salesforce.socialstudio.core.rest.models.publish.postscraper;

import com.google.gson.annotations.SerializedName;

import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * Model class of request body for POST request to preview a link.
 *
 */
public class ScrapedPostRequestBody {
    @SerializedName("url")
    private String mUrl;

    /**
     * Holds only the address to preview, sent under the "url" key.
     */
    @ParcelConstructor
    public ScrapedPostRequestBody(@ParcelProperty("mUrl") final String url) {
        mUrl = url;
    }

    @ParcelProperty("mUrl")
    public String getUrl() {
        return mUrl;
    }
}
