package com.salesforce.socialstudio.core.rest.models.publish.sharedcontent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * Model class of engagement rates of a post.
 */
public class EngagementRates implements Serializable {

    @SerializedName("facebook")
    private float mFacebookCount;

    @SerializedName("twitter")
    private float mTwitterCount;

    // This is required to create a dynamic engagement rate field since engagement rate can either be a
    // long or a class. See PublishPostMetricsDeserializer and EngagementRateDeserializer.
    private long mEngagementRate;

    /**
     * Per-network form; mEngagementRate stays 0.
     */
    @ParcelConstructor
    public EngagementRates(
            @ParcelProperty("mFacebookCount") final float facebook,
            @ParcelProperty("mTwitterCount") final float twitter) {
        mFacebookCount = facebook;
        mTwitterCount = twitter;
    }

    /**
     * Single-value form, built from a JSON number; both per-network counts stay 0.0.
     */
    public EngagementRates(long engagementRate) {
        mEngagementRate = engagementRate;
    }

    public long getEngagementRate() {
        return mEngagementRate;
    }

    public float getFacebookCount() {
        return mFacebookCount;
    }

    public float getTwitterCount() {
        return mTwitterCount;
    }

}
