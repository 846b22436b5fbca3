/*
 * Presents one macro as a row: a title plus exactly one of a progress bar, an action button or a
 * done image. Every constructor calls inflateSubViews, so the child references exist before any
 * setter runs. EngageMacrosListViewAdapter sets the title and button text, attaches the click
 * listener, and then picks a state with one of the show methods.
 */
package com.salesforce.socialstudio.ui.engage.macros;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;

public class MacroListItemView extends LinearLayout {
	
	private TypeFaceTextView mTextView;
	private ProgressBar mProgressBar;
	private Button mActionButton;
	private ImageView mDoneImageView;

	public MacroListItemView(Context context) {
		super(context);
		inflateSubViews();
	}
	
	public MacroListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateSubViews();
	}
	
	public MacroListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateSubViews();
	}
	
	private void inflateSubViews() {
		
		// Passing this as the root attaches the layout as children of this LinearLayout, so the
		// lookups below search inside this row.
		View view = inflate(getContext(), R.layout.macro_list_item, this);
				
		mTextView = (TypeFaceTextView) view.findViewById(R.id.macro_list_view_title);
		mProgressBar = (ProgressBar) view.findViewById(R.id.circular_progress_bar);
		mActionButton = (Button) view.findViewById(R.id.macro_list_view_action_button);
		mDoneImageView = (ImageView) view.findViewById(R.id.macro_list_view_done);
	}

	public void setTitleText(String newText) {
		mTextView.setText(newText);
	}
	
	/**
	 * Each show method sets all three views, so exactly one is visible afterwards whatever the
	 * previous state was.
	 */
	public void showProgressIndicator() {
		mProgressBar.setVisibility(View.VISIBLE);
		mActionButton.setVisibility(View.GONE);
		mDoneImageView.setVisibility(View.GONE);
	}
	
	public void showApplyButton() {
		mProgressBar.setVisibility(View.GONE);
		mActionButton.setVisibility(View.VISIBLE);
		mDoneImageView.setVisibility(View.GONE);
	}
	
	public void showDoneImageView() {
		mProgressBar.setVisibility(View.GONE);
		mActionButton.setVisibility(View.GONE);
		mDoneImageView.setVisibility(View.VISIBLE);
	}

	public void setButtonText(String newText) {
		mActionButton.setText(newText);
		// The bold font is reapplied on every text change, so a recycled row keeps the bold style.
		SLDSHelper.updateFontBold(mActionButton);
	}

	public void setButtonClickListener(OnClickListener listener) {
		// Replaces any earlier listener, so a recycled row no longer triggers the previous macro.
		mActionButton.setOnClickListener(listener);
	}
}
