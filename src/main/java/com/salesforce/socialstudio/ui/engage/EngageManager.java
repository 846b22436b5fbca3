/*
 * A single shared manager caches the Engage tabs and columns for the selected workspace and keeps
 * one EngageColumnAdapter per column. It sends tab, column, post and workflow requests as EventBus
 * events. The matching response and ErrorEvent objects come back through the @Subscribe methods,
 * which fill the adapters and re-arm per-column runnables on one Handler. Each column has at most
 * one new-posts runnable and one workflow-updates runnable, found by column id, so rescheduling
 * reuses the same object. pauseFetchingNewData and resumeFetchingNewData cancel and restart every
 * registered runnable. Initial post loads and single-post workflow requests raise the
 * application's idling counter, and the success or error path lowers it again.
 */
package com.salesforce.socialstudio.ui.engage;

import android.os.Handler;
import android.text.TextUtils;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumn;
import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumns;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.tabs.EngageTab;
import com.salesforce.socialstudio.core.rest.models.engage.tabs.EngageTabs;
import com.salesforce.socialstudio.core.rest.services.engage.columns.GetEngageColumnsEvent;
import com.salesforce.socialstudio.core.rest.services.engage.columns.GetEngageColumnsEventResponse;
import com.salesforce.socialstudio.core.rest.services.engage.posts.GetEngagePostsEvent;
import com.salesforce.socialstudio.core.rest.services.engage.posts.GetEngagePostsEventResponse;
import com.salesforce.socialstudio.core.rest.services.engage.posts.GetEngagePostsEventType;
import com.salesforce.socialstudio.core.rest.services.engage.tabs.GetEngageTabsEvent;
import com.salesforce.socialstudio.core.rest.services.engage.tabs.GetEngageTabsEventResponse;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.WorkflowUpdatedEvent;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.updates.GetEngageWorkflowUpdatesEvent;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.updates.GetEngageWorkflowUpdatesEventResponse;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Being an enum, INSTANCE is created once, on first access. Its constructor builds a Handler with
 * no Looper argument, which binds to the current thread's Looper, so that first access must happen
 * on a thread that has one.
 */
public enum EngageManager {
    INSTANCE;

    /**
     * The poll interval is 60000 ms, which is 60 seconds. It is also the margin added in
     * setPausedDate and the delay resumeAllRunnables uses for both runnable lists.
     */
    private static final int NEW_CONTENT_DELAY = 60000;
    /**
     * Used only when a workflow runnable is rescheduled after a response or error;
     * resumeAllRunnables uses NEW_CONTENT_DELAY instead.
     */
    private static final int WORKFLOW_UPDATES_DELAY = 60000;

    /**
     * A null value means the data has not been loaded yet, and the next get*FromAPI call then goes
     * to the network.
     */
    private List<EngageTab> mTabs;
    private List<EngageColumn> mColumns;
    /**
     * Matched to mColumns by position and reused across column reloads. This class only ever
     * appends to this list, so it can hold more adapters than there are columns.
     */
    private List<EngageColumnAdapter> mColumnAdapters;

    /**
     * Holds the moment of pausing plus NEW_CONTENT_DELAY. It is compared with the current time on
     * resume.
     */
    private Date mPauseDate;
    /**
     * Holds the workspace id read at the last getTabsFromAPI call. A null value makes
     * hasWorkspaceChanged report true.
     */
    private String mWorkspaceId;
    private int mSelectedTabIndex;

    /**
     * While this is true, the callFor*AfterDelay methods still create and register runnables but
     * do not post them. resumeFetchingNewData posts them later.
     */
    private boolean mIsApplicationBackgrounded;

    private EngageManagerLoadingPostsHelper mLoadingPostsHelper;
    private EngageManagerWorkflowUpdatesHelper mWorkflowUpdatesHelper;

    /**
     * These two lists hold every scheduled runnable so that pause, resume and clear can reach
     * them. They are searched by column id.
     */
    private List<EngageColumnRefreshRunnable> mRefreshRunnables;
    private List<EngageColumnRefreshRunnable> mWorkflowUpdateRunnables;
    private Handler mRefreshHandler;

    EngageManager() {
        mLoadingPostsHelper = new EngageManagerLoadingPostsHelper();
        mWorkflowUpdatesHelper = new EngageManagerWorkflowUpdatesHelper();
        mRefreshHandler = new Handler();

        mColumnAdapters = new ArrayList<EngageColumnAdapter>();
        mRefreshRunnables = new ArrayList<EngageColumnRefreshRunnable>();
        mWorkflowUpdateRunnables = new ArrayList<EngageColumnRefreshRunnable>();

        EventBus.register(this);
    }

    ////////////////////////////////////////////////
    public List<EngageTab> getTabs() {
        return mTabs;
    }

    /**
     * Reads mTabs directly, so call it only after tabs have been received. Names come out in the
     * order of mTabs, which is sorted on receipt.
     */
    public List<String> getTabsForDisplay() {
        List<EngageTab> engageTabs = EngageManager.INSTANCE.getTabs();
        List<String> tabNames = new ArrayList<String>();
        for(EngageTab t : engageTabs) {
            tabNames.add(t.getTabName());
        }
        return tabNames;
    }

    public List<EngageColumn> getColumns() {
        return mColumns;
    }

    public List<EngageColumnAdapter> getColumnAdapters() {
        return mColumnAdapters;
    }

    public int getSelectedTabIndex() {
        return mSelectedTabIndex;
    }

    ////////////////////////////////////////////////
    public void init() {
        // Returns the manager to its unloaded state. Afterwards hasWorkspaceChanged is true and
        // the next tab and column requests go to the API. Existing adapters are emptied but kept
        // for reuse.
        mIsApplicationBackgrounded = false;
        mWorkspaceId = null;

        mTabs = null;
        mColumns = null;
        mSelectedTabIndex = 0;

        clearEngageColumnsAdapterAndRunnables();
    }

    /**
     * With mColumns null, the next getColumnsFromAPI call requests columns instead of replaying
     * the cache.
     */
    public void clearColumns() {
        mColumns = null;

        clearEngageColumnsAdapterAndRunnables();
    }

    /**
     * Empties each adapter, cancels every pending runnable, then drops the lists. Callbacks must
     * be removed before the lists are replaced. Otherwise the old runnables would stay queued on
     * the Handler with no reference left to cancel them.
     */
    private void clearEngageColumnsAdapterAndRunnables() {
        //clear out any existing data
        for(EngageColumnAdapter engageColumnListViewAdapter : mColumnAdapters) {
            engageColumnListViewAdapter.clearAdapter();
        }

        //unhook runnables
        for(Runnable r : mRefreshRunnables) {
            // removeCallbacks on a runnable that is not queued does nothing, so the whole list can
            // be walked without checking.
            mRefreshHandler.removeCallbacks(r);
        }
        for(Runnable r : mWorkflowUpdateRunnables) {
            mRefreshHandler.removeCallbacks(r);
        }

        //reinit the arrays
        mRefreshRunnables = new ArrayList<EngageColumnRefreshRunnable>();
        // With fresh lists, the next callFor*AfterDelay call for any column builds a new runnable.
        mWorkflowUpdateRunnables = new ArrayList<EngageColumnRefreshRunnable>();
    }

    public void setSelectedTab(int index) {
        mSelectedTabIndex = index;
    }

    /**
     * Example: with a stored id of A and a selected workspace of B, the ids differ and the method
     * returns true. Before any tabs are requested the stored id is null, so it also returns true.
     */
    public boolean hasWorkspaceChanged() {
        return mWorkspaceId == null || !mWorkspaceId.equals(AppUserSettings.INSTANCE.getSelectedWorkspace().getId()) ? true : false;
    }

    ////////////////////////////////////////////////
    public void getTabsFromAPI(boolean userRequestedRefresh) {
        // The workspace id is recorded before deciding between cache and network. After this call,
        // hasWorkspaceChanged is false even when the cached tabs are replayed.
        mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();

        // If tabs are already cached and the user did not ask for a refresh, they are re-posted as
        // a new EngageTabs wrapper. Subscribers then get them without a network call.
        if(!userRequestedRefresh && mTabs != null) {
            EngageTabs et = new EngageTabs(mTabs, false);
            EventBus.post(et);
        }
        else {
            // If the selected workspace has a null id, no request is posted and no tab event
            // reaches subscribers.
            if(mWorkspaceId != null) {
                EventBus.post(new GetEngageTabsEvent(mWorkspaceId));
            }
        }
    }

    /**
     * Sorts the wrapper in place, caches its list, then posts the same wrapper. Both the cached
     * path and the network path therefore deliver an EngageTabs object to listeners.
     */
    @Subscribe
    public void receiveEngageTabsFromAPI(GetEngageTabsEventResponse event) {
        EngageTabs tabsWrapper = event.getTabsWrapper();
        tabsWrapper.sortTabs();
        mTabs = tabsWrapper.getEngageTabs();
        EventBus.post(event.getTabsWrapper());
    }

    ////////////////////////////////////////////////
    public void getColumnsFromAPI(EngageTab tab, boolean userRequestedRefresh) {
        // The cache holds one column list, not one per tab. Replaying it returns whatever columns
        // were last loaded, wrapped with the tab that was passed in.
        if(!userRequestedRefresh && mColumns != null) {
            EngageColumns ec = new EngageColumns(mColumns, tab);
            EventBus.post(ec);
        }
        else {
            // A network fetch stops all polling and empties the adapters, so no runnable from the
            // previous columns keeps running.
            EventBus.post(new GetEngageColumnsEvent(tab));
            clearEngageColumnsAdapterAndRunnables();
        }
    }

    /**
     * Maps each column to the adapter at the same index, renaming an existing adapter or appending
     * a new one. It then either starts that column's initial post load or marks the adapter as
     * invalid. Example: with 3 columns and 5 adapters, adapters 0 to 2 get the new ids, and
     * adapters 3 and 4 keep their old ids.
     */
    @Subscribe
    public void receivedEngageColumnsFromAPI(GetEngageColumnsEventResponse event) {
        EngageColumns columnsWrapper = event.getColumnsWrapper();
        columnsWrapper.sortColumns();
        mColumns = columnsWrapper.getColumns();

        //reset
        for(int i = 0; i < mColumns.size(); i++) {
            EngageColumn engageColumn = mColumns.get(i);
            if(mColumnAdapters.size() > i) {
                mColumnAdapters.get(i).setColumnId(engageColumn.getColumnId());
            }
            else {
                mColumnAdapters.add(new EngageColumnAdapter(engageColumn.getColumnId()));
            }

            boolean canFetchColumnData;

            // If the user's social properties or topics are not valid, the column is fetched
            // without checking. Only when both are valid are the column's topic filters checked
            // against them.
            if(!AppUserSettings.INSTANCE.socialPropertiesAreValid() || !AppUserSettings.INSTANCE.topicsAreValid()) {
                canFetchColumnData = true;
            }
            else {
                canFetchColumnData = ActiveColumnValidationHelper.isValid(
                        AppUserSettings.INSTANCE.getSocialProperties(),
                        AppUserSettings.INSTANCE.getTopics(),
                        engageColumn.getExtendedDataFilter().getTopicFilters());
            }

            if(canFetchColumnData) {
                getInitialPostDataFromAPI(
                        engageColumn.getColumnId(),
                        engageColumn.getDataFilterId(),
                        engageColumn.getExtendedDataFilter().getStartDateString(),
                        engageColumn.getExtendedDataFilter().getEndDateString());
            }
            else {
                // The adapter for this column id was set or added a few lines above, in this same
                // iteration.
                EngageColumnAdapter adapter = INSTANCE.getAdapter(engageColumn.getColumnId());
                adapter.setErrorState(EngageColumnAdapter.EngageColumnAdapterErrorState.ERROR_STATE_INVALID_TP_OR_MA);
            }
        }
        // Posted only after every column's initial request or error state has been set up.
        EventBus.post(event.getColumnsWrapper());
    }

    ////////////////////////////////////////////////
    // GET POSTS
    ////////////////////////////////////////////////
    public void getInitialPostDataFromAPI(String columnId, long columnDataFilterId, String startDate, String endDate) {
        SocialStudioApplication.getApplication().incrementIdlingResource();

        //explicity unhook any existing polling or retrieving workflow updates
        Runnable pollingRunnable = getColumnPollingRunnable(columnId);
        // Pending polling and workflow runnables for this column are cancelled while its posts are
        // reloaded. They stay registered and are posted again when the response arrives.
        if(pollingRunnable != null) {
            mRefreshHandler.removeCallbacks(pollingRunnable);
        }

        Runnable workflowUpdatesRunnable = getColumnWorkflowUpdateRunnable(columnId);
        if(workflowUpdatesRunnable != null) {
            mRefreshHandler.removeCallbacks(workflowUpdatesRunnable);
        }

        //get all the posts associated with this column
        if(TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            // If either date is empty, the date range is ignored and the two-argument request is
            // sent.
            EventBus.post(new GetEngagePostsEvent(columnId, columnDataFilterId));
        }
        else {
            EventBus.post(new GetEngagePostsEvent(
                    columnId, columnDataFilterId, GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_INITIAL, startDate, endDate));
        }
    }

    /**
     * Linear search that returns the first runnable whose column id matches, or null if none does.
     */
    private EngageColumnRefreshRunnable getColumnPollingRunnable(String columnId) {
        EngageColumnRefreshRunnable engageColumnRefreshRunnable = null;
        for (Runnable r : mRefreshRunnables) {
            EngageColumnRefreshRunnable refreshRunnable = (EngageColumnRefreshRunnable)r;
            if(refreshRunnable.getColumnId().equals(columnId)) {
                engageColumnRefreshRunnable = refreshRunnable;
                break;
            }
        }
        return engageColumnRefreshRunnable;
    }

    /**
     * Same lookup as getColumnPollingRunnable, but over the workflow-update runnables.
     */
    private EngageColumnRefreshRunnable getColumnWorkflowUpdateRunnable(String columnId) {
        EngageColumnRefreshRunnable engageColumnWorkflowUpdateRunnable = null;
        for (Runnable r : mWorkflowUpdateRunnables) {
            EngageColumnRefreshRunnable workflowUpdateRunnable = (EngageColumnRefreshRunnable)r;
            if(workflowUpdateRunnable.getColumnId().equals(columnId)) {
                engageColumnWorkflowUpdateRunnable = workflowUpdateRunnable;
                break;
            }
        }
        return engageColumnWorkflowUpdateRunnable;
    }


    ////////////////////////////////////////////////
    @Subscribe
    public void getPostsForColumn(GetEngagePostsEventResponse event) {
        // Applies a posts response to the column's adapter according to its type. INITIAL replaces
        // the posts, POLLING queues new posts, and LOAD_MORE appends to the visible list. If no
        // adapter matches the column id, nothing is updated, but the idling counter is still
        // lowered for INITIAL.
        EngageColumnAdapter adapter = getAdapter(event.getColumnId());
        if(adapter != null) {

            //initially (or as result of user interaction) the posts came back <--NOT AUTO REFRESH. THIS CLEARS POST STATE
            if(event.getEventType() == GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_INITIAL) {
                // Only the initial load resets the visible posts and clears any earlier error
                // state on the column.
                adapter.setAreMorePostsAvailable(event.getIsMorePostsAvailable());
                adapter.setInitialPosts(event.getPosts());
                adapter.setErrorState(EngageColumnAdapter.EngageColumnAdapterErrorState.ERROR_STATE_NONE);
            }
            //auto polling refresh event that came back
            else if(event.getEventType() == GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_POLLING) {
                adapter.addPostsToNewPostsCollection(event.getPosts());
            }
            //explicity asked for more posts that came back
            else if(event.getEventType() == GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_LOAD_MORE) {
                adapter.setAreMorePostsAvailable(event.getIsMorePostsAvailable());
                adapter.addPostsToEndOfVisibleList(event.getPosts());
            }

            //set the workflowAsOfDate if it came back with this call
            if(event.getWorkflowAsOfDate() != null) {
                // The stored date is overwritten only when the response carries one, so an earlier
                // value survives responses without it.
                adapter.setWorkflowAsOfDate(event.getWorkflowAsOfDate());
            }

            //figure out if we need to set up more polling calls...
            if(event.getEventType() == GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_POLLING ||
                (event.getEventType() == GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_INITIAL && event.getPosts() != null && event.getPosts().size() > 0)) {

                // Polling keeps itself going: each polling response schedules the next one. An
                // initial load starts polling only if it returned at least one post, and a
                // LOAD_MORE response never reschedules.
                callForNewPostsAfterDelay(adapter.getColumnId());
            }

            //check if we need to get workflows - this will only ever happen if the user has loaded or reloaded data for this column - no background polling
            if(event.getEventType() == GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_INITIAL && event.getPosts() != null && event.getPosts().size() > 0) {
                // Workflow polling starts only from an initial load with posts. After that it is
                // kept going by receivedWorkflowUpdates and handleWorkflowUpdatesError.
                callForWorkflowUpdatesAfterDelay(adapter.getColumnId());
            }
        }
        // This check sits outside the adapter check so that every INITIAL response lowers the
        // counter that getInitialPostDataFromAPI raised.
        if(event.getEventType() == GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_INITIAL) {
            SocialStudioApplication.getApplication().decrementIdlingResource();
        }
    }

    /**
     * Runs only when the failed request was a GetEngagePostsEvent. It branches on that event's own
     * type: every failure marks the column's adapter with a generic error.
     */
    private void handlePostsError(ErrorEvent e) {
        Object object = e.getEvent();
        if(object != null) {
            if(object instanceof GetEngagePostsEvent) {
                GetEngagePostsEvent engagePostsEvent = (GetEngagePostsEvent)object;

                //do we have an adapter for the column it originated from? if it was polling that means we have one already so lets show some state...
                EngageColumnAdapter adapter = getAdapter(engagePostsEvent.getColumnId());
                if (adapter != null) {
                    adapter.setErrorState(EngageColumnAdapter.EngageColumnAdapterErrorState.ERROR_STATE_GENERIC);
                }

                //if there is an error, but we are polling for new content, schedule it again....do we?
                if(engagePostsEvent.getEngagePostsEventType() == GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_POLLING) {
                    // A failed poll is rescheduled, so one error does not end the polling cycle
                    // for the column.
                    callForNewPostsAfterDelay(engagePostsEvent.getColumnId());
                }
                // Matches the increment made in getInitialPostDataFromAPI, so a failed initial
                // load does not leave the counter raised.
                if(engagePostsEvent.getEngagePostsEventType() == GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_INITIAL) {
                    SocialStudioApplication.getApplication().decrementIdlingResource();
                }
            }
        }
    }

    ////////////////////////////////////////////////
    @Subscribe
    public void showErrors(ErrorEvent e) {
        // Tab and column failures show a toast. Post and workflow failures are passed to their
        // handlers, and any other request type is ignored here.
        switch(e.getErrorRequestType()) {
            case GET_ENGAGE_TABS:
                PrettyToast.show(R.string.engage_unable_to_load_tabs);
                break;

            case GET_ENGAGE_COLUMNS:
                PrettyToast.show(R.string.engage_unable_to_load_columns);
                break;

            case GET_ENGAGE_POSTS_INITAL:
                handlePostsError(e);
                break;

            case GET_ENGAGE_WORKFLOW_UPDATES:
                handleWorkflowUpdatesError(e);
                break;
            default:
                break;
        }
    }

    /**
     * The wrapped event is cast directly, so this handler expects only
     * GetEngageWorkflowUpdatesEvent errors. Column requests are rescheduled, and whole-post-list
     * requests lower the idling counter raised in getWorkflowUpdatesForPost.
     */
    private void handleWorkflowUpdatesError(ErrorEvent e) {
        GetEngageWorkflowUpdatesEvent workflowUpdatesEvent = (GetEngageWorkflowUpdatesEvent)e.getEvent();
        if(workflowUpdatesEvent.getColumnId() != null) {
            callForWorkflowUpdatesAfterDelay(workflowUpdatesEvent.getColumnId());
        }
        if(workflowUpdatesEvent.getUpdateAllEngagePosts()) {
            SocialStudioApplication.getApplication().decrementIdlingResource();
        }
    }

    /**
     * Reuses the column's registered runnable or creates and registers one, then queues it for
     * NEW_CONTENT_DELAY. When the app is backgrounded, the runnable is only registered, and
     * resumeFetchingNewData queues it later.
     */
    private void callForNewPostsAfterDelay(final String columnId) {
        EngageColumnRefreshRunnable engageColumnRefreshRunnable = getColumnPollingRunnable(columnId);
        if(engageColumnRefreshRunnable == null) {
             engageColumnRefreshRunnable = new EngageColumnRefreshRunnable(columnId) {
                @Override
                public void run() {
                    getNewPostsForColumn(columnId);
                }
            };
            mRefreshRunnables.add(engageColumnRefreshRunnable);
        }

        // Registration happens before this check, so a response that arrives while paused still
        // leaves a runnable for resume to fire.
        if(!mIsApplicationBackgrounded) {
            mRefreshHandler.postDelayed(engageColumnRefreshRunnable, NEW_CONTENT_DELAY);
        }
    }

    /**
     * Same reuse-or-create pattern as callForNewPostsAfterDelay, applied to the workflow list with
     * WORKFLOW_UPDATES_DELAY.
     */
    private void callForWorkflowUpdatesAfterDelay(final String columnId) {
        EngageColumnRefreshRunnable workflowUpdatesRunnable = getColumnWorkflowUpdateRunnable(columnId);
        if(workflowUpdatesRunnable == null) {
            workflowUpdatesRunnable = new EngageColumnRefreshRunnable(columnId) {
                @Override
                public void run() {
                    getWorkflowUpdatesForColumn(columnId);
                }
            };
            mWorkflowUpdateRunnables.add(workflowUpdatesRunnable);
        }

        if(!mIsApplicationBackgrounded) {
            mRefreshHandler.postDelayed(workflowUpdatesRunnable, WORKFLOW_UPDATES_DELAY);
        }
    }

    /**
     * Runs on the Handler when a poll fires. If the column or its adapter is gone, the method
     * returns without rescheduling and polling for that id stops.
     */
    private void getNewPostsForColumn(String columnId) {
        EngageColumn column = getColumn(columnId);
        EngageColumnAdapter adapter = getAdapter(columnId);
        if(column != null && adapter != null) {
            GetEngagePostsEvent getEngagePostsEvent = mLoadingPostsHelper.getEventForPolling(column, adapter);
            // A null event from the helper means there is nothing to request this cycle. The
            // column is retried after another delay instead of being dropped.
            if(getEngagePostsEvent != null) {
                EventBus.post(getEngagePostsEvent);
            }
            else {
                // Calling back into callForNewPostsAfterDelay finds the same registered runnable
                // and queues it again.
                callForNewPostsAfterDelay(columnId);
            }
        }
    }

    /**
     * Builds a workflow-updates request covering both visible posts and queued new posts. The
     * false flag marks it as column-scoped, so the response reschedules this column.
     */
    private void getWorkflowUpdatesForColumn(String columnId) {
        EngageColumn column = getColumn(columnId);
        EngageColumnAdapter adapter = getAdapter(columnId);
        if(column != null && adapter != null) {
            //the UTC time for when the workflow was fetched
            String tempEpochTimeForWorkflow = adapter.getWorkflowUpdatesEpoch();

            //if this is null, we haven't gotten any workflow updates yet, so set the epoch to 24 hours in the past...
            if(tempEpochTimeForWorkflow == null) {
                // Without a stored epoch, the window starts 24 hours back, written as decimal
                // milliseconds. Example: a current time of 1000000000000 ms gives 999913600000.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.HOUR, -24);
                tempEpochTimeForWorkflow = Long.toString(calendar.getTime().getTime());
            }

            List<EngagePost> postsForWhichToFetchUpdates = new ArrayList<EngagePost>();
            // Queued posts are included so their workflow state is current by the time they are
            // shown.
            postsForWhichToFetchUpdates.addAll(adapter.getPosts());
            postsForWhichToFetchUpdates.addAll(adapter.getNewPostsNotYetVisible());
            GetEngageWorkflowUpdatesEvent getEngageWorkflowUpdatesEvent = new GetEngageWorkflowUpdatesEvent(
                    tempEpochTimeForWorkflow,
                    adapter.getColumnId(),
                    postsForWhichToFetchUpdates,
                    false);
            EventBus.post(getEngageWorkflowUpdatesEvent);
        }
    }

    /**
     * Driven by the user rather than by polling. If the helper returns null, nothing is posted and
     * no later retry is scheduled.
     */
    public void getMorePostsForColumn(String columnId) {
        EngageColumn column = getColumn(columnId);
        EngageColumnAdapter adapter = getAdapter(columnId);
        if(column != null && adapter != null) {
            GetEngagePostsEvent getEngagePostsEvent = mLoadingPostsHelper.getEventForLoadingMorePosts(column, adapter);
            if(getEngagePostsEvent != null) {
                EventBus.post(getEngagePostsEvent);
            }
        }
    }

    /**
     * Returns the first adapter whose column id matches, or null. Surplus adapters left over from
     * a larger earlier column set are searched too, under their old ids.
     */
    private EngageColumnAdapter getAdapter(String columnId) {
        EngageColumnAdapter engageColumnListViewAdapter = null;

        for(EngageColumnAdapter adapter : mColumnAdapters) {
            if(adapter.getColumnId().equals(columnId)) {
                engageColumnListViewAdapter = adapter;
                break;
            }
        }
        return engageColumnListViewAdapter;
    }

    /**
     * Returns null while columns are unloaded or when no column has this id.
     */
    public EngageColumn getColumn(String columnId) {
        EngageColumn engageColumn = null;

        if(mColumns != null) {
            for (EngageColumn column : mColumns) {
                if (column.getColumnId().equals(columnId)) {
                    engageColumn = column;
                    break;
                }
            }
        }
        return engageColumn;
    }

    ////////////////////////////////////
    // AUTO REFRESH LOGIC
    ////////////////////////////////////

    public void pauseFetchingNewData() {
        //remove any polling or retieve workflow updates
        mIsApplicationBackgrounded = true;
        // The backgrounded flag is set before callbacks are removed, so responses arriving
        // afterwards register runnables without queueing them. Runnables are cancelled but kept in
        // the lists for resume.
        setPausedDate();

        for(Runnable r : mRefreshRunnables) {
            mRefreshHandler.removeCallbacks(r);
        }

        for(Runnable r : mWorkflowUpdateRunnables) {
            mRefreshHandler.removeCallbacks(r);
        }
    }

    /**
     * Example: pausing at time t sets mPauseDate to t plus 60 seconds. A resume before that moment
     * waits a full delay, while a later resume fetches at once.
     */
    private void setPausedDate() {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date());
        // Calendar.MILLISECOND is used because NEW_CONTENT_DELAY is in milliseconds.
        c1.add(Calendar.MILLISECOND, NEW_CONTENT_DELAY);
        mPauseDate = c1.getTime();
    }

    /**
     * Clears the backgrounded flag, then queues every registered runnable, either at once or after
     * the normal delay.
     */
    public void resumeFetchingNewData() {
        //get any post that has newer posts....
        mIsApplicationBackgrounded = false;

        // If more than a poll interval has passed since pausing, waiting another full interval
        // would leave data stale for too long, so everything fires immediately.
        if(shouldCallForNewDataImmediately()) {
            postRunnablesImmediately();
        }
        else {
            resumeAllRunnables();
        }
    }

    private boolean shouldCallForNewDataImmediately() {
        // Without a recorded pause, the delayed path is taken.
        return mPauseDate != null ? mPauseDate.before(new Date()) : false;
    }

    /**
     * Queues every registered runnable from both lists to run as soon as the Handler gets to it.
     */
    private void postRunnablesImmediately() {
        for(Runnable r : mRefreshRunnables) {
            mRefreshHandler.post(r);
        }

        for(Runnable r : mWorkflowUpdateRunnables) {
            mRefreshHandler.post(r);
        }
    }

    /**
     * Both lists are re-armed with NEW_CONTENT_DELAY, including the workflow runnables.
     */
    private void resumeAllRunnables() {
        for(Runnable r : mRefreshRunnables) {
            mRefreshHandler.postDelayed(r, NEW_CONTENT_DELAY);
        }

        for(Runnable r : mWorkflowUpdateRunnables) {
            mRefreshHandler.postDelayed(r, NEW_CONTENT_DELAY);
        }
    }

    ////////////////////////////////////
    // WORKFLOW UPDATES LOGIC
    ////////////////////////////////////
    public void getWorkflowUpdatesForPost(EngagePost engagePost) {
        // Requests the last 24 hours of workflow updates for one post. The true flag makes
        // receivedWorkflowUpdates apply the result to every adapter, post WorkflowUpdatedEvent and
        // lower the idling counter raised here.
        SocialStudioApplication.getApplication().incrementIdlingResource();

        List<EngagePost> engagePosts = new ArrayList<EngagePost>();
        engagePosts.add(engagePost);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.HOUR, -24);

        //Fetch the latest workflow updates from the API for the post and return to this class via event
        GetEngageWorkflowUpdatesEvent event = new GetEngageWorkflowUpdatesEvent(Long.toString(calendar.getTime().getTime()), engagePosts, true);
        EventBus.post(event);
    }

    /**
     * First applies the updates to the posts in the request. It then applies them to all adapters
     * if the request asked for that. For column-scoped requests, it stores the returned current
     * epoch as the next window start and schedules the next poll. If the adapter is no longer
     * found, the workflow cycle for that column ends.
     */
    @Subscribe
    public void receivedWorkflowUpdates(GetEngageWorkflowUpdatesEventResponse event) {
        //update workflows on posts that are returned from this method call
        mWorkflowUpdatesHelper.updatePostsBasedOnWorkflowUpdates(event.getEvent().getPosts(), event.getUpdates());

        //update the adapter's posts with workflow updates...
        if(event.getEvent().getUpdateAllEngagePosts()) {
            // The counter is lowered only on this whole-post-list path, matching the increment in
            // getWorkflowUpdatesForPost.
            mWorkflowUpdatesHelper.updateAdaptersBasedOnWorkflowUpdates(mColumnAdapters, event.getUpdates());
            EventBus.post(new WorkflowUpdatedEvent());
            SocialStudioApplication.getApplication().decrementIdlingResource();
        }

        /*set a new epoch in the adapter to use for updating future workflow updates based on current epoch...and poll again**/
        if(event.getEvent().getColumnId() != null) {
            // The stored epoch becomes the start of the next window, which replaces the 24-hour
            // default in getWorkflowUpdatesForColumn.
            EngageColumnAdapter adapter = getAdapter(event.getEvent().getColumnId());
            if(adapter != null) {
                adapter.setWorkflowUpdatesEpoch(event.getUpdates().getEpochCurrent());
                callForWorkflowUpdatesAfterDelay(event.getEvent().getColumnId());
            }
        }
    }

    /**
     * Removes the given workflow ids from the passed post. It then applies the same removal across
     * every column adapter through the helper, so the adapters do not keep showing the removed
     * workflows.
     */
    public void removeWorkflowIdFromPost(EngagePost engagePost, List<String> workflowIdsToRemove) {
        //remove the workflow from the specific post instance
        mWorkflowUpdatesHelper.removeWorkflowFromPost(engagePost, workflowIdsToRemove);

        //remove workflowId from posts that are inside EngageColumnAdapter array
        mWorkflowUpdatesHelper.removeWorkflowFromPostsWithinAdapter(mColumnAdapters, engagePost, workflowIdsToRemove);
    }
}
