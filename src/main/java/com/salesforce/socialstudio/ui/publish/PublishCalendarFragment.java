/*
 * Shows the publish calendar items for one selected date in a list with pull-to-refresh and an
 * empty-state view. A load posts a GetPublishCalendarItemsEvent on the EventBus, and the result
 * comes back through the subscribed response and error handlers, which run only while the fragment
 * is registered between onStart and onStop. Each result is applied only when its date matches
 * mSelectedDate to the millisecond, so late replies for an earlier date are dropped. mLoadingData
 * marks an outstanding request so onStart can restore the spinner and re-request, and
 * mRefreshCalendar, set from an activity result, makes the next onStart reload after a delay.
 */
package com.salesforce.socialstudio.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItem;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.publish.calendaritems.GetPublishCalendarItemsEvent;
import com.salesforce.socialstudio.core.rest.services.publish.calendaritems.GetPublishCalendarItemsEventResponse;
import com.salesforce.socialstudio.core.utilities.DateHelper;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PublishCalendarFragment extends Fragment implements EmptyListView.EmptyListViewFragmentListener,
        SwipeRefreshLayout.OnRefreshListener {

    private PublishCalendarAdapter mCalendarAdapter;
    private ListView mListView;
    private EmptyListView mEmptyListView;
    /**
     * The day being shown; compared by getTime() with the date echoed in responses and errors, and
     * saved across recreation as epoch milliseconds.
     */
    private Date mSelectedDate;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set by onActivityResult and consumed by the next onStart, which then reloads with the
     * delayed request.
     */
    private boolean mRefreshCalendar = false;
    /**
     * True from the moment a request is posted until a matching response arrives or any
     * calendar-items error arrives.
     */
    private boolean mLoadingData = false;
    private final String STATE_DATE = "stateDate";

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so responses that arrive while the fragment is stopped
        // are never delivered. The reload check below covers that case when the list is still
        // empty or a load was still pending.
        EventBus.register(this);
        if (mLoadingData) {
            // Deferred to the view's message queue, and the flag is checked again when the
            // runnable runs, so a load that finished in between leaves the spinner off.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingData) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                }
            });
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // Reloads only when a date is set and either nothing is shown, a load was still pending, or
        // the inspector reported a change. The change case waits 2 seconds before requesting.
        if (mSelectedDate != null && mCalendarAdapter != null &&
                (mCalendarAdapter.getCount() == 0 || mRefreshCalendar || mLoadingData)) {
            if (mRefreshCalendar) {
                updateCalendarItemsForDate(mSelectedDate, true, true);
            } else {
                updateCalendarItemsForDate(mSelectedDate, true, false);
            }
            mRefreshCalendar = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh, empty adapter is built each time the view is created, so items from an earlier
        // view are never carried over.
        ArrayList<CalendarItem> mCalendarItems = new ArrayList<CalendarItem>();
        mCalendarAdapter = new PublishCalendarAdapter(getActivity(), mCalendarItems);
        View rootView = inflater.inflate(R.layout.publish_calendar_fragment, container, false);

        if (savedInstanceState != null){
            // Restores the date written by onSaveInstanceState; without a saved bundle the date
            // stays whatever setDate or updateCalendarItemsForDate stored.
            mSelectedDate = new Date(savedInstanceState.getLong(STATE_DATE));
        }

        mListView = (ListView) rootView.findViewById(R.id.list_view_publish_calendar);
        mListView.setAdapter(mCalendarAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_CALENDAR_ITEM_SELECTED);

                CalendarItem selectedCalendarItem = mCalendarAdapter.getCalendarItemAtPosition(position);
                if(selectedCalendarItem != null) {
                    // Casts the host, so this fragment must live inside a PublishCalendarActivity
                    // for taps to work.
                    PublishCalendarActivity publishCalendarActivity = (PublishCalendarActivity)getActivity();
                    publishCalendarActivity.startInspectorActivity(selectedCalendarItem);
                }
            }
        });


        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.publish_calendar_fragment_swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_brand_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mEmptyListView = (EmptyListView) rootView.findViewById(R.id.publish_calendar_empty_list_view);
        mEmptyListView.setButtonTapListener(this);
        // Starts visible; the first load hides it through hideEmptyListView.
        mEmptyListView.setVisibility(View.VISIBLE);

        if (mSelectedDate != null) {
            // Clears and loads immediately when a date was restored or set before the view
            // existed.
            updateCalendarItemsForDate(mSelectedDate, true, false);
        }
        return rootView;
    }

    public void setDate(Date date){
        // Only stores the date; no request is made until the view is created or onStart reloads.
        mSelectedDate = date;
    }

    public Date getSelectedDate(){
        return mSelectedDate;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong(STATE_DATE, mSelectedDate.getTime());

        super.onSaveInstanceState(outState);
    }

    public void updateCalendarItemsForDate(Date date, Boolean clearAdapter, Boolean waitToUpdate) {
        // The date is stored even when the views don't exist yet, so a call made before
        // onCreateView still decides which day onCreateView loads.
        mSelectedDate = date;

        // Both views exist only after onCreateView; before that, nothing is requested.
        if (mEmptyListView != null && mSwipeRefreshLayout != null) {
            hideEmptyListView();

            if (clearAdapter) {
                mCalendarAdapter.clear();
                mCalendarAdapter.notifyDataSetChanged();
            }

            // Requests are scoped to the currently selected workspace; the range runs from the
            // start to the end of the selected day.
            final String workspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
            mSwipeRefreshLayout.setRefreshing(true);
            mLoadingData = true;

            // Request the items right away, or after a short delay when asked to wait
            if(!waitToUpdate) {
                EventBus.post(new GetPublishCalendarItemsEvent(workspaceId, mSelectedDate,
                        DateHelper.getStartOfDay(mSelectedDate), DateHelper.getEndOfDay(mSelectedDate)));
            } else {
                // The runnable reads mSelectedDate when it runs, 2000 ms later, so a date change
                // within that window requests the new date. The Handler is bound to the calling
                // thread's looper.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EventBus.post(new GetPublishCalendarItemsEvent(workspaceId, mSelectedDate,
                                DateHelper.getStartOfDay(mSelectedDate), DateHelper.getEndOfDay(mSelectedDate)));
                    }
                }, 2000);
            }
        }
    }

    @Subscribe
    public void showCalendarItems(GetPublishCalendarItemsEventResponse response) {
        // Only update the UI for the calendar items if the date that came back is for the current date
        if (response.getSelectedDate().getTime() == mSelectedDate.getTime()) {
            mLoadingData = false;
            mSwipeRefreshLayout.setRefreshing(false);
            // Replaces the list rather than appending, so a pull-to-refresh that kept the old
            // items still ends with only the new set.
            mCalendarAdapter.clear();
            mCalendarAdapter.addUnsortedItemsToAdapter(response.getCalendarItemsWrapper().getCalendarItems());


            if (response.getCalendarItemsWrapper().getCalendarItems().size() == 0) {
                showEmptyListViewForNoItems();
            } else {
                // A day holding only notes shows the "no posts" state even though the notes stay
                // in the adapter and the list stays visible behind it.
                if (hasOnlyNotes(response.getCalendarItemsWrapper().getCalendarItems())) {
                    showEmptyListViewForNoItems();
                } else {
                    hideEmptyListView();
                }
            }
        }
    }

    /**
     * Helper method to check to see if this list only contains calendar items with a type of note.
     */
    private boolean hasOnlyNotes(List<CalendarItem> calendarItems) {
        // Returns true for an empty list; showCalendarItems checks for an empty list first, so
        // here it only ever sees non-empty lists.
        boolean onlyNotes = true;
        for (CalendarItem calendarItem : calendarItems) {
            if(calendarItem.getEntityType() != PublishConstants.EntityType.NOTE) {
                onlyNotes = false;
                break;
            }
        }
        return onlyNotes;
    }

    @Subscribe
    public void handleError(ErrorEvent errorEvent) {
        if (errorEvent.getErrorRequestType() == ErrorEvent.ErrorRequestType.GET_PUBLISH_CALENDAR_ITEMS) {
            // Cleared before the date check, so an error for any date stops onStart from treating
            // a load as pending.
            mLoadingData = false;

            // This cast holds because only this request type reaches this branch.
            GetPublishCalendarItemsEvent getPublishCalendarItemsEvent = (GetPublishCalendarItemsEvent)errorEvent.getEvent();

            // Only update the UI for the calendar items if the date that came back is for the current date
            if (getPublishCalendarItemsEvent.getSelectedDate().getTime() == mSelectedDate.getTime()) {
              showEmptyListViewForError();
            }
        }
    }

    private void hideEmptyListView() {
        mEmptyListView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyListViewForError() {
        // The third argument labels the empty view's button, which leads to
        // emptyListViewButtonPressed and refreshCalendar.
        mEmptyListView.updateEmptyListView(getString(R.string.publish_calendar_load_error_title),
                getString(R.string.generic_load_error_detail), getResources().getString(R.string.button_refresh));
        mEmptyListView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyListViewForNoItems() {
        mEmptyListView.updateEmptyListView(getString(R.string.publish_calendar_no_posts_title),
                getString(R.string.publish_calendar_no_posts_details), null);
        mEmptyListView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void emptyListViewButtonPressed(EmptyListView emptyListView) {
        refreshCalendar();
    }

    /**
     * This method is called when the swipe refresh layout is pulled down, which refreshes the data
     * without removing any content that exists in the adapter.
     */
    @Override
    public void onRefresh() {
        updateCalendarItemsForDate(mSelectedDate, false, false);
    }


    /**
     * This method is called from the EmptyListView's button. It will clear the adapter to let the
     * user know that something is happening.
     */
    private void refreshCalendar() {
        // Clears the list first; if the views exist, the update has already hidden the empty view,
        // and the following lines set the same visibilities directly.
        updateCalendarItemsForDate(mSelectedDate, true, false);
        mEmptyListView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 2 flags a reload; the reload itself waits for
        // onStart.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            mRefreshCalendar = true;
        }
    }

}
