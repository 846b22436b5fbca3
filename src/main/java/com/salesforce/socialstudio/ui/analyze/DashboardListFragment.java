/*
 * Shows the analyze dashboards (galleries) as a pull-to-refresh list. It uses the list cached in
 * AppUserSettings when one exists; otherwise it shows the spinner and waits for an
 * AnalyzeGalleries event on the EventBus. The fragment is registered with the bus only between
 * onStart and onStop, so results and errors posted outside that window never reach it. A swipe, or
 * the empty view's button, clears the adapter and asks AppUserSettings to reload, and
 * handleAnalyzeGalleries later stops the spinner and fills the rows. Tapping a row passes that
 * gallery to the host AnalyzeActivity.
 */
package com.salesforce.socialstudio.ui.analyze;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.analyze.gallery.AnalyzeGalleries;
import com.salesforce.socialstudio.core.rest.models.analyze.gallery.AnalyzeGallery;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.salesforce.socialstudio.ui.generic.MCSwipeRefreshLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class DashboardListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, EmptyListView.EmptyListViewFragmentListener {

    private DashboardListAdapter mAdapter;
    private EmptyListView mEmptyListView;
    private MCSwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter starts empty. Both here and in the click handler, the host activity must be
        // an AnalyzeActivity, or the cast throws.
        mAdapter = new DashboardListAdapter((AnalyzeActivity)getActivity(), new ArrayList<AnalyzeGallery>());

        View view = inflater.inflate(R.layout.analyze_dashboard_fragment, container, false);
        mEmptyListView = (EmptyListView)view.findViewById(R.id.analyze_dashboards_empty_list_view);
        mEmptyListView.setButtonTapListener(this);

        ListView dashboardListView = (ListView) view.findViewById(R.id.listview_dashboard_list);
        dashboardListView.setAdapter(mAdapter);
        dashboardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                AnalyzeGallery analyzeGallery = (AnalyzeGallery) mAdapter.getItem(position);
                ((AnalyzeActivity)getActivity()).dashboardWasSelected(analyzeGallery);
            }
        });

        mSwipeRefreshLayout = (MCSwipeRefreshLayout) view.findViewById(R.id.analyze_dashboard_list_fragment_swipe_to_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Called on every view creation, so the list fills straight from the cache or the spinner
        // starts at once.
        fetchDashboardListData();

        return view;
    }

    public void fetchDashboardListData() {
        // A null cache means no gallery list is loaded yet, so the fragment waits for the bus
        // event.
        if (AppUserSettings.INSTANCE.getAnalyzeGalleries() == null) {
            startWaitingForDecks();
        }
        else {
            setListViewData(AppUserSettings.INSTANCE.getAnalyzeGalleries());
        }
    }

    public void startWaitingForDecks() {
        startProgressIndicator();
        mAdapter.clear();
    }

    public void clear() {
        mAdapter.clear();
    }

    public void setListViewData(AnalyzeGalleries analyzeGalleries) {

        // Only an empty adapter is filled, so a delivery that arrives while rows are shown is
        // dropped. For example, with 5 rows showing, an event carrying 7 galleries changes
        // nothing. This is why onRefresh clears the adapter before reloading.
        if (mAdapter.size() == 0) {

            // A null or empty gallery list shows the no-data empty view instead of rows.
            if (analyzeGalleries.getAnalyzeGalleries() != null && analyzeGalleries.getAnalyzeGalleries().size() > 0) {
                mAdapter.addAll(analyzeGalleries.getAnalyzeGalleries());
            }

            else {
                showErrorView(getResources().getString(R.string.analyze_no_data_error_title), getResources().getString(R.string.analyze_no_data_error_text));
            }
        }
    }

    @Override
    public void onStart() {
        EventBus.register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    @Subscribe
    public void handleAnalyzeGalleries(AnalyzeGalleries analyzeGalleries) {
        stopProgressIndicator();
        setListViewData(analyzeGalleries);
    }

    @Override
    public void emptyListViewButtonPressed(EmptyListView emptyListView) {
        // The empty view's refresh button behaves exactly like a swipe-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        startProgressIndicator();
        // Hides any earlier error view so the spinner and the new rows are visible.
        mEmptyListView.setVisibility(View.GONE);
        mAdapter.clear();
        // Results come back later through handleAnalyzeGalleries or handleError, not from this
        // call.
        AppUserSettings.INSTANCE.refreshAnalyzeGalleries();
    }

    public void startProgressIndicator() {
        // showErrorView disables the swipe layout, so it is re-enabled here before the spinner can
        // show.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void stopProgressIndicator() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void showErrorView(String title, String text) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Swiping stays disabled while the error view shows, so a retry must come through its
        // refresh button.
        mSwipeRefreshLayout.setEnabled(false);
        mEmptyListView.updateEmptyListView(title, text, getResources().getString(R.string.button_refresh));
        mEmptyListView.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void handleError(ErrorEvent e) {
        // Only gallery and template load failures reach the error view. Every other request type
        // falls out of the switch and is ignored.
        switch(e.getErrorRequestType()) {
            case GET_ANALYZE_GALLERIES:
            case GET_ANALYZE_TEMPLATES:
                showErrorView(getResources().getString(R.string.analyze_error_title), getResources().getString(R.string.analyze_load_error_text));
        }
    }
}
