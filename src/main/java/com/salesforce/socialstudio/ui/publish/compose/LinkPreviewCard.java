/*
 * Card view that shows a scraped link preview (title, link, description and one image) and holds
 * the LinkPreview that goes with the post. setCard stores the preview, marks it as a thumbnail
 * link whose caption and url are its link, and loads the image at the preview's own index. The
 * hidden button clears the stored preview and tells the listener the user refused it. isActive
 * reports whether a preview is currently held, so after a refusal getLinkPreview returns null.
 */
package com.salesforce.socialstudio.ui.publish.compose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;

public class LinkPreviewCard extends LinearLayout {

    private ImageButton mHiddenButton;
    private TypeFaceTextView mTitleText;
    private TypeFaceTextView mUrlText;
    private TypeFaceTextView mSummaryText;
    private ImageView mImageView;
    private LinkPreviewListener mLinkPreviewListener;

    /**
     * Package-visible; null until setCard runs and again after the user refuses the preview, which
     * is what isActive checks.
     */
    LinkPreview mPreview;

    /**
     * Index of the preview image shown; reset to 0 on inflation and taken from the preview in
     * setCard.
     */
    private int mImageIndex;

    public LinkPreviewCard(Context context) {
        super(context);
        inflateSubViews();
    }

    public LinkPreviewCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateSubViews();
    }

    public LinkPreviewCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateSubViews();
    }

    public void setListener(LinkPreviewListener listener) {
        this.mLinkPreviewListener = listener;
    }

    public void inflateSubViews() {
        View vg = View.inflate(getContext(), R.layout.publish_link_preview, this);

        mImageIndex = 0;

        mTitleText = vg.findViewById(R.id.link_preview_title_text);
        mUrlText = vg.findViewById(R.id.link_preview_url_text);
        mSummaryText = vg.findViewById(R.id.link_preview_summary_text);
        mHiddenButton = vg.findViewById(R.id.link_preview_hidden_button);
        // setListener must be called before this button can be tapped, since the handler calls the
        // listener directly.
        mHiddenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPreview = null;
                mLinkPreviewListener.didRefuseLinkPreview();
            }
        });

        mImageView = vg.findViewById(R.id.link_preview_image);
    }

    /**
     * Changes the given preview in place rather than copying it, so the caller's object carries
     * the same flags afterwards.
     */
    public void setCard(LinkPreview preview) {
        mPreview = preview;
        mPreview.setSharedLink(false);
        mPreview.setThumbnail(true);
        mPreview.setLinkType("link");
        mPreview.setCaption(preview.getLink());
        mPreview.setUrl(preview.getLink());
        mImageIndex = preview.getIndex();
        mTitleText.setText(preview.getTitle());
        mUrlText.setText(preview.getLink());
        mSummaryText.setText(preview.getDescription());

        // The image is loaded only when the preview has images, and the preview's index picks
        // which one, so that index must be below the image count.
        if (preview.getImages().size() > 0) {
            // Loads the chosen image into mImageView with FILL fitting through the secure content
            // proxy helper.
            WebServicesUtils.setImage(
                    mPreview.getImages().get(mImageIndex),
                    mImageView,
                    PictureFitHelper.FitType.FILL,
                    SecureContentProxyHelper.getInstance(),
                    400L,
                    true,
                    null,
                    ContextCompat.getDrawable(mImageView.getContext(), R.drawable.default_image)
            );
        }
    }

    public void setImage(String imageIndex) {
    }

    public LinkPreview getLinkPreview() {
        return mPreview;
    }

    public boolean isActive() {
        return mPreview != null;
    }
}
