/*
 * A list row with a title, an optional description, a large icon loaded from a URL, a small icon
 * from a resource and a right-hand slot. The right-hand slot switches between an image and a
 * progress spinner. Inflation hides every optional subview, and each setter makes its own view
 * visible again. The title is never hidden. The show and hide progress methods toggle the spinner
 * and the right image against each other.
 */
package com.salesforce.socialstudio.ui.generic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.graphics.drawable.DrawableCompat;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;

public class GenericListItemView extends LinearLayout {
    private ProgressBar mProgressBar;
    private ImageView mRightImage;
    private TypeFaceTextView mTitleTextView;
    private TypeFaceTextView mDescriptionTextView;
    private ImageView mLargeIconImageView;
    private ImageView mSmallIconImageView;

    public GenericListItemView(Context context) {
        super(context);
        inflateSubViews();
    }

    public GenericListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateSubViews();
    }

    public GenericListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateSubViews();
    }

    private void inflateSubViews() {
        final View view = View.inflate(getContext(), R.layout.generic_list_item, this);

        mRightImage = (ImageView) view.findViewById(R.id.selected_view_container);
        mProgressBar = (ProgressBar) view.findViewById(R.id.circular_progress_bar);
        mLargeIconImageView = (ImageView) view.findViewById(R.id.generic_list_item_large_icon);
        mSmallIconImageView = (ImageView) view.findViewById(R.id.generic_list_item_small_icon);
        mTitleTextView = (TypeFaceTextView) view.findViewById(R.id.generic_list_item_text_view_title);
        mDescriptionTextView = (TypeFaceTextView) view.findViewById(R.id.generic_list_item_text_view_description);

        // hide all sub views
        mLargeIconImageView.setVisibility(View.INVISIBLE);
        // INVISIBLE rather than GONE keeps each hidden subview's space in the layout, so rows keep
        // the same shape whether or not a part is set.
        mSmallIconImageView.setVisibility(View.INVISIBLE);
        mDescriptionTextView.setVisibility(View.INVISIBLE);
        mRightImage.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Makes the view visible before the download finishes, then loads the URL with FILL fitting
     * through the secure content proxy.
     */
    public void setLargeIcon(String url) {
        mLargeIconImageView.setVisibility(View.VISIBLE);

        WebServicesUtils.setImage(url, mLargeIconImageView, PictureFitHelper.FitType.FILL,
                SecureContentProxyHelper.getInstance(), 400L, true, null, null);
    }

    public void setSmallIcon(int resId) {
        mSmallIconImageView.setImageResource(resId);
        mSmallIconImageView.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String text) {
        mTitleTextView.setText(text);
    }

    public void setDescriptionText(String text) {
        mDescriptionTextView.setText(text);
        // Setting any description, including empty text, makes the description visible; nothing in
        // this class hides it again.
        mDescriptionTextView.setVisibility(View.VISIBLE);
    }

    public void showProgressIndicator() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The spinner and the right image share one slot, so showing one hides the other.
        mRightImage.setVisibility(View.INVISIBLE);
    }

    public void hideProgressIndicator() {
        mProgressBar.setVisibility(View.INVISIBLE);
        // This shows the right image even when no image resource was ever set.
        mRightImage.setVisibility(View.VISIBLE);
    }

    public void setRightImageResource(int resId) {
        mRightImage.setImageResource(resId);
        mRightImage.setVisibility(View.VISIBLE);
    }

    /**
     * Precondition: the right image must already hold a drawable, usually from
     * setRightImageResource, because its drawable is wrapped and tinted.
     */
    public void setRightImageColor(int colorResId) {
        ColorStateList color = mRightImage.getResources().getColorStateList(colorResId);
        // wrap lets the tint work on all API levels. mutate gives this drawable its own state, so
        // the tint does not spread to other views that use the same resource.
        Drawable drawable = DrawableCompat.wrap(mRightImage.getDrawable()).mutate();
        DrawableCompat.setTintList(drawable, color);

        mRightImage.setImageDrawable(drawable);
    }
}
