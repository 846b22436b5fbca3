/*
 * Holds four negative-feedback counters for a published post, filled by Gson from snake_case JSON
 * keys and written and read by a parcel wrapper. Each getter's ParcelProperty name equals a
 * constructor parameter's name, which is how the wrapper pairs what it writes with what it passes
 * back in; both sides must be renamed together.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostMetricsNegativeFeedback {

    @SerializedName("report_spam_clicks")
    private long mReportSpamClicks;

    @SerializedName("hide_clicks")
    private long mHideClicks;

    @SerializedName("hide_all_clicks")
    private long mHideAllClicks;

    @SerializedName("unlike_page_clicks")
    private long mUnlikePageClicks;

    /**
     * Package-private: instances come from Gson, which sets fields by reflection, or from the
     * parcel wrapper in the same package.
     */
    @ParcelConstructor
    PublishPostMetricsNegativeFeedback(
            @ParcelProperty("mReportSpamClicks") final long reportSpamClicks,
            @ParcelProperty("mHideClicks") final long hideClicks,
            @ParcelProperty("mHideAllClicks") final long hideAllClicks,
            @ParcelProperty("mUnlikePageClicks") final long unlikePageClicks) {
        mReportSpamClicks = reportSpamClicks;
        mHideClicks = hideClicks;
        mHideAllClicks = hideAllClicks;
        mUnlikePageClicks = unlikePageClicks;
    }

    @ParcelProperty("mReportSpamClicks")
    public long getReportSpamClicks() {
        return mReportSpamClicks;
    }

    @ParcelProperty("mHideClicks")
    public long getHideClicks() {
        return mHideClicks;
    }

    @ParcelProperty("mHideAllClicks")
    public long getHideAllClicks() {
        return mHideAllClicks;
    }

    @ParcelProperty("mUnlikePageClicks")
    public long getUnlikePageClicks() {
        return mUnlikePageClicks;
    }
}
