/*
 * Shows a row of media thumbnails inside a horizontally scrolling container that is inflated from
 * a layout. setMedia clears the container and adds one view per item: images become
 * ImageViewWithHideButton and videos ImageViewWithPlayButton, each sized from the screen width and
 * given margins. The click listener and the hide-button flag are read while the views are built,
 * so setContentImageListener must be called before setMedia for the views to get it. The flag is
 * read from XML only in the two constructors that take an AttributeSet. getImageViews exposes the
 * inner image views of the image items.
 */
package com.salesforce.socialstudio.ui.generic;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.ui.generic.feedcard.ContentMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * This view allows to display a series of images dynamically by giving
 * the impression to the user that they can be scrolled horizontally through.
 *
 */
public class MultimediaHorizontalScrollView extends LinearLayout
{
    /**
     * Mutable shared marker; an item whose image URL equals this string still gets a view, but no
     * image or video is loaded into it.
     */
    public static String PLACEHOLDER_IMAGE = "MultiImageHorizontalScrollViewPlaceholder";

    private LinearLayout mContentImagesLayout;
    private OverscrollHorizontalScrollView mContentImagesScrollView;
    private List<ContentMedia> mMedia;

    private ContentMediaClickListener mContentImageListener = null;
    private boolean mIsImageViewHiddenButtonShown = false;

    /**
     * Holds only the image items from the last setMedia call, in display order; videos are not
     * tracked here.
     */
    private List<ImageViewWithHideButton> mImageViews = new ArrayList<>();

    public MultimediaHorizontalScrollView(Context context)
    {
        super(context);
        inflateSubViews();
    }

    public MultimediaHorizontalScrollView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        inflateSubViews();
        saveAttributes(attributeSet);
    }

    public MultimediaHorizontalScrollView(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
        inflateSubViews();
        saveAttributes(attributeSet);
    }

    private void inflateSubViews()
    {
        // Attaches the inflated layout to this view and looks up the container and scroll view by
        // id; if the layout lacks the container id, setContentMedia does nothing.
        View view = inflate(getContext(), R.layout.multi_image_horizontal_scroll_view, this);
        mContentImagesLayout = view.findViewById(R.id.multi_image_container);
        mContentImagesScrollView = view.findViewById(R.id.multi_image_scroll_view);
    }

    private void saveAttributes(AttributeSet attributeSet)
    {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.MultiImageHorizontalScrollView);

        // Reads the styleable's attribute at index 0, defaulting to false when XML does not set
        // it.
        mIsImageViewHiddenButtonShown = typedArray.getBoolean(0, false);

        typedArray.recycle();
    }

	public void setMedia(List<ContentMedia> contentMedia) {
        // Replaces any earlier media; a null list throws in setContentMedia when its size is read.
        mMedia = contentMedia;
        setContentMedia(contentMedia);
	}

	public void setContentImageListener(ContentMediaClickListener listener)
    {
        this.mContentImageListener = listener;
    }

    /**
     * Synchronized on this view so two rebuilds cannot interleave their clear and add steps.
     */
    private synchronized void setContentMedia(List<ContentMedia> contentMedia)
    {
        // Ensure that we have a holder to place the loaded images
        if(mContentImagesLayout != null)
        {
            // Cleared along with the container so getImageViews reflects only the new media.
            mImageViews.clear();

            mContentImagesLayout.removeAllViews();

            // Get the size of the screen to calculate the over scroll effect
            int imageWidth;
            // Example with a 1080 px screen and a 16 px margin: a single item is 1080 - 32 = 1048
            // px wide, filling the width inside the margins. With several items each is 1080 * 4 /
            // 5 = 864 px, so the next one shows at the edge. An empty list takes the else branch
            // and adds nothing.
            if(contentMedia.size() == 1)
            {
                int screenWidthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
                int horizontalMargins = 2 * (SocialStudioApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.feed_card_content_margin)); // On either side
                imageWidth = screenWidthPixels - horizontalMargins;
            }
            else
            {
                // Multiplying before dividing keeps integer precision: 1084 * 4 / 5 gives 867,
                // while 1084 / 5 * 4 would give 864.
                imageWidth = (Resources.getSystem().getDisplayMetrics().widthPixels * 4) / 5;
            }

            int position = 0;
            for (ContentMedia media : contentMedia)
            {
                int rightMargin = SocialStudioApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.feed_card_content_margin);
                // Every item gets a right margin but only the first gets a left one, giving one
                // margin at each end and one between neighbours. Position counts all items, so if
                // the first item is neither image nor video, no item gets a left margin.
                int leftMargin = (position == 0) ? SocialStudioApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.feed_card_content_margin) : 0;

                // Media of any other type add no view.
                if(media.getMediaType() == MediaType.IMAGE)
                {
                    adImageToView(media, imageWidth, rightMargin, leftMargin);
                }
                else if(media.getMediaType() == MediaType.VIDEO)
                {
                    addVideoToView(media, imageWidth, rightMargin, leftMargin);
                }
                position++;
            }

            mContentImagesLayout.setVisibility(VISIBLE);
            mContentImagesScrollView.setVisibility(VISIBLE);
        }
    }

    private void adImageToView(ContentMedia media, int imageWidth, int rightMargin, int leftMargin)
    {
        ImageViewWithHideButton imageView = new ImageViewWithHideButton(mContentImagesLayout.getContext());
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(imageWidth, LayoutParams.MATCH_PARENT);
        imageViewLayoutParams.setMargins(leftMargin, 0, rightMargin, 0);
        imageView.setLayoutParams(imageViewLayoutParams);

        mContentImagesLayout.addView(imageView);

        // This is for the placeholder view so that we don't need to display an image
        if(!media.getImageUrl().equals(MultimediaHorizontalScrollView.PLACEHOLDER_IMAGE))
        {
            imageView.setImage(media.getImageUrl());
        }
        imageView.setListeners(null, mContentImageListener);

        // The flag comes from XML at construction, so every image view in the row shows or hides
        // its button the same way.
        imageView.showHideButton(mIsImageViewHiddenButtonShown);

        // Only image views are recorded, which is what getImageViews reads.
        mImageViews.add(imageView);
    }

    private void addVideoToView(ContentMedia media, int imageWidth, int rightMargin, int leftMargin)
    {
        ImageViewWithPlayButton videoView = new ImageViewWithPlayButton(mContentImagesLayout.getContext());
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(imageWidth, LayoutParams.MATCH_PARENT);
        imageViewLayoutParams.setMargins(leftMargin, 0, rightMargin, 0);
        videoView.setLayoutParams(imageViewLayoutParams);

        mContentImagesLayout.addView(videoView);

        // This is for the placeholder view so that we don't need to display an image
        if(!media.getImageUrl().equals(MultimediaHorizontalScrollView.PLACEHOLDER_IMAGE))
        {
            videoView.setVideo(media.getImageUrl(), media.getContentUrl());
        }
        videoView.setListener(mContentImageListener);
    }

    /**
     * Builds a new list on each call from the recorded image items; it is empty before the first
     * setMedia or when every item is a video.
     */
    public List<ImageView> getImageViews()
    {
        List<ImageView> imageViewList = new ArrayList<>();
        for(ImageViewWithHideButton imageView : mImageViews)
        {
            imageViewList.add(imageView.getImageView());
        }
        return imageViewList;
    }

}
