/*
 * One social account attached to a gallery, read from JSON by Gson, with its owner, slug, avatar
 * URL and a numeric network type id.
 */
package com.salesforce.socialstudio.core.rest.models.analyze.gallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnalyzeGallerySocialProperty implements Serializable {

    @SerializedName("id")
    private String mId;
    @SerializedName("slug")
    private String mSlug;
    /**
     * Matched against the ids held by AnalyzeGallery.AnalyzeGalleryType to pick a per-network
     * gallery type or to detect a mixed list.
     */
    @SerializedName("networkTypeId")
    private int mNetworkTypeId;
    @SerializedName("avatarUrl")
    private String mAvatarURL;
    @SerializedName("owner")
    private AnalyzeGalleryOwner mOwner;

    public int getNetworkTypeId() {
        return mNetworkTypeId;
    }

    public String getAvatarURL() {
        return mAvatarURL;
    }

    public AnalyzeGalleryOwner getOwner() {
        return mOwner;
    }

    public String getSlug() {
        return mSlug;
    }

    public String getId() {
        return mId;
    }

}
