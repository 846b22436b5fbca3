/*
 * Provides a row view with a type label and a value label, filled from XML attributes or setters.
 * The value turns brand-coloured while a click listener is set and uses the default text colour
 * otherwise. Taps on the inner container are forwarded to this view's own listener. setLoading
 * swaps the value text for a progress bar.
 */
package com.salesforce.socialstudio.ui.engage.postinspector;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;

/**
 * Represents a row view with a type and value text.
 */
public class GenericTypeValueListItemView extends FrameLayout {

    private ViewGroup container;
    private TypeFaceTextView typeTextView;
    private TypeFaceTextView valueTextView;
    private ProgressBar loadingView;

    public GenericTypeValueListItemView(Context context) {
        super(context);
        init(null);
    }

    public GenericTypeValueListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GenericTypeValueListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * The order matters: the subviews must be inflated before the attribute, colour and loading
     * steps touch them. Rows start out not loading.
     */
    private void init(AttributeSet attrs) {
        inflateSubViews();
        updateViewWithAttributes(attrs);
        manageValueTextColor();
        setLoading(false);
    }

    private void inflateSubViews() {
        View innerView = inflate(getContext(), R.layout.engage_post_inspector_workflow_view, this);
        container = (ViewGroup) innerView.findViewById(R.id.engage_post_inspector_workflow_container);
        typeTextView = (TypeFaceTextView) innerView.findViewById(R.id.engage_post_inspector_workflow_type);
        valueTextView = (TypeFaceTextView) innerView.findViewById(R.id.engage_post_inspector_workflow_value);
        loadingView = (ProgressBar) innerView.findViewById(R.id.loading);
        // Default the click listener of the container to be the click listener of this FrameView
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GenericTypeValueListItemView.this.callOnClick();
            }
        });
    }

    private void updateViewWithAttributes(AttributeSet attrs) {
        // Index 0 fills the type text and index 1 the value text, in the styleable's attribute
        // order. An attribute that is not given yields null, which leaves that text empty.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GenericTypeValueListItemView);
        typeTextView.setText(typedArray.getText(0));
        valueTextView.setText(typedArray.getText(1));
        typedArray.recycle();
    }

    public void setValueText (String value) {
        valueTextView.setText(value);
    }

    public String getValueText() {
        return valueTextView.getText().toString();
    }

    public void setTypeText(String type) {
        typeTextView.setText(type);
    }

    public String getTypeText() {
        return typeTextView.getText().toString();
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        // When click listener is set, the inner value text needs to be updated to represent the added click listener.
        manageValueTextColor();
    }

    private void manageValueTextColor() {
        // Checked again on every setOnClickListener call. Passing null clears the listener, so the
        // value falls back to the default colour.
        int color = hasOnClickListeners() ?
                ContextCompat.getColor(getContext(), R.color.default_brand_color) :
                ContextCompat.getColor(getContext(), R.color.text_default);
        valueTextView.setTextColor(color);
    }

    public void setLoading(boolean loading) {
        // The progress bar and the value text are never visible at the same time.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        valueTextView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
