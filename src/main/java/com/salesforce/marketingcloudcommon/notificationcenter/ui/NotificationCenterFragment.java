/*
 * Shows a pull-to-refresh list of notifications, loaded page by page from a data source supplied
 * by the host activity. onCreateView builds the views and the adapter. onActivityCreated then
 * reads the data source, start page, caching flag and theme from the activity and restores any
 * saved list. Swipes, the empty panel's button and the adapter's request for more items all go
 * through refreshNotifications. Results come back through onNotificationsFetch,
 * onNotificationUpdate and onNotificationError, which merge new entries, stop the spinner, or show
 * the empty panel with a retry button.
 */
package com.salesforce.marketingcloudcommon.notificationcenter.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.marketingcloudcommon.R;
import com.salesforce.marketingcloudcommon.generic.emptylist.EmptyListView;
import com.salesforce.marketingcloudcommon.notificationcenter.core.api.NotificationAPI;
import com.salesforce.marketingcloudcommon.notificationcenter.core.model.Notification;

import java.util.ArrayList;
import java.util.List;

public class NotificationCenterFragment
        extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener,
        EmptyListView.EmptyListViewFragmentListener {
    /**
     * Callback interface to receive notifications for clicks on an item.
     */
    public interface OnNotificationsListSelectedListener {

        /**
         * The user has tapped on a list item.
         * @param position the position of the list item that the user tapped, in ListView coords   
         */
        void OnNotificationsListSelected(int position, Notification notification);
    }


    private NotificationCenterListAdapter mAdapter;                 // items displayed in the list
    private ListView mListView;                                     // the notifications list visual presentation
    private NotificationAPI mNotificationApi;                       // passed from the NotificationCenterActivity
    private OnNotificationsListSelectedListener mListener;          // item selected listener

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private NotificationsCenterTheme mTheme;

    /**
     * Holds every entry received since the last refresh, with duplicate ids dropped;
     * setNotifications replaces the reference, and onSaveInstanceState hands this list to the
     * activity.
     */
    private List<Notification> mNotifications;
    /**
     * Bundle keys for the saved list, the more-pages flag and the next page number.
     */
    private final String NOTIFICATION_STATE = "stateNotifications";
    private final String LOAD_MORE_STATE = "stateLoadMore";
    private final String PAGE_STATE = "statePage";

    private EmptyListView mEmptyListView;

    /**
     * Page number the next fetch requests: the activity's initial page replaces it, a full refresh
     * resets it to 1, and it goes up by one whenever a result says more pages exist.
     */
    private int mPage = 1;
    private boolean mAllowCaching = false;
    /**
     * True when the last result reported more pages; the adapter's request for more items fetches
     * only while this is set.
     */
    private boolean mLoadMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.mcc_notifications_list_fragment, parent, false);

        // Initialize the Container Adapter
        mAdapter = new NotificationCenterListAdapter(
                getActivity(),
                new ArrayList<Notification>(),
                new NotificationCenterListAdapter.MoreNotificationsListener(){
                    @Override
                    public void requestMoreNotifications() {
                        // Passing false keeps the current items and page, so this fetches the next
                        // page only when mLoadMore is true and does nothing otherwise.
                        NotificationCenterFragment.this.refreshNotifications(false);
                    }
                });

        // get empty list view
        mEmptyListView = rootView.findViewById(R.id.notifications_list_empty_list_view);
        mEmptyListView.setButtonTapListener(this);
        // Stays hidden until showErrorView runs after an error or an empty result;
        // setNotifications hides it again once items arrive.
        mEmptyListView.setVisibility(View.GONE);

        // Get a reference to the ListView, and attach this adapter to it.
        mListView = (ListView) rootView.findViewById(R.id.listview_notifications);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Notification n = (Notification) mAdapter.getItem(position);

                // Notify the listener, if any, that an item has been selected.
                if (mListener!=null && n!=null) {
                    mListener.OnNotificationsListSelected(position, n);
                }
            }
        });

        // Swipe to refresh implementation
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.notifications_list_fragment_swipe_to_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_brand_color);

        mNotifications = new ArrayList<>();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        // fetch theme and setup the list adapter
        if (!(getActivity() instanceof NotificationCenterActivityInterface)) {
            // Thrown before any state is set, because every later step casts the activity to the
            // interface.
            throw new RuntimeException("Context does not support the Fragment; calling activity needs to implement NotificationCenterActivity");
        } else {

            // set parameters from calling activity
            mNotificationApi = ((NotificationCenterActivityInterface)getActivity()).getNotificationAPI();
            mPage = ((NotificationCenterActivityInterface)getActivity()).getInitialPage();
            mAllowCaching = ((NotificationCenterActivityInterface)getActivity()).allowCaching();


            // apply theme to the list adapter
            mTheme = ((NotificationCenterActivityInterface) getActivity()).getNotificationCenterTheme();
            // A null theme from the activity falls back to the default theme; only the list item
            // theme is applied here.
            if (mTheme == null) {
                // apply default theme
                mTheme = new NotificationCenterDefaultTheme(this.getContext());
            }

            mAdapter.setTheme(mTheme.getNotificationsListItemTheme());

            // restore saved data, if available
            if (savedInstanceState!=null) {
                List<Notification> notifications = ((NotificationCenterActivityInterface) getActivity()).getInstanceStateNotifications(NOTIFICATION_STATE, savedInstanceState);
                // getByte returns 0 for a missing key, so a bundle without this entry restores as
                // no more pages.
                boolean loadMore = savedInstanceState.getByte(LOAD_MORE_STATE) != 0;

                if (notifications != null) {
                    // The page number and the list are restored only together; without saved
                    // notifications, the activity's initial page stays and the list starts empty.
                    mPage = savedInstanceState.getInt(PAGE_STATE, mPage);
                    setNotifications(notifications, loadMore);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        // If the activity returns null, no key is written and a later restore starts empty.
        Parcelable savedNotifications = ((NotificationCenterActivityInterface) getActivity())
                .prepareToSaveInstanceStateNotifications(mNotifications);

        // Save UI state changes to the savedInstanceState.
        if (savedNotifications!=null) {
            savedInstanceState.putParcelable(NOTIFICATION_STATE, savedNotifications);
            // Written only when the list was saved, so the restore finds all three keys together
            // or none of them.
            savedInstanceState.putByte(LOAD_MORE_STATE, (byte) (mLoadMore ? 1 : 0));
            savedInstanceState.putInt(PAGE_STATE, mPage);
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Starting the spinner here covers the empty panel's button, which calls this method
        // directly without any swipe gesture.
        startProgressIndicator();
        this.refreshNotifications(true);
    }

    @Override
    public void emptyListViewButtonPressed(EmptyListView emptyListView) {
        onRefresh();
    }

    /**
     * A full refresh (true) empties the adapter and the stored list and goes back to page 1 before
     * fetching; false only continues paging.
     */
    private void refreshNotifications(boolean showIndicator) {
        if (showIndicator){
            mPage = 1;
            mAdapter.clear();
            mNotifications.clear();
        }
        // A full refresh always fetches; paging fetches only when the last result said more pages
        // exist.
        if (mLoadMore || showIndicator) {
            fetchNotifications();
        }
    }

    private void fetchNotifications() {
        // The call returns nothing, so results reach the registered NotificationsAPIListener
        // instead.
        this.mNotificationApi.getNotifications(mPage, mAllowCaching);
    }

    public void onNotificationUpdate(Notification local) {
        // A single entry changed in place, so the adapter only redraws; the list and the page
        // number stay as they are.
        stopProgressIndicator();
        mAdapter.notifyDataSetChanged();
    }

    public void onNotificationsFetch(List<Notification> notifications, boolean etc) {
        stopProgressIndicator();

        this.mLoadMore = etc;

        // The page advances before merging, so it always names the next page to request: starting
        // at 1, a result with more pages sets it to 2, and the adapter's next request fetches page
        // 2.
        if (this.mLoadMore) {
            this.mPage++;
        }

        boolean found=false;

        // add only notifications whose id is not already in the list
        for (Notification n : notifications) {
            found = false;
            for (Notification m : mNotifications) {
                if (m.getId().equals(n.getId())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                mNotifications.add(n);
            }
        }

        setNotifications(mNotifications, mLoadMore);
    }

    public void onNotificationError(String errorString, String errorDetails) {
        showErrorView(errorString, errorDetails);
    }

    private void setNotifications(List<Notification> notifications, boolean loadMore) {
        mAdapter.clear();
        mNotifications = notifications;
        mLoadMore = loadMore;
        // An empty list, including an empty first page, shows the no-data message in the empty
        // panel instead of the list.
        if (notifications.size() > 0) {
            mAdapter.setNotifications(notifications, loadMore);
            mEmptyListView.setVisibility(View.GONE);
        } else {
            showErrorView(getResources().getString(R.string.notifications_list_no_data_error_title),
                    getResources().getString(R.string.notifications_list_no_data_error_text));
        }
    }

    private void startProgressIndicator() {
        // Posting defers both calls to the layout's message queue; the layout is re-enabled here
        // because showErrorView disables it.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    private void stopProgressIndicator() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void showErrorView(String errorTitle, String error) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // With the layout disabled, pull-to-refresh stops working, so retrying goes through the
        // empty panel's refresh button.
        mSwipeRefreshLayout.setEnabled(false);
        mEmptyListView.updateEmptyListView(errorTitle, error,getResources().getString(R.string.button_refresh));
        mEmptyListView.setVisibility(View.VISIBLE);
    }

    private void applyTheme(NotificationsCenterTheme notifications) {
        // Sets the empty panel's theme and the adapter's list item theme from one
        // notification-center theme.
        mEmptyListView.setTheme(notifications.getEmptyListViewTheme());
        mAdapter.setTheme(notifications.getNotificationsListItemTheme());
    }

    public void setOnNotificationsListSelectedListener(OnNotificationsListSelectedListener listener) {
        mListener = listener;
    }
}
