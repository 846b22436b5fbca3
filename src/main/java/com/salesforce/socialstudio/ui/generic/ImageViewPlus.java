package com.salesforce.socialstudio.ui.generic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;

import java.util.List;

/**
 * Layout holding image urls displays the first image and then
 * indicates that, for each subsequent image, there are another + in text
 */
public class ImageViewPlus extends RelativeLayout {

    private ImageView mContentImage;

    private TypeFaceTextView mContentImageMoreImagesTextView;

    private ImageView mVideoIcon;

    private ContentMediaClickListener mContentImageListener = null;

    /**
     * Content kind reported by the last image fit. It is null until the fit callback of the current
     * load has run.
     */
    private PictureFitHelper.UrlContent mUrlContent;

    private OnLayoutChangeListener mLayoutChangeListener;

    /**
     * Constructs the layout from code
     * @param context the context the view is running in
     */
    public ImageViewPlus(Context context) {
        super(context);
    }

    /**
     * Call this method to inflate your subviews. This needs to be called by the subclass that uses this
     * ImageViewPlus since the includer layout has the subviews
     *
     * @param v the main view that is being included in the subclass's layout
     */
    public void inflateSubview(View v) {
        // These lookups fill the fields the other methods use. Until this runs, mContentImage is
        // null and setImageSet does nothing.
        mContentImage = (ImageView) v.findViewById(R.id.image_view_primary_image);
        mContentImageMoreImagesTextView = (TypeFaceTextView) v.findViewById(R.id.image_view_more_images_text_view);
        mVideoIcon = (ImageView) v.findViewById(R.id.image_view_video_icon);
    }

    /**
     * Display a list of image urls
     * @param contentImages the list of image urls to display
     */
    public void setImageSet(final List<String> contentImages) {
        if (mContentImage != null) {
            // Reloads the list on every layout pass with non-zero bounds, so the image is fit
            // again whenever the view gets or changes its size.
            if (mLayoutChangeListener != null) {
                mContentImage.removeOnLayoutChangeListener(mLayoutChangeListener);
            }
            mLayoutChangeListener = new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // the expected size has not been set yet
                    if (left == 0 && top == 0 && right == 0 && bottom == 0) {
                        return;
                    }
                    setContentImages(contentImages);
                }
            };
            mContentImage.addOnLayoutChangeListener(mLayoutChangeListener);
            // Loads right away as well. If the view has no size yet, the layout listener repeats
            // the load once it does.
            setContentImages(contentImages);
        }
    }


    /**
     * Updates the layout's visibility.
     *
     * @param visibility the new visibility for the layout
     */
    public void setVisibility(int visibility) {
        mContentImage.setVisibility(visibility);
        mContentImageMoreImagesTextView.setVisibility(visibility);
        super.setVisibility(visibility);
    }

    /**
     * Sets the content images
     *
     * @param contentImages List of image urls to display
     */
    private void setContentImages(List<String> contentImages) {
        // The icon is hidden before each load. Only the fit callback shows it again, when the
        // content turns out to be a video.
        mVideoIcon.setVisibility(View.GONE);

        if (mContentImage != null) {
            if (contentImages != null && !contentImages.isEmpty()) {
                displayFirstImageAndNumberOfOtherImages(contentImages);
            }
            else {
                // A null or empty list hides both the image and the counter.
                mContentImage.setVisibility(View.GONE);
                mContentImageMoreImagesTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Displays the first image of a list of images as well as the number of other images.
     *
     * @param contentImages the list of image urls
     */
    private void displayFirstImageAndNumberOfOtherImages(List<String> contentImages) {
        mContentImage.setVisibility(View.VISIBLE);
        // The click listener is only attached if one was registered before this point, so
        // setContentImageClickedListener has to be called before setImageSet.
        setImageClickListener(contentImages.get(0));
        mUrlContent = null;

        WebServicesUtils.setImage(contentImages.get(0), mContentImage, PictureFitHelper.FitType.FILL, SecureContentProxyHelper.getInstance(), 400, true, new PictureFitHelper.OnPictureFitFinishedListener() {
            @Override
            public void onPictureFitFinished(Bitmap bitmap, Matrix matrix, PictureFitHelper.UrlContent urlContent) {
                // Kept for the click handler, which maps it to a media type.
                mUrlContent = urlContent;
                int visible = urlContent == PictureFitHelper.UrlContent.VIDEO ? View.VISIBLE : View.GONE;
                mVideoIcon.setVisibility(visible);
            }
        }, null);

        if (contentImages.size() > 1) {
            // Counts only the images after the first, so three urls show "+2".
            String numImages = "+" + Integer.valueOf(contentImages.size() - 1).toString();
            mContentImageMoreImagesTextView.setText(numImages);
            mContentImageMoreImagesTextView.setVisibility(View.VISIBLE);
        }
        else {
            mContentImageMoreImagesTextView.setVisibility(View.GONE);
        }
    }

    public void setContentImageClickedListener(ContentMediaClickListener contentImageListener) {
        mContentImageListener = contentImageListener;
    }

    public void setImageClickListener(final String contentImageUrl) {
        if (mContentImageListener != null) {
            mContentImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContentImageListener != null) {
                        // Anything other than IMAGE is reported as VIDEO. That includes null,
                        // before the fit has finished.
                        MediaType mediaType = mUrlContent == PictureFitHelper.UrlContent.IMAGE ? MediaType.IMAGE : MediaType.VIDEO;
                        mContentImageListener.contentMediaClicked(mediaType, contentImageUrl);
                    }
                }
            });
        }
    }
}
