/*
 * Gson model for a dashboard card that exposes its numeric type id and a single URL path taken
 * from its provider list.
 */
package com.salesforce.socialstudio.core.rest.models.analyze.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AnalyzeDashboardCard implements Serializable {

    // region Variables

    public final static int ANALYZE_CARD_TYPE_POST_FEED_ID = 4;

    @SerializedName("cardTypeId")
    private int mCardTypeId;

    @SerializedName("cardProviders")
    private List<AnalyzeDashboardCardProvider> mCardProviders;

    // endregion

    // region Getters / Setters

    public String getCardURL() {
        String url = null;

        // Only the first provider's path is used. With providers [p1, p2] the result is p1's path,
        // and a null or empty list leaves the result null, so callers must handle a missing URL.
        if (mCardProviders != null && mCardProviders.size() > 0) {
            // Selecting the first provider
            url = mCardProviders.get(0).getPath();
        }

        return url;
    }

    public int getCardTypeId() {
        return mCardTypeId;
    }

    // endregion
}
