/*
 * One topic profile attached to a gallery, read from JSON by Gson with an id, title and owner.
 * AnalyzeGallery only checks whether any are present.
 */
package com.salesforce.socialstudio.core.rest.models.analyze.gallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnalyzeGalleryTopicProfile implements Serializable {

    @SerializedName("id")
    private String mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("owner")
    private AnalyzeGalleryOwner mOwner;

    public AnalyzeGalleryOwner getOwner() {
        return mOwner;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getId() {
        return mId;
    }
}
