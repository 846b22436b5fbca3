/*
 * Shows a placeholder panel with a header, optional body text and an optional button, inflated
 * into this LinearLayout as its children. Callers fill it through updateEmptyListView, which
 * stores the three strings and then pushes them into the child views. A button tap goes to the
 * registered EmptyListViewFragmentListener together with this view. The theme and tag id are only
 * stored and returned here.
 */
package com.salesforce.marketingcloudcommon.generic.emptylist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.marketingcloudcommon.R;

public class EmptyListView extends LinearLayout {
    /**
     * The view is passed back so that one listener can tell several of these panels apart.
     */
    public interface EmptyListViewFragmentListener {
        public void emptyListViewButtonPressed(EmptyListView emptyListView);
    }

    private EmptyListViewFragmentListener mButtonListener;
    private EmptyListViewTheme mTheme;

    private TextView mEmptyListTextViewHeader;
    private TextView mEmptyListTextViewContent;
    private Button mEmptyListButton;

    private String mHeader;
    private String mContent;
    private String mButtonTitle;
    private int mTagId = 0;

    public EmptyListView(Context context) {
        super(context);
        inflateView();
    }

    public EmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public EmptyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView();
    }

    /**
     * Every constructor calls this, so the three child views are looked up once, right after the
     * layout is attached to this view.
     */
    private void inflateView() {
        View rootView = View.inflate(getContext(), R.layout.mcc_empty_list_view_fragment, this);
        mEmptyListTextViewHeader = (TextView)rootView.findViewById(R.id.empty_list_view_header);
        mEmptyListTextViewContent = (TextView)rootView.findViewById(R.id.empty_list_view_content);
        mEmptyListButton = (Button)rootView.findViewById(R.id.empty_list_view_button);
    }

    public int getTagId() {
        return mTagId;
    }

    public void setTagId(int tagId) {
        mTagId = tagId;
    }

    /**
     * Only hides the button; a later update with a non-null button title makes it visible again.
     */
    public void hideRefreshButton() {
        mEmptyListButton.setVisibility(GONE);
    }

    public void updateEmptyListView(String header, String content, String buttonTitle) {
        mHeader = header;
        mContent = content;
        mButtonTitle = buttonTitle;
        updateView();
    }

    /**
     * A null header is still written and shown, while null content or a null button title hides
     * that view. For example, updateEmptyListView("No data", null, "Refresh") shows the header and
     * the button and removes the body from the layout.
     */
    private void updateView() {
        if (mEmptyListTextViewHeader != null) {
            mEmptyListTextViewHeader.setText(mHeader);
            mEmptyListTextViewHeader.setVisibility(View.VISIBLE);

            if (mContent != null) {
                mEmptyListTextViewContent.setText(mContent);
                mEmptyListTextViewContent.setVisibility(View.VISIBLE);
            } else {
                mEmptyListTextViewContent.setVisibility(View.GONE);
            }

            if (mButtonTitle != null) {
                mEmptyListButton.setText(mButtonTitle);
                // The listener field is read at tap time, so a listener set after this update
                // still gets the tap; with none set, the tap does nothing.
                mEmptyListButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mButtonListener != null) {
                            mButtonListener.emptyListViewButtonPressed(EmptyListView.this);
                        }
                    }
                });
                mEmptyListButton.setVisibility(View.VISIBLE);
            } else {
                mEmptyListButton.setVisibility(View.GONE);
            }
        }
    }

    public void setButtonTapListener(EmptyListViewFragmentListener listener) {
        mButtonListener = listener;
    }

    public void setTheme(EmptyListViewTheme theme) {
        mTheme = theme;
    }

    public EmptyListViewTheme getTheme() {
        return mTheme;
    }
}
