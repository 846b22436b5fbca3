package com.salesforce.socialstudio.ui.generic;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.ui.publish.compose.LinkPreviewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a scrollable view of all images in the provided
 * list of image URLs
 */
public class MultiImageHorizontalScrollView extends LinearLayout
{
    private LinearLayout mContentImagesLayout;
    private OverscrollHorizontalScrollView mContentImagesScrollView;
    private ContentMediaClickListener mContentImageListener = null;
    private LinkPreviewListener mLinkPreviewListener = null;
    /**
     * Read from the styleable at index 0 in the attribute constructors. Views built from code
     * alone keep false.
     */
    private boolean mIsImageViewHiddenButtonShown = false;

    /**
     * Contains a image url that is used as placeholder.
     */
    public static String PLACEHOLDER_IMAGE = "MultiImageHorizontalScrollViewPlaceholder";
    /**
     * Keeps the caller's list itself, and isActive reads from it.
     */
    private List<String> mImageURLs;
    private List<ImageViewWithHideButton> mImageViews = new ArrayList<ImageViewWithHideButton>();

    public MultiImageHorizontalScrollView(Context context)
    {
        super(context);
        inflateSubViews();
    }

    public MultiImageHorizontalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateSubViews();
        saveAttributes(attrs);
    }

    public MultiImageHorizontalScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        inflateSubViews();
        saveAttributes(attrs);
    }

    private void inflateSubViews()
    {
        View view = View.inflate(getContext(), R.layout.multi_image_horizontal_scroll_view, this);

        mContentImagesLayout = (LinearLayout) view.findViewById(R.id.multi_image_container);
        mContentImagesScrollView = (OverscrollHorizontalScrollView) view.findViewById(R.id.multi_image_scroll_view);
    }

    private void saveAttributes(AttributeSet attrs)
    {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MultiImageHorizontalScrollView);
        mIsImageViewHiddenButtonShown = a.getBoolean(0, false);
        a.recycle();
    }

    /**
     * Sets the list of image URLs to display
     */
    public void setImageURLs(List<String> imageURLs)
    {
        mImageURLs = imageURLs;
        setContentImages(mImageURLs);
    }

    /**
     * Sets the ContentImageListener to notify when a content image was clicked
     */
    public void setContentImageListener(ContentMediaClickListener listener)
    {
        mContentImageListener = listener;
    }

    /**
     * Sets the LinkPreviewListener to notify when a contents link preview remove button was clicked
     */
    public void setLinkPreviewListener(LinkPreviewListener listener)
    {
        this.mLinkPreviewListener = listener;
    }

    public boolean isActive()
    {
        return (mImageURLs != null && mImageURLs.size() > 0);
    }

    /**
     * Scroll to the end of the list of content
     */
    public void scrollToEnd()
    {
        // We don't know the width of the all the content until layout completes, so pass
        // the scrolling work into the layout queue.
        mContentImagesScrollView.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mContentImagesScrollView.getChildCount() > 0)
                {
                    View innerLayout = mContentImagesScrollView.getChildAt(0);
                    mContentImagesScrollView.scrollTo(innerLayout.getRight(), 0);
                }
            }
        });
    }

    /**
     * A null source leaves the current views and their visibility as they are. An equal count
     * reuses the existing views. Any other count rebuilds them all, and only a rebuild applies the
     * current listeners and hide-button flag.
     */
    private synchronized void setContentImages(List<String> source)
    {
        if ((mContentImagesLayout != null) && (source != null))
        {
            // Check if we have the same number of imageViews already
            if (source.size() == mImageViews.size())
            {
                // then just replace the images
                replaceExistingImagesWith(source);
            }
            else
            {
                // we have a change in the number of imageViews
                // remove all exisiting imageViews
                mImageViews.clear();
                mContentImagesLayout.removeAllViews();
                // determine the appropriate width
                int imageWidth;
                if (source.size() == 1)
                {
                    // In order for the padding to show when a single image is expanded, set the
                    // width of the ImageViewWithHideButton as the width of the devices screen without padding
                    DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
                    // Example: on a 1080 px screen, a single image is 1080 minus both side margins
                    // wide.
                    imageWidth = dm.widthPixels -
                            (SocialStudioApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.feed_card_content_margin) * 2);
                }

                else
                {
                    // With several images each takes 4/5 of the screen width (864 px on 1080), so
                    // the next one is partly in view.
                    imageWidth = Resources.getSystem().getDisplayMetrics().widthPixels * 4 / 5;
                }

                // create the image views
                int i = 0;
                for (String contentImage : source)
                {
                    int paddingRight = SocialStudioApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.feed_card_content_margin);
                    int paddingLeft = 0;

                    // Every view gets a right margin, and only the first also gets a left one, so
                    // the gaps between views and at both ends are one margin each.
                    if (i == 0)
                    {
                        paddingLeft = SocialStudioApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.feed_card_content_margin);
                    }

                    ImageViewWithHideButton imageViewWithHideButton = new ImageViewWithHideButton(mContentImagesLayout.getContext());
                    LayoutParams layoutParams = new LayoutParams(imageWidth, LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(paddingLeft, 0, paddingRight, 0);
                    imageViewWithHideButton.setLayoutParams(layoutParams);
                    mContentImagesLayout.addView(imageViewWithHideButton);

                    // Placeholder and null entries still get a view, which keeps the view count
                    // equal to the source size.
                    if (contentImage != null && !contentImage.equals(PLACEHOLDER_IMAGE))
                    {
                        imageViewWithHideButton.setImage(contentImage);
                    }

                    imageViewWithHideButton.showHideButton(mIsImageViewHiddenButtonShown);
                    imageViewWithHideButton.setListeners(mLinkPreviewListener, mContentImageListener);
                    mImageViews.add(imageViewWithHideButton);
                    i++;
                }
            }

            mContentImagesLayout.setVisibility(View.VISIBLE);
            mContentImagesScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills views that have no URL yet, or whose URL is no longer in the source, in order. URLs
     * already shown are skipped.
     */
    private synchronized void replaceExistingImagesWith(List<String> source)
    {
        // for all the new images
        for (String contentImage : source)
        {
            // Null and placeholder entries are skipped on this path.
            if (contentImage != null && !contentImage.equals(PLACEHOLDER_IMAGE))
            {
                //check if the existing images already include the imageUrl
                boolean alreadyContainsImageUrl = false;
                for (ImageViewWithHideButton imageViewWithHideButton : mImageViews)
                {
                    if (imageViewWithHideButton.getImageUrl() != null && imageViewWithHideButton.getImageUrl().equals(contentImage))
                    {
                        alreadyContainsImageUrl = true;
                        break;
                    }
                }

                if (!alreadyContainsImageUrl)
                {
                    // imageUrl is not in the existing list of imageViews
                    // add it to the first empty image, or the first one showing a URL no longer in the source
                    for (ImageViewWithHideButton imageViewWithHideButton : mImageViews)
                    {
                        if (imageViewWithHideButton.getImageUrl() == null || !source.contains(imageViewWithHideButton.getImageUrl()))
                        {
                            imageViewWithHideButton.setImage(contentImage);
                            break;
                        }
                    }
                }
            }
        }
    }

    private void setImageClickListener(ImageView imageView, final String contentImage)
    {
        if (mContentImageListener != null)
        {
            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (mContentImageListener != null)
                    {
                        mContentImageListener.contentMediaClicked(MediaType.IMAGE, contentImage);
                    }
                }
            });
        }
    }

    /**
     * Getter for ImageViews that are in the MultiImageHorizontalScrollView
     * @return List of ImageViews
     */
    public List<ImageView> getImageViews()
    {
        List<ImageView> imageViewList = new ArrayList<ImageView>();

        for (ImageViewWithHideButton imageViewWithHideButton : mImageViews)
        {
            imageViewList.add(imageViewWithHideButton.getImageView());
        }

        return imageViewList;
    }

}
