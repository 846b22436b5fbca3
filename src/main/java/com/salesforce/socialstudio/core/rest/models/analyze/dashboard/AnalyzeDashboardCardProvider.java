/*
 * Gson model for one card provider's path, read from the JSON key "path" and left null when that
 * key is missing.
 */
package com.salesforce.socialstudio.core.rest.models.analyze.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnalyzeDashboardCardProvider implements Serializable {

    // region Variables

    @SerializedName("path")
    private String mPath;

    // endregion

    // region Getters/Setters

    public String getPath() {
        return mPath;
    }

    // endregion

}
