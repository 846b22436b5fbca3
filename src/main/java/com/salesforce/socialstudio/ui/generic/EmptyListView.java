package com.salesforce.socialstudio.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;

/**
 * Placeholder shown in place of an empty list. It has a header, optional content text and an
 * optional button whose taps go to the registered listener.
 */
public class EmptyListView extends LinearLayout {
    // The integer ID of this view, to allow its identification in different lists
    private int mTagId = 0;

    private EmptyListViewFragmentListener mButtonListener;
    private TypeFaceTextView mEmptyListTextViewHeader;
    private TypeFaceTextView mEmptyListTextViewContent;
    private Button mEmptyListButton;

    /**
     * Header string
     */
    private String mHeader;

    /**
     * Content string - Defaults to null;
     */
    private String mContent;

    /**
     * Button Title string - Defaults to null;
     */
    private String mButtonTitle;

    public EmptyListView(Context context) {
        super(context);
        inflateView();
    }

    public EmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public EmptyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    /**
     * inflates the empty list view to enable updating of text through method calls
     */
    private void inflateView() {
        // Inflated into this layout itself, so every constructor ends up with the same children.
        final View view = View.inflate(getContext(), R.layout.empty_list_view_fragment, this);
        mEmptyListTextViewHeader = (TypeFaceTextView) view.findViewById(R.id.empty_list_view_header);
        mEmptyListTextViewContent = (TypeFaceTextView) view.findViewById(R.id.empty_list_view_content);
        mEmptyListButton = (Button) view.findViewById(R.id.empty_list_view_button);
    }

    /**
     * Gets the integer Tag Id of this view
     * @return The associated Tag ID
     */
    public int getTagId() {
        return mTagId;
    }

    /**
     * Sets the Tag ID to this instance of an `EmptyListView`
     * @param tagId The Integer ID of the view
     */
    public void setTagId(int tagId) {
        // Defaults to 0. Lets a listener shared by several lists tell which view's button was
        // pressed.
        this.mTagId = tagId;
    }

    /**
     * Lasts only until the next update with a non-null button title, which shows the button again.
     */
    public void hideRefreshButton() {
        mEmptyListButton.setVisibility(View.GONE);
    }

    /**
     * updates the texts for an empty list
     * @param header header text view
     * @param content content text view
     * @param buttonTitle button title
     */
    public void updateEmptyListView(String header, String content, String buttonTitle) {
        mHeader = header;
        mContent = content;
        mButtonTitle = buttonTitle;

        updateView();
    }

    /**
     * Nothing changes when the header view was not found. A null content or button title hides
     * that part.
     */
    private void updateView() {
        if (mEmptyListTextViewHeader != null) {
            mEmptyListTextViewHeader.setText(mHeader);
            SLDSHelper.updateFontRegular(mEmptyListTextViewHeader);
            mEmptyListTextViewHeader.setVisibility(View.VISIBLE);

            if (mContent != null) {
                mEmptyListTextViewContent.setText(mContent);
                SLDSHelper.updateFontRegular(mEmptyListTextViewContent);
                mEmptyListTextViewContent.setVisibility(View.VISIBLE);
            } else {
                mEmptyListTextViewContent.setVisibility(View.GONE);
            }

            if (mButtonTitle != null) {
                mEmptyListButton.setText(mButtonTitle);
                // A new listener is set on each update. It reads mButtonListener at tap time, so
                // setButtonTapListener works whether it is called before or after the update.
                mEmptyListButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while no listener is set.
                        if (mButtonListener != null)
                            mButtonListener.emptyListViewButtonPressed(EmptyListView.this);
                    }
                });
                mEmptyListButton.setVisibility(View.VISIBLE);
                SLDSHelper.updateFontRegular(mEmptyListButton);
            } else {
                mEmptyListButton.setVisibility(View.GONE);
            }
        }
    }

    public interface EmptyListViewFragmentListener {
        void emptyListViewButtonPressed(EmptyListView emptyListView);
    }

    public void setButtonTapListener(EmptyListViewFragmentListener listener) {
        this.mButtonListener = listener;
    }
}
