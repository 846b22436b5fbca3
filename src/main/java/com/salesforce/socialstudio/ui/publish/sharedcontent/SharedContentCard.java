/*
 * Fills a shared content card from one post, using views and fields inherited from
 * UseContentCommonCard. setCard stores the post and hands a view model to the feed section. It
 * shows the message and description only when present, and the use button and action row only for
 * posts that are both expired and enabled. It hides the delete controls, then sets the image and
 * engagement stats. A tap on the use button sends the stored post to the selected content
 * listener.
 */
package com.salesforce.socialstudio.ui.publish.sharedcontent;

import android.content.Context;
import android.view.View;

import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.utilities.PrettySmallNumbers;

import java.util.Locale;

public class SharedContentCard extends UseContentCommonCard {

    public SharedContentCard(Context context) {
        super(context);
    }

    public void setCard(PublishPost content) {

        // Stored so the click handler sends whichever post the card shows now, even after the card
        // is recycled.
        mContent = content;

        mSimpleFeedContents.setViewModel(new SharedContentViewModel(mContent));

        // A null message hides the text, but an empty one still shows, unlike the description
        // check below.
        if (mContent.getMessage() != null) {
            mPostContents.setVisibility(VISIBLE);
            mPostContents.setText(mContent.getMessage());
        } else {
            // The text is cleared as well as hidden so a reused card keeps no old message.
            mPostContents.setText(null);
            mPostContents.setVisibility(GONE);
        }

        if (mContent.getDescription() != null && !mContent.getDescription().equals("")) {
            mPostComments.setVisibility(VISIBLE);
            mPostComments.setText(mContent.getDescription());
        } else {
            mPostComments.setVisibility(GONE);
        }

        // A new listener is set on each bind, and it reads mContent at tap time.
        mUseContentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                useContentButtonWasClicked();
            }
        });

        // Both flags must be true for the use controls to show.
        if (mContent.isContentExpired() && mContent.isContentEnabled()) {
            mUseContentButton.setVisibility(VISIBLE);
            mContentActionLayout.setVisibility(VISIBLE);
        } else {
            mUseContentButton.setVisibility(GONE);
            mContentActionLayout.setVisibility(GONE);
        }

        mDeleteContentButton.setVisibility(GONE);

        mDeleteContentDividerView.setVisibility(GONE);

        setContentImage(mContent);

        buildNetworkStats(mContent);
    }

    public void buildNetworkStats(PublishPost content) {
        if (content.getMetrics() != null) {
            Locale locale = Locale.getDefault();
            // Total engagement is passed with a no-decimal format string and the average with a
            // one-decimal one.
            mTotalEngagements.setText(PrettySmallNumbers.convert(Double.valueOf(content.getMetrics().getEngagement()), "%.0f"));
            mAverageEngagements.setText(PrettySmallNumbers.convert(Double.valueOf(content.getMetrics().getAverageEngagement()), "%.1f"));

            // Without engagement rate data, the network stats are hidden.
            if (content.getMetrics().getEngagementRate() != null) {
                mStatsLayout.setVisibility(View.VISIBLE);
                mNetworkStatsLayout.setVisibility(View.VISIBLE);
                // Rates are shown with two decimals in the device locale, so 0.5 shows as 0.50, or
                // as 0,50 where the comma is the decimal mark.
                mTopNetworkStats.setText(String.format(locale, "%.2f", Float.valueOf(content.getMetrics().getEngagementRate().getTwitterCount())));
                mNextNetworkStats.setText(String.format(locale, "%.2f", Float.valueOf(content.getMetrics().getEngagementRate().getFacebookCount())));
            } else {
                hideNetworkStats();
            }

        } else {
            hideNetworkStats();
        }
    }

    /**
     * This method handles when the use post button is clicked for a specific card
     */
    private void useContentButtonWasClicked() {
        // The listener comes from setListeners, which the adapter calls before setCard on every
        // bind.
        mSelectedContentListener.useSelectedContent(mContent);
    }

}
