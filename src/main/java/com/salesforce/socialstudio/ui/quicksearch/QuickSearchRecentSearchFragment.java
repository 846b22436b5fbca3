/*
 * Shows recent and example searches in a list inside a swipe-refresh layout. Its spinner is off by
 * default and turns on only through startProgressIndicator. Tapping a row logs an analytics event
 * and asks the hosting QuickSearchActivity to search for that row's text. disableClickListeners
 * swaps in a listener that ignores taps, enableClickListeners restores the real one, and onRefresh
 * does nothing.
 */
package com.salesforce.socialstudio.ui.quicksearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

public class QuickSearchRecentSearchFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private ListView mListView;
    private QuickSearchRecentSearchListViewAdapter mAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quick_search_recent_search_fragment, container, false);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.quick_search_recent_searches_swipe_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_brand_color);

        // Posted so it runs once the layout is attached, leaving the layout disabled so that a
        // user swipe cannot start the spinner.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                stopProgressIndicator();
            }
        });

        mListView = (ListView) view.findViewById(R.id.recent_searches_list_view);

        mAdapter = new QuickSearchRecentSearchListViewAdapter();

        mListView.setAdapter(mAdapter);

        setupOnClickListener();

        return view;
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Replaces the listener with one that ignores taps rather than removing it. Both this and
     * enableClickListeners need onCreateView to have run, since mListView is set there.
     */
    public void disableClickListeners() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            }
        });
    }

    public void enableClickListeners() {
        setupOnClickListener();
    }

    private void setupOnClickListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.QUICK_SEARCH_RECENT_SEARCH_SELECTED);

                // Casts the host, so this fragment must be hosted by a QuickSearchActivity.
                QuickSearchActivity activity = (QuickSearchActivity) getActivity();
                // Header rows are disabled by the adapter's isEnabled, so taps reach here only for
                // search terms.
                activity.showSearchWithText((String) mListView.getItemAtPosition(position));
            }
        });
    }

    @Override
    public void onStop() {

        // Stops the spinner so it is not left running when the fragment comes back.
        stopProgressIndicator();

        super.onStop();
    }

    public void startProgressIndicator() {
        // Enabled and refreshing are set together so the spinner can show; stopProgressIndicator
        // reverses both.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void stopProgressIndicator() {
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public QuickSearchRecentSearchListViewAdapter getAdapter() {
        return mAdapter;
    }
}
