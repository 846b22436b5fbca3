/*
 * Gson target for a response whose data field holds the gallery entries.
 */
package com.salesforce.socialstudio.core.rest.models.analyze.gallery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnalyzeGalleryList {

    @SerializedName("data")
    private List<AnalyzeGallery> mData;

    public List<AnalyzeGallery> getData() {
        return mData;
    }
}
