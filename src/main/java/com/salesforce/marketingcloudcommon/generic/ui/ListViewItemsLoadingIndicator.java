/*
 * Builds a frame that inflates the loading layout into itself when constructed and keeps a
 * reference to the circular progress bar inside it. Only the Context constructor exists, so this
 * view is created from code rather than from an XML layout.
 */
package com.salesforce.marketingcloudcommon.generic.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.salesforce.marketingcloudcommon.R;

public class ListViewItemsLoadingIndicator extends FrameLayout {

    private Context mContext;
    private ProgressBar mProgressBar;

    public ListViewItemsLoadingIndicator(Context context) {
        super(context);
        this.mContext = context;
        inflateSubviews();
    }

    private void inflateSubviews() {
        View rootView = View.inflate(mContext, R.layout.mcc_list_items_loading, this);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.circular_progress_bar);
    }
}
