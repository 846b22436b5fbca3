package com.salesforce.socialstudio.ui.generic;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;

/**
 * Custom span displays a clickable URL and overwrites drawState to add brand color
 * to the clickable text
 */
public class ClickableURLSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so the text gets the brand colour but none of the default link
        // styling.
        ds.setColor(ContextCompat.getColor(SocialStudioApplication.getContext(), R.color.default_brand_color));
    }

    @Override
    public void onClick(View widget) {
        // this is simply a clickable span so style the text is applied
    }
}
