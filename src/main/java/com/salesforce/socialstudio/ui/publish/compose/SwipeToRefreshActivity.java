package com.salesforce.socialstudio.ui.publish.compose;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.socialstudio.R;

/**
 * A base activity class that supports loading a progress indicator action on a parent activity
 * page. This activity abstracts implementation details related to SwipeRefreshLayout.
 */
abstract public class SwipeToRefreshActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Setup methods to help manage the progress swipe refresh layout.
     * call this method during onCreate
     */
    public void setupSwipeToRefresh(int swipeContainerResourceId) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(swipeContainerResourceId);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_brand_color);
        // Posted to the view's queue so it runs after setup finishes. The indicator starts hidden
        // and swiping starts disabled.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                stopProgressIndicator();
            }
        });
    }

    /**
     * Call to start the progress swipe refresh layout.
     */
    public void startProgressIndicator() {
        // The layout is enabled only while loading, so it must be enabled before refreshing is
        // shown.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Call to stop the progress swipe refresh layout.
     */
    public void stopProgressIndicator() {
        // Disabling it while idle stops a user swipe from starting a refresh, which is why
        // onRefresh does nothing.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Swipe Refresh Layout required implementation.
     */
    @Override
    public void onRefresh() {
        // Do nothing here
    }
}
