/*
 * Card view for one shared post that inflates its own layout and caches the child views for the
 * shared-content screen. setContentImage builds a list of media URLs from the post's assets and
 * hands it to setPostImage. setPostImage then shows the image view, or hides it and shows a spacer
 * in its place. setListeners passes the media-click listener on to the image helper and stores the
 * content listener. hideNetworkStats collapses the statistics section.
 */
package com.salesforce.socialstudio.ui.publish.sharedcontent;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAsset;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetType;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.ui.generic.ContentMediaClickListener;
import com.salesforce.socialstudio.ui.generic.ImageViewPlus;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.generic.feedcard.SimpleFeedCardContents;

import java.util.ArrayList;
import java.util.List;

public class UseContentCommonCard extends LinearLayout {

    protected TypeFaceTextView mPostContents;
    protected TypeFaceTextView mAverageEngagements;
    protected TypeFaceTextView mTotalEngagements;

    protected RelativeLayout mStatsLayout;
    protected RelativeLayout mNetworkStatsLayout;

    protected ImageViewPlus mImagePlusView;

    protected PublishPost mContent;
    protected List<String> mPostStringUrls;

    protected TypeFaceTextView mPostComments;

    protected Button mUseContentButton;

    protected Button mDeleteContentButton;

    protected View mHiddenSpacerView;
    protected LinearLayout mContentActionLayout;

    protected TypeFaceTextView mTopNetworkStats;
    protected TypeFaceTextView mNextNetworkStats;

    protected SimpleFeedCardContents mSimpleFeedContents;

    protected View mDeleteContentDividerView;
    protected View mStatsDividerView;

    protected ContentMediaClickListener mContentImageListener = null;
    protected UseSelectedContentListener mSelectedContentListener = null;

    /**
     * The layout is inflated during construction, so all cached view fields are set before any
     * setter can be called.
     */
    public UseContentCommonCard(final Context context) {
        super(context);
        inflateSubViews(context);
    }

    private void inflateSubViews(final Context context) {
        // Passing this as the root attaches the layout's children directly to this LinearLayout.
        View view = inflate(getContext(), R.layout.shared_content_layout, this);

        mPostContents = (TypeFaceTextView) view.findViewById(R.id.shared_content_post_data);
        // ImageViewPlus and SimpleFeedCardContents are helper objects rather than inflated views.
        // Each binds itself to views inside the inflated layout through its inflate call.
        mImagePlusView = new ImageViewPlus(context);
        mImagePlusView.inflateSubview(view);
        mHiddenSpacerView = view.findViewById(R.id.shared_content_hidden_margin);
        mPostComments = (TypeFaceTextView) view.findViewById(R.id.shared_content_card_user_comments);
        mSimpleFeedContents = new SimpleFeedCardContents(getContext());
        mSimpleFeedContents.inflateSubViews(view);

        mStatsDividerView = view.findViewById(R.id.shared_content_card_metrics_divider);
        mStatsLayout = (RelativeLayout) view.findViewById(R.id.shared_content_stats_layout);
        mNetworkStatsLayout = (RelativeLayout) view.findViewById(R.id.shared_content_network_stats_layout);
        mTotalEngagements = (TypeFaceTextView) view.findViewById(R.id.shared_content_card_stats_total);
        mAverageEngagements = (TypeFaceTextView) view.findViewById(R.id.shared_content_card_stats_average);
        mTopNetworkStats = (TypeFaceTextView) view.findViewById(R.id.shared_content_card_stat_item_avatar_1_status);
        mNextNetworkStats = (TypeFaceTextView) view.findViewById(R.id.shared_content_card_stat_item_avatar_2_status);

        mContentActionLayout = (LinearLayout) view.findViewById(R.id.content_action_area);
        mUseContentButton = (Button) view.findViewById(R.id.shared_content_use_content_button);
        mDeleteContentDividerView = view.findViewById(R.id.shared_content_divider_view);
        mDeleteContentButton = (Button) view.findViewById(R.id.shared_content_delete_content_button);

        SLDSHelper.updateFontBold(mUseContentButton);
        SLDSHelper.updateFontBold(mDeleteContentButton);
    }

    /**
     * The list from getAssetByType is extended with addAll, so it must be non-null and mutable.
     * Image assets come first, then video assets.
     */
    public void setContentImage(PublishPost content) {
        List<PublishAsset> assets = content.getAssetByType(PublishAssetType.IMAGE);
        assets.addAll(content.getAssetByType(PublishAssetType.VIDEO));

        // Get image
        mPostStringUrls = new ArrayList<>();
        // For example, two images and one video give three URLs in that order. A null asset or a
        // null URL is skipped, so the list can still end up empty, and the image is then hidden.
        if (assets.size() > 0) {
            for (PublishAsset aAsset : assets) {
                if (aAsset != null && aAsset.getUrl() != null) {
                    mPostStringUrls.add(aAsset.getUrl());
                }
            }
        } else {
            // This fallback is used only when there are no image or video assets. It takes the
            // first image URL from the first link's metadata. A link without usable metadata
            // images leaves the list empty.
            List<PublishAsset> links = content.getAssetByType(PublishAssetType.LINK);
            if (links.size() > 0 && links.get(0) != null) {
                PublishAssetMetadata metaData = links.get(0).getMetadata();
                if (metaData != null && metaData.getImages() != null) {
                    if (metaData.getImages().size() > 0 && metaData.getImages().get(0) != null) {
                        mPostStringUrls.add(metaData.getImages().get(0));
                    }
                }
            } else {
                // Without links the field becomes null rather than empty. setPostImage treats null
                // and empty the same way.
                mPostStringUrls = null;
            }
        }

        setPostImage(mPostStringUrls);
    }

    public void setPostImage(List<String> postStringUrls) {
        // When there is no image, the spacer view takes the image's place so the card keeps its
        // margin.
        if (postStringUrls == null || postStringUrls.size() == 0) {
            mImagePlusView.setVisibility(GONE);
            mHiddenSpacerView.setVisibility(VISIBLE);
        } else {
            mImagePlusView.setImageSet(postStringUrls);
            mHiddenSpacerView.setVisibility(GONE);
        }
    }

    /**
     * Hides the divider along with both stats layouts, so no empty gap is left behind.
     */
    public void hideNetworkStats() {
        mStatsDividerView.setVisibility(GONE);
        mStatsLayout.setVisibility(GONE);
        mNetworkStatsLayout.setVisibility(GONE);
    }

    /**
     * Media taps go straight from the image helper to contentListener. selectContentListener is
     * only kept in a field here.
     */
    public void setListeners(ContentMediaClickListener contentListener, UseSelectedContentListener selectContentListener) {
        mContentImageListener = contentListener;
        mImagePlusView.setContentImageClickedListener(mContentImageListener);

        mSelectedContentListener = selectContentListener;
    }

}
