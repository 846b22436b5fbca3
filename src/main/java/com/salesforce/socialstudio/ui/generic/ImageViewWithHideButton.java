package com.salesforce.socialstudio.ui.generic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.salesforce.socialstudio.ui.publish.compose.LinkPreviewListener;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;

/**
 * Acts as its own fit listener. Every load started by setImage reports back through
 * onPictureFitFinished, which records the content kind and toggles the video overlay.
 */
public class ImageViewWithHideButton extends LinearLayout implements PictureFitHelper.OnPictureFitFinishedListener {

    // To allow the user to remove the image preview
    private Button mHiddenButton;

    // The image displayed as a preview
    private ImageView mImageView;

    // The url of the image contained in the image view
    private String mImageUrl;

    // An image view that acts as a Clear Button
    private ImageView mHideImageView;

    private LinkPreviewListener mLinkPreviewListener;

    private ImageView mVideoImageView;

    private PictureFitHelper.UrlContent mUrlContent;

    private ContentMediaClickListener mImageClickListener;

    /**
     * Contructs an imageviewwithhidebutton from code
     *
     * @param context The context the view is running in
     */
    public ImageViewWithHideButton(Context context) {
        super(context);
        inflateSubViews();
    }

    /**
     * Constructs an imageviewwithhidebutton from XML
     *
     * @param context The context the view is running in
     * @param attrs The attributes of the XML tag that is inflating the view
     */
    public ImageViewWithHideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateSubViews();
    }

    /**
     * Constructs an imageviewwithhidebutton from XML
     *
     * @param context The context the view is running in
     * @param attrs The attributes of the XML tag that is inflating the view
     * @param defStyle The default style of the XML tag that is inflating the view
     */
    public ImageViewWithHideButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateSubViews();
    }

    public void onPictureFitFinished(Bitmap bitmap, Matrix matrix, PictureFitHelper.UrlContent urlContent) {
        mUrlContent = urlContent;
        boolean visible = urlContent == PictureFitHelper.UrlContent.VIDEO;
        this.showVideoIcon(visible);
    }

    /**
     * Sets the listeners for specific actions performed on the image view
     *
     * @param linkPreviewListener notified when the image preview is removed
     * @param imageClickListener notified when the image is clicked
     */
    public void setListeners(LinkPreviewListener linkPreviewListener, ContentMediaClickListener imageClickListener) {
        mLinkPreviewListener = linkPreviewListener;
        mImageClickListener = imageClickListener;
    }

    /**
     * Inflates the sub views contained in the hide button imageview
     */
    public void inflateSubViews() {
        // Inflates with this view as the parent, so the layout's children are attached here and
        // found through v.
        View v = View.inflate(getContext(), R.layout.publish_image_preview, this);

        mHiddenButton = (Button) v.findViewById(R.id.image_preview_hidden_button);
        mHiddenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is handed to the listener first and cleared afterwards. With no listener
                // set, a tap changes nothing and the url is kept.
                if (mLinkPreviewListener != null) {
                    mLinkPreviewListener.didRemoveImagePreview(mImageUrl);
                    mImageUrl = null;
                }
            }
        });
        mHideImageView = (ImageView) v.findViewById(R.id.clear_image_preview);
        mVideoImageView = (ImageView) v.findViewById(R.id.image_view_video_icon);
        mImageView = (ImageView) v.findViewById(R.id.image_preview_image);
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageClickListener != null) {
                    // Only VIDEO maps to VIDEO. A null kind, before the fit has finished, counts
                    // as IMAGE.
                    MediaType mediaType = mUrlContent == PictureFitHelper.UrlContent.VIDEO ? MediaType.VIDEO : MediaType.IMAGE;
                    // mImageUrl is null before setImage and after the preview was removed.
                    mImageClickListener.contentMediaClicked(mediaType, mImageUrl);
                }
            }
        });
    }

    /**
     * Shows or hides the "Remove" button together with the image view acting as a "Clear" button
     *
     * @param show whether or not the user actually sees the Clear button
     */
    public void showHideButton(boolean show) {
        // The button and the clear icon are always shown or hidden together.
        int visibility = show ? View.VISIBLE : View.GONE;
        mHiddenButton.setVisibility(visibility);
        mHideImageView.setVisibility(visibility);
    }

    /**
     * Shows the play video overlay
     *
     * @param show should we show the video play overlay
     */
    public void showVideoIcon(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mVideoImageView.setVisibility(visibility);
    }

    /**
     * Sets and loads the url of the image displayed in the imageview
     */
    public void setImage(String imageUrl) {
        mImageUrl = imageUrl;
        // Hides the overlay and clears the old bitmap before loading, so the previous url's
        // picture and icon do not show while the new one loads. The icon only comes back through
        // onPictureFitFinished.
        showVideoIcon(false);
        WebServicesUtils.resetImage(mImageView);
        WebServicesUtils.setImage(imageUrl, mImageView, PictureFitHelper.FitType.FILL, SecureContentProxyHelper.getInstance(), 400, true, this, null);
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public ImageView getImageView() {
        return mImageView;
    }
}
