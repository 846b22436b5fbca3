/*
 * Top-level Gson envelope for a dashboard response, returning the dashboards found under the JSON
 * key "data", or null if that key is absent.
 */
package com.salesforce.socialstudio.core.rest.models.analyze.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AnalyzeDashboardResponse implements Serializable {


    // region Variables

    @SerializedName("data")
    private List<AnalyzeDashboard> mData;

    // endregion

    // region Getters / Setters

    public List<AnalyzeDashboard> getData() {
        return mData;
    }

    // endregion
}
