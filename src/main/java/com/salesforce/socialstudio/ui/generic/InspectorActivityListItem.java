package com.salesforce.socialstudio.ui.generic;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;

import java.util.Date;

/**
 * Inspector activity list item for list view.
 *
 */
public class InspectorActivityListItem extends LinearLayout {

    /** The image for the list item. */
    private ImageView mImage;
    /** The title for the list item. */
    private TypeFaceTextView mTitle;
    /** The date for the list item. */
    private TypeFaceTextView mDate;
    /** The message for the list item. */
    private TypeFaceTextView mMessage;
    /** The detail for the list item. */
    private TypeFaceTextView mDetail;

    /**
     * @see android.view.View#View(Context)
     */
    public InspectorActivityListItem(Context context) {
        super(context);
        inflateSubViews();
    }

    /**
     * @see android.view.View#View(Context, AttributeSet)
     */
    public InspectorActivityListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateSubViews();
    }

    /**
     * @see android.view.View#View(Context, AttributeSet, int)
     */
    public InspectorActivityListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateSubViews();
    }

    /**
     * Inflates the layout and looks up the sub views.
     */
    private void inflateSubViews() {
        final Context context = getContext();
        // Attaches the layout to this view. The lookups below expect these ids to exist in it.
        final View v = View.inflate(context, R.layout.inspector_activity_list_item, this);

        mImage = (ImageView) v.findViewById(R.id.inspector_activity_list_item_image);
        mTitle = (TypeFaceTextView) v.findViewById(R.id.inspector_activity_list_item_title);
        mDetail = (TypeFaceTextView) v.findViewById(R.id.inspector_activity_list_item_detail);
        mDate = (TypeFaceTextView) v.findViewById(R.id.inspector_activity_list_item_date);
        mMessage = (TypeFaceTextView) v.findViewById(R.id.inspector_activity_list_item_message);
    }

    /**
     * Sets the new text and icon of the list item.
     *
     * @param image drawable resource id, or 0 for the default avatar
     * @param title the title text
     * @param detail the detail text
     * @param date the date shown relative to now, left unchanged if null
     * @param message the message text
     */
    public void setListItemContent(int image, String title, String detail, Date date, SpannableString message) {
        // Only a positive resource id is used. A value of 0 or below falls back to the default
        // avatar.
        if (image > 0) {
            mImage.setImageResource(image);
        }
        else {
            mImage.setImageResource(R.drawable.avatar_large);
        }

        setTextView(mTitle, title);
        setTextView(mDetail, detail);
        // The message goes through the SpannableString overload, so its spans are kept.
        setTextView(mMessage, message);

        if (date != null) {
            // Formatted against the current time taken at this call, so the text does not update
            // by itself as time passes.
            setTextView(mDate, SocialStudioDateConverter.getShortStringFromDate(new Date(), date));
        }
    }

    /**
     * Sets the textview visibility and text depending if the text param has content or not.
     *
     * @param textView the textview to update
     * @param string the textview's text
     */
    private void setTextView(TextView textView, String string) {
        // Only null hides the view. An empty string leaves it visible with no text. The text is
        // also cleared when hidden, so a reused item does not keep an old value.
        if (string != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(string);
        }
        else {
            textView.setVisibility(View.GONE);
            textView.setText("");
        }
    }

    /**
     * Sets the textview visibility and text depending if the text param has content or not.
     *
     * @param textView the textview to update
     * @param string the textview's text
     */
    private void setTextView(TextView textView, SpannableString string) {
        // Same rule as the String overload, but it takes the SpannableString directly so its spans
        // reach setText.
        if (string != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(string);
        }
        else {
            textView.setVisibility(View.GONE);
            textView.setText("");
        }
    }
}
