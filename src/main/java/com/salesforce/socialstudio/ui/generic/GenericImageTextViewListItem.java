package com.salesforce.socialstudio.ui.generic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;

/**
 * Generic image and text viewer, good for use with small ListView objects
 */
public class GenericImageTextViewListItem extends LinearLayout {
    private ImageView mImageView;
    private TypeFaceTextView mTextView;

    /**
     * Built from code with no attributes, so image and text stay empty until the setters are
     * called.
     */
    public GenericImageTextViewListItem(Context context) {
        super(context);
        inflateSubViews();
    }

    public GenericImageTextViewListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateSubViews();
        // Attributes are read after inflation because they are applied to the child views.
        updateViewWithAttributes(attrs);
    }

    public GenericImageTextViewListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateSubViews();
        updateViewWithAttributes(attrs);
    }

    private void inflateSubViews() {
        final View view = View.inflate(getContext(), R.layout.list_item_image_text, this);

        mImageView = (ImageView) view.findViewById(R.id.image_view);
        mTextView = (TypeFaceTextView) view.findViewById(R.id.text_view);
    }

    private void updateViewWithAttributes(AttributeSet attrs) {
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.GenericImageTextViewListItem);

        // attribute indices: 0 = drawable, 1 = text, 2 = text color
        mImageView.setImageDrawable(attributes.getDrawable(0));
        mTextView.setText(attributes.getText(1));
        // Falls back to text_default when the layout gives no text colour.
        mTextView.setTextColor(attributes.getColor(2,
                ContextCompat.getColor(getContext(), R.color.text_default)));

        // The TypedArray must be recycled after use and not read afterwards.
        attributes.recycle();
    }

    /**
     * Set the image to show for the header object
     * @param drawableResId Resource Id of the image to show
     */
    public void setImage(int drawableResId) {
        // A resource id of 0 is ignored and the current image stays.
        if (drawableResId != 0) {
            mImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableResId));
        }
    }

    /**
     * Set the image text to be the supplied string
     * @param text The text to show on the view
     */
    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * Set the image text color to the color value found in `colorResId`
     * @param colorResId The colour resource ID
     */
    public void setTextColor(int colorResId) {
        // Takes a colour resource id, not a colour value.
        mTextView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }
}
