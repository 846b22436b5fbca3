/*
 * Shows a video thumbnail that reports clicks as video media. setVideo stores the thumbnail and
 * video urls and loads the thumbnail at once, and every later layout change with non-zero bounds
 * loads it again into the same view. A click passes the stored video url to the listener, and does
 * nothing while no listener is set. Each constructor calls inflateSubViews, which assigns the
 * image view that setVideo loads into.
 */
package com.salesforce.socialstudio.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;

public class ImageViewWithPlayButton extends LinearLayout {

    // The image displayed as a preview
    private ImageView mImageView;

    // The url of the video opened when the preview is clicked
    private String mVideoUrl;

    private ContentMediaClickListener mImageClickListener;

    private String mThumbnailUrl;

    public ImageViewWithPlayButton(Context context) {
        super(context);
        inflateSubViews();
    }

    public ImageViewWithPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateSubViews();
    }

    public ImageViewWithPlayButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateSubViews();
    }

    /**
     * Passing null turns off click reporting, because onClick checks for a listener first.
     */
    public void setListener(ContentMediaClickListener imageClickListener) {
        mImageClickListener = imageClickListener;
    }

    public void inflateSubViews() {
        View v = View.inflate(getContext(), R.layout.image_view_with_play, this);
        mImageView = (ImageView) v.findViewById(R.id.image_preview_image);
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageClickListener != null) {
                    // Until setVideo has run, the url passed here is null.
                    mImageClickListener.contentMediaClicked(MediaType.VIDEO, mVideoUrl);
                }
            }
        });

        mImageView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // All four bounds at zero means the view has not been given a size yet, so the
                // load is skipped.
                if (left == 0 && top == 0 && right == 0 && bottom == 0) {
                    return;
                }
                // Layout can happen before setVideo, when there is no thumbnail to load.
                if (mThumbnailUrl != null) {
                    WebServicesUtils.setImage(mThumbnailUrl, mImageView, PictureFitHelper.FitType.FILL, SecureContentProxyHelper.getInstance(), 400, true, null, null);
                }
            }
        });
    }

    public void setVideo(String thumbnailUrl, String videoUrl) {
        // Stored so the layout listener can load the thumbnail again later.
        mThumbnailUrl = thumbnailUrl;
        mVideoUrl = videoUrl;
        WebServicesUtils.setImage(thumbnailUrl, mImageView, PictureFitHelper.FitType.FILL, SecureContentProxyHelper.getInstance(), 400, true, null, null);
    }
}
