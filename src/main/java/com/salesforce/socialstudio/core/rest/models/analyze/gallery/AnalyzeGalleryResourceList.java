/*
 * Lists the resources a gallery draws on: social properties, topic profiles and a count, read from
 * JSON by Gson. AnalyzeGallery.getGalleryType reads all three to classify a gallery.
 */
package com.salesforce.socialstudio.core.rest.models.analyze.gallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AnalyzeGalleryResourceList implements Serializable {

    @SerializedName("socialProperties")
    private List<AnalyzeGallerySocialProperty> mSocialProperties;
    @SerializedName("topicProfiles")
    private List<AnalyzeGalleryTopicProfile> mTopicProfiles;
    /**
     * Compared with zero to decide whether a BLANK dashboard counts as a blank template.
     */
    @SerializedName("count")
    private int mCount;

    public List<AnalyzeGallerySocialProperty> getSocialProperties() {
        return mSocialProperties;
    }

    public List<AnalyzeGalleryTopicProfile> getTopicProfiles() {
        return mTopicProfiles;
    }

    public int getCount() {
        return mCount;
    }
}
