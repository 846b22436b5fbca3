/*
 * Gson model for one dashboard, holding its cards and a data filter that reuses the engage column
 * filter type. Both fields stay null when the JSON omits them, and the getters return the stored
 * references directly.
 */
package com.salesforce.socialstudio.core.rest.models.analyze.dashboard;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumnExtendedDataFilter;

import java.io.Serializable;
import java.util.List;

public class AnalyzeDashboard implements Serializable {

    // region Variables

    @SerializedName("cards")
    private List<AnalyzeDashboardCard> mCards;

    @SerializedName("dataFilter")
    private EngageColumnExtendedDataFilter mDataFilter;

    // endregion

    // region Getters / Setters

    public EngageColumnExtendedDataFilter getDataFilter() {
        return mDataFilter;
    }

    public List<AnalyzeDashboardCard> getCards() {
        return mCards;
    }

    // endregion
}
