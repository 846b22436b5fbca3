/*
 * Shows one Engage column's posts as a list, taking its adapter from EngageManager by the position
 * stored in the arguments and retrying each second until that adapter exists. A data-set observer,
 * registered in onStart and removed in onStop, re-runs updateViewState on each adapter change;
 * updateViewState picks the error, empty, list or loading view and updates the new-posts button.
 * Pull-to-refresh, the empty-list button, the quick-filter chips and the custom date picker all
 * lead to onRefresh, which asks EngageManager for the column's posts. The startDateEpoch and
 * endDateEpoch fields are the state these paths share: the chips and the picker write them, and
 * onRefresh reads them.
 */
package com.salesforce.socialstudio.ui.engage;

import android.app.DatePickerDialog;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumn;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.engage.postinspector.EngagePostInspectorNavUtils;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;

import java.util.Calendar;
import java.util.Date;

public class EngageColumnFragment extends Fragment implements EmptyListView.EmptyListViewFragmentListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key for the column position, written by newInstance and read by
     * getAdapterFromManager.
     */
    private static final String STATE_COLUMN_POSITION = "stateColumnPosition";

    private EngageColumnAdapter mAdapter;
    private ListView mListView;
    private EmptyListView mEmptyListView;
    private Button mNewPostsButton;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private DataSetObserver mObserver;
    private ChipGroup quickFilterGroup;
    /**
     * Schedules the one-second retries of getAdapterFromManager; onDestroyView drops its pending
     * callbacks, so no retry runs after the view is gone.
     */
    private final Handler mRetryHandler = new Handler();

    // Keep default start and end as null
    // If one of them changes on the UI, both need to be explicitly created
    private String startDateEpoch;
    /**
     * Both fields hold epoch milliseconds as decimal strings and are passed unchanged to
     * getInitialPostDataFromAPI.
     */
    private String endDateEpoch;

    public EngageColumnFragment() {}

    /**
     * Only the position is stored, and it must match this column's index in EngageManager's
     * adapter list, because the adapter is looked up by that index.
     */
    public static EngageColumnFragment newInstance(int columnSectionNumber) {
        EngageColumnFragment fragment = new EngageColumnFragment();
        Bundle args = new Bundle();
        args.putInt(STATE_COLUMN_POSITION, columnSectionNumber);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.engage_column_fragment, container, false);

        // Runs before mListView is assigned, so a found adapter skips the attach branch and is
        // bound at the setAdapter call below; if none is found yet, a later retry binds it.
        // mAdapter can still be null here.
        getAdapterFromManager();
        setupSwipeToRefreshControl(rootView);
        mEmptyListView = rootView.findViewById(R.id.column_empty_list_view);
        mEmptyListView.setButtonTapListener(this);

        mListView = rootView.findViewById(R.id.column_list_view);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(EngagePostInspectorNavUtils.getNavigateClickListener(getActivity(), mAdapter));

        mNewPostsButton = rootView.findViewById(R.id.new_posts_button);
        mNewPostsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter may not have arrived from EngageManager yet, but the list still
                // scrolls to the top and the tap is still logged.
                if (mAdapter != null) {
                    mAdapter.makeNewestPostsVisible();
                }

                mListView.smoothScrollToPosition(0);
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_LIST_NEW_POSTS_SELECTED);
            }
        });

        quickFilterGroup = rootView.findViewById(R.id.quick_filter_chip_group);
        quickFilterGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
                // shouldUpdateColumnData triggers a reload; shouldUpdateDataInterval decides
                // whether the range is set from myCalendar or cleared to null.
                boolean shouldUpdateDataInterval = false;
                boolean shouldUpdateColumnData = false;

                Date todayDate = new Date();
                Calendar myCalendar = Calendar.getInstance();
                myCalendar.setTime(todayDate);

                // With now at T ms, the 1-day chip gives start one calendar day before T (T minus
                // 86,400,000 on days without a clock change) and end equal to T.
                if (checkedId == R.id.chip_1_day) {
                    myCalendar.add(Calendar.DATE, -1);
                    shouldUpdateColumnData = true;
                    shouldUpdateDataInterval = true;
                } else if (checkedId == R.id.chip_7_days) {
                    myCalendar.add(Calendar.DATE, -7);
                    shouldUpdateColumnData = true;
                    shouldUpdateDataInterval = true;
                } else if (checkedId == R.id.chip_custom) {
                    // posts will be updated only when date range is set
                    if (getContext() != null) {
                        // Neither flag is set, so both epochs are reset to null below; the picker
                        // callbacks fill them in later, and a refresh happens only after the end
                        // date is chosen.
                        showSelectIntervalDatePicker(myCalendar, null);
                    }
                } else if (checkedId == View.NO_ID) {
                    shouldUpdateColumnData = true;
                    myCalendar.setTimeInMillis(0);
                }

                // For the custom chip this clears both fields before the picker sets them.
                if (shouldUpdateDataInterval) {
                    startDateEpoch = String.valueOf(myCalendar.getTimeInMillis());
                    endDateEpoch = String.valueOf(Calendar.getInstance().getTimeInMillis());
                } else {
                    startDateEpoch = null;
                    endDateEpoch = null;
                }

                if (shouldUpdateColumnData) {
                    // Shows the spinner before the request; the observer turns it off when the
                    // adapter reports a change.
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });

        return rootView;
    }

    /**
     * A two-step picker. The first call, with endDate null, picks the start; its callback stores
     * startDateEpoch and reopens the picker with a fresh Calendar as endDate. The second callback
     * stores endDateEpoch and refreshes. Both dialogs open on startDate's date.
     */
    private void showSelectIntervalDatePicker(final Calendar startDate, final Calendar endDate) {
        if (getContext() == null) return;

        DatePickerDialog datePicker = new DatePickerDialog(getContext(), R.style.PickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // A null endDate marks the first step, so the start calendar is edited; otherwise
                // the end calendar is.
                Calendar workingDate = endDate;
                boolean isFirst = false;
                if (workingDate == null) {
                    isFirst = true;
                    workingDate = startDate;
                }
                // Only the year, month and day change, so the time of day is kept. A start
                // calendar created at 14:05 and set to the 3rd becomes the 3rd at 14:05.
                workingDate.set(Calendar.YEAR, year);
                workingDate.set(Calendar.MONTH, month);
                workingDate.set(Calendar.DAY_OF_MONTH, day);
                String dateEpoch = String.valueOf(workingDate.getTimeInMillis());

                if (isFirst) {
                    startDateEpoch = dateEpoch;
                    showSelectIntervalDatePicker(startDate, Calendar.getInstance());
                } else {
                    endDateEpoch = dateEpoch;
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        }, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        // The title follows the same step test as the callback.
        datePicker.setTitle(endDate == null ? getString(R.string.engage_filter_pick_start_date) : getString(R.string.engage_filter_pick_end_date));
        datePicker.show();
    }

    /**
     * getArguments must be non-null, so the fragment has to come from newInstance. Retries every
     * 1000 ms until the adapter list is longer than the position; position 2 needs a size of at
     * least 3. The list-view branch runs only on a retry after the view exists.
     */
    protected void getAdapterFromManager() {
        int columnPosition = getArguments().getInt(STATE_COLUMN_POSITION);
        if (EngageManager.INSTANCE.getColumnAdapters().size() > columnPosition) {
            mAdapter = EngageManager.INSTANCE.getColumnAdapters().get(columnPosition);

            if (mListView != null) {
                // adapter should have been fetched by now, so just add it to the listView by setting adapter
                mListView.setAdapter(mAdapter);
                setDataSetObserver();
                updateViewState();
            }
        } else {
            // Keep retrying until the adapter for this column is available
            mRetryHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getAdapterFromManager();
                }
            }, 1000);
        }
    }

    private void setupSwipeToRefreshControl(View rootView) {
        mSwipeRefreshLayout = rootView.findViewById(R.id.column_swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_brand_color);

    }

    @Override
    public void onStart() {
        // Registers the observer and syncs the views with any adapter change made while stopped,
        // before super.onStart.
        setDataSetObserver();
        updateViewState();

        super.onStart();
    }

    /**
     * Each call builds a new observer and overwrites mObserver, and onStop unregisters only the
     * one held in that field.
     */
    private void setDataSetObserver() {
        if (mAdapter != null) {
            mObserver = new DataSetObserver() {

                @Override
                public void onChanged() {
                    // Once the fragment is detached, the observer leaves the views alone and
                    // unregisters mObserver; if it is not registered, DataSetObservable throws
                    // IllegalStateException, which is swallowed.
                    if (isAdded()) {
                        updateViewState();
                        mSwipeRefreshLayout.setRefreshing(false);
                        super.onChanged();
                    } else {
                        try {
                            mAdapter.unregisterDataSetObserver(mObserver);
                        } catch (Exception e) {
                            // Ignored, since we were trying to unregister anyway
                        }
                    }
                }

            };
            mAdapter.registerDataSetObserver(mObserver);
        }
    }

    @Override
    public void onStop() {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending adapter retry and drops the reference to the destroyed list view.
        mRetryHandler.removeCallbacksAndMessages(null);
        mListView = null;
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // If mAdapter is not set yet or no column matches, no request is sent.
        if (mAdapter == null) {
            // No request will be sent, so no observer callback will clear a spinner the caller may
            // have started; it is cleared here.
            stopSpinning();
            return;
        }
        EngageColumn col = EngageManager.INSTANCE.getColumn(mAdapter.getColumnId());

        if (col != null) {
            // Both epochs are null unless a day chip or a complete custom range is active.
            EngageManager.INSTANCE.getInitialPostDataFromAPI(col.getColumnId(), col.getDataFilterId(), startDateEpoch, endDateEpoch);
        }
    }

    /**
     * Error is checked first, then loaded with no posts, then loaded with posts, and otherwise
     * loading. For example, a finished load with 0 posts shows the empty view with a Refresh
     * button. The new-posts button is updated even when mAdapter is null, which hides it.
     */
    private void updateViewState() {
        if (mAdapter != null) {
            if (mAdapter.getErrorState() != EngageColumnAdapter.EngageColumnAdapterErrorState.ERROR_STATE_NONE) {
                updateViewForErrorState();
            } else if (!mAdapter.isInitialLoad() && mAdapter.getPosts().size() == 0) {
                updateViewForNoPostsState();
            } else if (!mAdapter.isInitialLoad()) {
                updateViewForNormalListViewState();
            } else {
                updateViewForLoadingState();
            }
        }

        updateNewPostsButtonView();
    }

    private void stopSpinning() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Returns false in any error state, so the loading runnable does not restart the spinner after
     * an error has arrived.
     */
    private boolean refreshStillRequired() {
        if (mAdapter.getErrorState() != EngageColumnAdapter.EngageColumnAdapterErrorState.ERROR_STATE_NONE) {
            return false;
        } else {
            return mAdapter.isInitialLoad();
        }
    }

    private void updateViewForLoadingState() {
        // The check runs when the posted runnable executes, so it sees the adapter state at that
        // moment, not at the moment of posting.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // doing the below in a post makes sure in cases when this function is called before
                // the onCreateView function has provided us with a valid mListView object.
                if (!mSwipeRefreshLayout.isRefreshing() && refreshStillRequired()) {
                    mEmptyListView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            }
        });
    }

    private void updateViewForNormalListViewState() {
        displayPostsAndHideEmptyList();
        stopSpinning();
    }

    private void updateViewForNoPostsState() {
        mEmptyListView.updateEmptyListView(getResources().getString(R.string.engage_no_posts_header), null,
                getResources().getString(R.string.button_refresh));
        displayEmptyListAndHidePosts();
        stopSpinning();
    }

    private void displayEmptyListAndHidePosts() {
        mListView.setVisibility(View.GONE);
        mEmptyListView.setVisibility(View.VISIBLE);
        // Swipe is disabled while the list is hidden, leaving the empty view's button as the way
        // to refresh.
        mSwipeRefreshLayout.setEnabled(false);
    }

    private void displayPostsAndHideEmptyList() {
        mListView.setVisibility(View.VISIBLE);
        mEmptyListView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Only the three listed error states set text; in any other error state the previous text
     * stays, and the empty view is still shown. For INVALID_TP_OR_MA the message goes in the
     * second slot and the Refresh button is hidden.
     */
    private void updateViewForErrorState() {
        if (mAdapter.getErrorState() == EngageColumnAdapter.EngageColumnAdapterErrorState.ERROR_STATE_GENERIC) {
            mEmptyListView.updateEmptyListView(getResources().getString(R.string.engage_generic_error),
                    null,
                    getResources().getString(R.string.button_refresh));
        } else if (mAdapter.getErrorState() == EngageColumnAdapter.EngageColumnAdapterErrorState.ERROR_STATE_INVALID_ACCOUNT) {
            mEmptyListView.updateEmptyListView(getResources().getString(R.string.engage_generic_invalid_account),
                    null,
                    getResources().getString(R.string.button_refresh));
        } else if (mAdapter.getErrorState() == EngageColumnAdapter.EngageColumnAdapterErrorState.ERROR_STATE_INVALID_TP_OR_MA) {
            mEmptyListView.updateEmptyListView("", getResources().getString(R.string.engage_generic_invalid_account),
                    getResources().getString(R.string.button_refresh));
            mEmptyListView.hideRefreshButton();
        }

        stopSpinning();
        displayEmptyListAndHidePosts();
        // Also hidden by updateNewPostsButtonView, which shows the button only when the error
        // state is NONE.
        mNewPostsButton.setVisibility(View.GONE);
    }

    private void updateNewPostsButtonView() {
        if (mAdapter != null && mAdapter.hasNewPostsAvailableInCollection()
                && (mAdapter.getErrorState() == EngageColumnAdapter.EngageColumnAdapterErrorState.ERROR_STATE_NONE)) {
            // Exactly one new post uses the singular string; any other count fills the format, so
            // 5 puts 5 into engage_many_new_posts.
            if (mAdapter.getNewPostsNotYetVisible().size() == 1) {
                mNewPostsButton.setText(getResources().getString(R.string.engage_one_new_post));
            } else {
                String newPostsMsg = String.format(getResources().getString(R.string.engage_many_new_posts), mAdapter.getNewPostsNotYetVisible().size());
                mNewPostsButton.setText(newPostsMsg);
                SLDSHelper.updateFontRegular(mNewPostsButton);
            }

            showNewPostsButton();
        } else {
            mNewPostsButton.setVisibility(View.GONE);
        }
    }

    private void showNewPostsButton() {
        // The slide-down animation replays on each updateViewState call while new posts exist,
        // even if the button is already visible.
        Animation slideDownFromTop = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down_from_top);
        mNewPostsButton.bringToFront();
        mNewPostsButton.setVisibility(View.VISIBLE);
        mNewPostsButton.startAnimation(slideDownFromTop);
    }

    public EngageColumnAdapter getAdapter() {
        return mAdapter;
    }

    public ListView getListView() {
        return mListView;
    }

    public EmptyListView getEmptyListView() {
        return mEmptyListView;
    }

    @Override
    public void emptyListViewButtonPressed(EmptyListView emptyListView) {
        // Hides the empty view and shows the spinner before the refresh; the observer restores the
        // right view afterwards.
        mEmptyListView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    public boolean isWorkflowInInspector() {
        // Always returns true.
        return true;
    }

    /**
     * Replaces only the reference; it does not rebind the list view or move the observer.
     */
    public void setAdapter(EngageColumnAdapter adapter) {
        mAdapter = adapter;
    }

}
