/*
 * Builds a text row from one of two layouts, the light one when isLight is true, with a left text
 * and an optional right text. Both constructors store their values before inflateSubViews reads
 * them, so the layout and the initial text are fixed at construction.
 */
package com.salesforce.socialstudio.ui.generic;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;

public class TextListItem extends LinearLayout {

    TypeFaceTextView mTextViewLeft;
    TypeFaceTextView mTextViewRight;

    boolean mUseLightTreatment;

    String mTextLeft;
    String mTextRight;

    public TextListItem(Context context, String text, boolean isLight) {
        super(context);

        mUseLightTreatment = isLight;

        mTextLeft = text;

        inflateSubViews();
    }

    public TextListItem(Context context, String textLeft, String textRight, boolean isLight) {
        super(context);

        mUseLightTreatment = isLight;

        mTextLeft = textLeft;
        mTextRight = textRight;

        inflateSubViews();
    }

    private void inflateSubViews() {

        int resourceId = R.layout.list_item_text;

        if (mUseLightTreatment) {
            resourceId = R.layout.list_item_text_light;
        }

        View view = inflate(getContext(), resourceId, this);

        mTextViewLeft = view.findViewById(R.id.text_view);
        mTextViewLeft.setText(mTextLeft);

        mTextViewRight = view.findViewById(R.id.text_view_right);

        // The one-text constructor leaves the right text null, so that row shows only the left
        // view and the right view is GONE.
        if (mTextRight != null) {
            mTextViewRight.setText(mTextRight);
            mTextViewRight.setVisibility(VISIBLE);
        }
        else {
            mTextViewRight.setVisibility(GONE);
        }
    }

    /**
     * The new text is applied only if a non-null left text was passed at construction. Otherwise
     * the call does nothing.
     */
    public void setText(String text) {
        if (mTextLeft != null) {
            mTextViewLeft.setText(text);
        }
    }

    /**
     * This replaces any existing layout params with full width and the given height in pixels.
     */
    public void setHeight(int height) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }
}
