/*
 * Runs the quick search screen as a small state machine kept in mUiState, with state shared
 * through the AppUserSettings and QuickSearchPostManager singletons. From the recent searches view
 * (INITIAL_SEARCH), the search menu item opens the query field (TYPING_SEARCHING). Submitting
 * moves to CREATING_TOPIC_PROFILE and posts a CreateTopicProfileEvent on the bus.
 * TopicProfileCreatedEvent moves to WAITING_FOR_RESULTS, shows the pager and tabs, and fetches
 * posts after a delay. QuickSearchResultsFoundEvent then moves to DISPLAY_RESULTS and fills the
 * results adapter. Bus handlers only receive events between onStart and onStop, and a restored or
 * resumed state is only applied in onCreateOptionsMenu, once the menu items exist.
 */
package com.salesforce.socialstudio.ui.quicksearch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.salesforce.designsystem.Icons;
import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.posts.QuickSearchResultsFoundEvent;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.topicprofile.CreateTopicProfileEvent;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.topicprofile.RefreshQueryEvent;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.topicprofile.TopicProfileCreatedEvent;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.publish.tasks.UpdatedPublishTasksEvent;
import com.salesforce.socialstudio.core.utilities.FragmentHelper;
import com.salesforce.socialstudio.core.utilities.Keyboard;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.engage.EngageColumnAdapter;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;
import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItem;
import com.salesforce.socialstudio.ui.navigation.BaseNavigationActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Main Activity Class for Quick Search
 *
 */
public class QuickSearchActivity extends BaseNavigationActivity {

    private EditText mSearchQueryEditText;       // search query input
    private TypeFaceTextView mSearchText;
    private MenuItem mStartQuery;               // search option menu item
    private MenuItem mClearResults;             // clear results menu item

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private QuickSearchPageAdapter mAdapter;
    private QuickSearchRecentSearchFragment mRecentSearchFragment;

    private UiState mUiState;                   // current state of the Quick Search feature UI
    private Boolean mRebuildUi;                 // true if the activity is to be rebuilt based on object passed into onCreate
    /**
     * Query of the current search: taken from the edit text on submit, from the saved bundle on
     * recreation, or from AppUserSettings when a stored search is resumed; used as toolbar title
     * and recent search entry.
     */
    private String mQuery;

    /**
     * Milliseconds between topic profile creation and the first post fetch and summary refresh.
     */
    private final int FETCH_POSTS_DELAY = 2000;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private final String STATE_UI = "stateUiState";
    private final String STATE_QUERY = "stateQuery";
    /**
     * Request code linking the media type picker started in displayMediaTypesList to its result in
     * onActivityResult.
     */
    private final int INTENT_QS_MEDIA_TYPES_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quick_search_activity);

        mSearchQueryEditText = findViewById(R.id.search_edit_text);
        mSearchQueryEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Either the keyboard's search action or a key-down event from the field, such as
                // Enter, submits the current text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    mQuery = mSearchQueryEditText.getText().toString();

                    beginQuickSearch();

                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.QUICK_SEARCH_PERFORMED);

                    return true;
                }
                return false;
            }
        });
        // SRC_IN keeps the shape of the field's background drawable and replaces its color with
        // the primary background color.
        mSearchQueryEditText.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.background_primary), PorterDuff.Mode.SRC_IN);
        SLDSHelper.updateFontRegular(mSearchQueryEditText);

        mViewPager = findViewById(R.id.qs_pager);
        mTabLayout = findViewById(R.id.qs_tab_layout);

        // The recent searches fragment comes from the layout; mRecentSearchFragment is only
        // assigned when the found fragment has the expected type.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.recent_search_fragment);
        if (f instanceof QuickSearchRecentSearchFragment) {
            mRecentSearchFragment = (QuickSearchRecentSearchFragment) f;
        }

        // Tabs are built before any state is chosen, and the query field, pager and tabs start
        // hidden until a state method shows them.
        setupTabLayout();
        setupViewForInitialSearch();

        // Sets up UI based on savedInstanceState, else to initial search state
        if (savedInstanceState != null) {
            mUiState = (UiState) savedInstanceState.getSerializable(STATE_UI);
            // On recreation the query is taken from the saved bundle.
            mQuery = savedInstanceState.getString(STATE_QUERY);
            // Flags the rebuild so onCreateOptionsMenu replays the saved state once the menu items
            // exist.
            mRebuildUi = true;
        } else {
            mUiState = UiState.INITIAL_SEARCH;

            // The shared post manager is reinitialized only on a fresh launch, not on recreation.
            QuickSearchPostManager.INSTANCE.init();

            mRebuildUi = false;

            // A stored filter id other than "-1" together with a stored query means a quick search
            // is still active, so the screen resumes straight into DISPLAY_RESULTS instead of the
            // recent searches list.
            if (!AppUserSettings.INSTANCE.getQuickSearchFilterId().equals("-1")
                    && AppUserSettings.INSTANCE.getQuickSearchQuery() != null) {

                mUiState = UiState.DISPLAY_RESULTS;
                mQuery = AppUserSettings.INSTANCE.getQuickSearchQuery();
                mRebuildUi = true;

                // Fetch posts for the previously saved query
                QuickSearchPostManager.INSTANCE.fetchPosts();
            }
        }
    }

    /**
     * Start a search from the recent search fragment
     * @param searchString search term
     */
    public void showSearchWithText(String searchString) {

        // Entering TYPING_SEARCHING first makes the field visible and shows the keyboard before
        // the chosen term is placed in it.
        showSearchSetupState();

        // Start new search with selected search term (from recent searches)
        mSearchQueryEditText.setText(searchString);
        // Moves the cursor after the last character; the search itself is not started here.
        mSearchQueryEditText.setSelection(mSearchQueryEditText.getText().length());
    }

    /**
     * Runs a new query on quick search
     */
    public void beginQuickSearch(){
        // Recent search clicks stay disabled until topicProfileCreated or initial search
        // re-enables them.
        // An empty query is rejected. A whitespace-only query passes.
        if (queryTextIsValid()){
            mUiState = UiState.CREATING_TOPIC_PROFILE;

            mRecentSearchFragment.disableClickListeners();
            // Posts the create-topic-profile request; the outcome arrives as
            // TopicProfileCreatedEvent or as an ErrorEvent.
            search(mQuery);
            Keyboard.hide(mSearchQueryEditText, this);

            // Stored so a later onCreate or a media type change can reuse the query.
            AppUserSettings.INSTANCE.setQuickSearchQuery(mQuery);
            mRecentSearchFragment.startProgressIndicator();
        } else {
            // No search term provided by user
            PrettyToast.show(R.string.quick_search_query_validation);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves state to revert back when coming back
        outState.putSerializable(STATE_UI, mUiState);
        outState.putString(STATE_QUERY, mQuery);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picker results are ignored and the earlier media type selection is kept.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case INTENT_QS_MEDIA_TYPES_CODE:

                    // The picker returns its checked items wrapped with Parceler under the generic
                    // list view results key.
                    Bundle bundle = data.getExtras();
                    ArrayList<GenericListViewItem> mediaTypeList = Parcels.unwrap(bundle.getParcelable(getString(R.string.generic_list_view_results_key)));

                    // A missing or empty selection is rejected with a toast and the stored
                    // selection stays.
                    if (mediaTypeList != null && mediaTypeList.size() > 0) {
                        AppUserSettings.INSTANCE.setSelectedMediaTypes(mediaTypeList);
                        // The search only reruns while results are shown and a query is stored; in
                        // other states the new selection is just saved for the next search.
                        if (AppUserSettings.INSTANCE.getMediaTypeList() != null
                                && mUiState == UiState.DISPLAY_RESULTS
                                && AppUserSettings.INSTANCE.getQuickSearchQuery() != null) {
                            search(AppUserSettings.INSTANCE.getQuickSearchQuery());

                            // After the new request is posted, the manager and results adapter are
                            // cleared so posts from the old media types are dropped.
                            resetManagerAndAdapter();

                            mAdapter.setDashboardRefreshing();
                        }
                    } else {
                        PrettyToast.show(getString(R.string.quick_search_media_type_list_no_elements_selected));
                    }

                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        // Registered before the superclass onStart; the subscribed handlers below only run until
        // onStop unregisters.
        EventBus.register(this);
        AppUserSettings.INSTANCE.setMostRecentSection(AppUserSettings.ApplicationSection.QUICK_SEARCH);

        // Loads the media type list when it is not yet available; displayMediaTypesList and
        // onActivityResult read it.
        if (AppUserSettings.INSTANCE.getMediaTypeList() == null) {
            AppUserSettings.INSTANCE.refreshMediaTypeList();
        }

        super.onStart();
    }


    @Override
    protected void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_option, menu);

        mStartQuery = menu.findItem(R.id.quick_search_start_menu_item);
        SLDSHelper.setUtilityIconLight(mStartQuery, Icons.UtilityIcons.UtilitySearch, R.dimen.slds_square_icon_utility_medium);
        mClearResults = menu.findItem(R.id.quick_search_clear_results_menu_item);
        SLDSHelper.setUtilityIconLight(mClearResults, Icons.UtilityIcons.UtilityClose, R.dimen.slds_square_icon_utility_medium);

        SLDSHelper.updateMenuItemFontRegular(menu);

        // Menu visibility follows mUiState, which onCreate has already set.
        setupMenuForInitialSearch();

        // Applied here because showSearchResultsState does nothing past disabling clicks until the
        // menu items just found exist.
        rebuildSavedInstanceState();

        return true;
    }

    /**
     * Runs after each menu creation but only acts once per creation: maps the restored mUiState to
     * the matching view, then clears mRebuildUi so later menu recreations do not reapply it.
     * INITIAL_SEARCH needs no work since onCreate already set up that view.
     */
    public void rebuildSavedInstanceState() {

        if (mRebuildUi) {
            switch (mUiState) {
                case TYPING_SEARCHING:
                    showSearchSetupState();
                    break;
                case CREATING_TOPIC_PROFILE:
                // A request was in flight before recreation, so recent search clicks stay
                // disabled; passing false hides the recent list without animation and leaves the
                // selected tab alone.
                case WAITING_FOR_RESULTS:
                    disableRecentSearch();
                    showSearchResultsState(mQuery, false);
                    break;
                case DISPLAY_RESULTS:
                    showSearchResultsState(mQuery, false);
                    break;
            }
        }

        mRebuildUi = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.quick_search_start_menu_item:
                showSearchSetupState();
                break;
            case R.id.quick_search_clear_results_menu_item:
                // With results requested or shown, clear discards the search; from typing or
                // profile creation it only returns to the initial view and keeps the stored query.
                if (mUiState == UiState.DISPLAY_RESULTS || mUiState == UiState.WAITING_FOR_RESULTS) {
                    clearSearch();
                } else {
                    showInitialSearch(getResources().getString(R.string.title_activity_quick_search));
                }
                break;
            case R.id.quick_search_filter_results:
                displayMediaTypesList();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Drops the stored query and posts, marks the dashboard refreshing, logs the discard and
     * returns to the recent searches view with the default title.
     */
    private void clearSearch() {
        resetQuery();

        mAdapter.setDashboardRefreshing();

        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.QUICK_SEARCH_DISCARDED);

        showInitialSearch(getResources().getString(R.string.title_activity_quick_search));
    }

    /**
     * Clearing the stored query means a later onCreate will not resume this search.
     */
    public void resetQuery(){
        AppUserSettings.INSTANCE.setQuickSearchQuery(null);

        resetManagerAndAdapter();
    }

    /**
     * Reinitializes the shared post manager, then empties the results adapter only if the page
     * adapter has created it; the adapter is left with column id "0", the same value the column
     * fragment's reloadView sets.
     */
    private void resetManagerAndAdapter(){
        QuickSearchPostManager.INSTANCE.init();

        if(mAdapter != null && mAdapter.getResultsAdapter() != null){
            mAdapter.getResultsAdapter().clearAdapter();
            mAdapter.getResultsAdapter().setColumnId("0");
        }
    }

    /**
     * Two pages; the pager gets its adapter before setupWithViewPager binds the tabs to it.
     */
    public void setupTabLayout(){
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mAdapter = new QuickSearchPageAdapter(getSupportFragmentManager(), 2);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Keeps the tab indicator in step with swipes on the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        SLDSHelper.updateTabLayoutFont(mTabLayout);
    }

    private void showResultsTab(){
        // getTabAt returns null when no tab exists at that index, so selection is skipped then.
        TabLayout.Tab tab = mTabLayout.getTabAt(0);

        if (tab != null) {
            tab.select();
        }
    }

    /**
     * The title view is only written when the activity has a support action bar.
     */
    private void setToolbarTitle(String query){
        TypeFaceTextView toolbarTitle = findViewById(R.id.qs_text);
        if (getSupportActionBar() != null) {
            toolbarTitle.setText(query);
        }
    }

    /**
     * Returns to INITIAL_SEARCH: re-enables recent search clicks, resets the menu, hides the
     * field, pager and tabs, and shows the recent searches fragment. mUiState is set first because
     * setupMenuForInitialSearch checks it.
     */
    public void showInitialSearch(String toolbarTitle){
        mUiState = UiState.INITIAL_SEARCH;

        mRecentSearchFragment.enableClickListeners();

        setupMenuForInitialSearch();
        setupViewForInitialSearch();

        FragmentHelper.show(mRecentSearchFragment, getSupportFragmentManager(), true);

        Keyboard.hide(mSearchQueryEditText, this);
        setToolbarTitle(toolbarTitle);
    }

    /**
     * Needs the menu items, so it cannot run before onCreateOptionsMenu; swaps the search item for
     * the clear item and shows the field with keyboard.
     */
    public void showSearchSetupState() {

        mUiState = UiState.TYPING_SEARCHING;

        mStartQuery.setVisible(false);
        mClearResults.setVisible(true);
        mSearchQueryEditText.setVisibility(View.VISIBLE);

        Keyboard.show(mSearchQueryEditText, this);
    }

    /**
     * Replaces the recent searches view with the results pager and tabs, titles the toolbar with
     * query and records mQuery, not the argument, as a recent search. Click listeners are disabled
     * even before the menu exists, but everything else is skipped until then.
     */
    public void showSearchResultsState(String query, boolean animate) {

        mRecentSearchFragment.disableClickListeners();

        if (menuItemsInitialized()) {

            mClearResults.setVisible(true);

            setToolbarTitle(query);

            mStartQuery.setVisible(false);
            mSearchQueryEditText.setVisibility(View.GONE);

            // Tab 0 is selected only on an animated change away from a visible recent list, which
            // happens right after a new search; restores keep the current tab.
            if(mRecentSearchFragment.isVisible() && animate)
                showResultsTab();

            FragmentHelper.hide(mRecentSearchFragment, getSupportFragmentManager(), animate);

            AppUserSettings.INSTANCE.addRecentSearch(mQuery);

            // Refreshes the recent list so the search just added appears.
            mRecentSearchFragment.getAdapter().notifyDataSetChanged();

            mViewPager.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.VISIBLE);
        }

    }

    public boolean menuItemsInitialized(){
        return mClearResults != null && mStartQuery != null;
    }

    public void disableRecentSearch(){
        mRecentSearchFragment.disableClickListeners();
    }

    /**
     * Also empties the query text; it never touches the menu, so onCreate can call it before menu
     * items exist.
     */
    public void setupViewForInitialSearch(){
        mSearchQueryEditText.setText("");
        mSearchQueryEditText.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);
    }

    /**
     * Needs the menu items. In DISPLAY_RESULTS, as with a resumed search, the clear item and query
     * title show; in any other state only the search item shows.
     */
    public void setupMenuForInitialSearch(){
        if(mUiState == UiState.DISPLAY_RESULTS) {
            mClearResults.setVisible(true);
            setToolbarTitle(mQuery);
            mStartQuery.setVisible(false);
        } else {
            mStartQuery.setVisible(true);
            mClearResults.setVisible(false);
        }
    }

    /**
     * Preselects the stored media types, or the media type list's initial list when none was
     * chosen, and opens GenericListView in media type mode; the choice returns to
     * onActivityResult.
     */
    private void displayMediaTypesList() {
        List<String> selectedIds = new ArrayList<>();
        if (AppUserSettings.INSTANCE.getSelectedMediaTypes() == null) {
            selectedIds = AppUserSettings.INSTANCE.getMediaTypeList().getInitialList();
        } else {
            for (GenericListViewItem item : AppUserSettings.INSTANCE.getSelectedMediaTypes()) {
                selectedIds.add(item.getGenericId());
            }
        }

        Intent intent = new Intent(this, GenericListView.class);
        intent.putExtra(getString(R.string.generic_list_view_adapter_key), GenericListView.Type.MEDIA_TYPE_LIST);
        intent.putExtra(getString(R.string.generic_list_view_selected_ids_key), Parcels.wrap(selectedIds));
        startActivityForResult(intent, INTENT_QS_MEDIA_TYPES_CODE);
        overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    /**
     * Reads mQuery directly, so it must be set before the call.
     */
    public boolean queryTextIsValid(){
        return mQuery.length() > 0;
    }

    /**
     * Increments the app idling resource, matched by the decrement in
     * handleQuickSearchResultsFoundEvent. Sends the stored filter id, the query and the selected
     * media type ids; with no stored selection the id list is empty.
     */
    public void search(String query) {
        SocialStudioApplication.getApplication().incrementIdlingResource();
        List<String> mediaTypes = new ArrayList<>();

        if (AppUserSettings.INSTANCE.getSelectedMediaTypes() != null) {
            for (GenericListViewItem item : AppUserSettings.INSTANCE.getSelectedMediaTypes()) {
                mediaTypes.add(item.getGenericId());
            }
        }

        EventBus.post(new CreateTopicProfileEvent(AppUserSettings.INSTANCE.getQuickSearchFilterId(), query, mediaTypes));
    }

    /**
     * Only refreshes when the page adapter has created the summary fragment.
     */
    private void refreshSummaryView(){
        if(mAdapter != null && mAdapter.getSummaryResultsFragment() != null){
            mAdapter.getSummaryResultsFragment().onRefresh();
        }
    }

    /**
     * Moves to WAITING_FOR_RESULTS and shows results with animation, which hides recent searches
     * and selects tab 0.
     */
    public void topicProfileCreated(){
        mUiState = UiState.WAITING_FOR_RESULTS;

        mRecentSearchFragment.stopProgressIndicator();
        showSearchResultsState(mQuery, true);
    }

    /**
     * Handles failures before posts load: shows the message, stops the recent list's spinner and
     * empties the results adapter if present; mUiState is left unchanged.
     */
    public void quickSearchError(String message){
        PrettyToast.show(message);
        mRecentSearchFragment.stopProgressIndicator();
        if(mAdapter.getResultsAdapter() != null)
            mAdapter.getResultsAdapter().clearAdapter();
    }

    public void quickSearchErrorWhileLoadingPosts(String message){
        // Only when the manager holds an empty post list and a results adapter exists does the
        // column show its generic error state; a null list, existing posts or a missing adapter
        // fall back to a toast.
        if(QuickSearchPostManager.INSTANCE.getPosts() != null && QuickSearchPostManager.INSTANCE.getPosts().size() == 0 && mAdapter != null && mAdapter.getResultsAdapter() != null){
            mAdapter.getResultsAdapter().setErrorState(EngageColumnAdapter.EngageColumnAdapterErrorState.ERROR_STATE_GENERIC);
        } else {
            PrettyToast.show(message);
        }
    }

    @Subscribe
    public void handleRefreshQueryEvent(RefreshQueryEvent refreshQueryEvent){
        resetQuery();
        AppUserSettings.INSTANCE.setQuickSearchQuery(mQuery);
        QuickSearchPostManager.INSTANCE.fetchPosts();
    }

    @Subscribe
    public void handleTopicProfileCreated(TopicProfileCreatedEvent event){
        topicProfileCreated();

        // Fetch posts and refresh the summary after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                QuickSearchPostManager.INSTANCE.fetchPosts();
                refreshSummaryView();
            }
        }, FETCH_POSTS_DELAY);
    }

    @Subscribe
    public void handleQuickSearchResultsFoundEvent(QuickSearchResultsFoundEvent event){
        if(mAdapter.getResultsAdapter() != null){
            if (mUiState == UiState.WAITING_FOR_RESULTS) {
                mUiState = UiState.DISPLAY_RESULTS;
            }

            if(event.isInitialPostSet()){
                mAdapter.getResultsAdapter().setInitialPosts(event.getPosts());
            } else {
                mAdapter.getResultsAdapter().addPostsToEndOfVisibleList(event.getPosts());
            }

            mAdapter.getResultsAdapter().setAreMorePostsAvailable(QuickSearchPostManager.INSTANCE.getMorePostsAvailable());
        }

        SocialStudioApplication.getApplication().decrementIdlingResource();
    }

    @Subscribe
    public void handleError(ErrorEvent event){
        String errorMessage;
        switch(event.getErrorRequestType()){
            case PUT_APPLY_QUERY_QUICK_SEARCH:
                errorMessage = SocialStudioApplication.getContext().getResources().getString(R.string.quick_search_general_failure);
                try{
                    errorMessage = event.getAPIError().getErrorResponseBody().string();
                    errorMessage = errorMessage.replaceAll("<[^>]+>", "");
                } catch (Exception e){}

                resetQuery();
                quickSearchError(errorMessage);
                break;
            // A topic profile failure keeps the stored query and shows the generic message.
            case POST_CREATE_TOPIC_PROFILE:
                errorMessage = SocialStudioApplication.getContext().getResources().getString(R.string.quick_search_general_failure);
                quickSearchError(errorMessage);
                break;
            // Post loading failures go through quickSearchErrorWhileLoadingPosts, which may show
            // the column error state instead of a toast.
            case GET_POSTS_QUICK_SEARCH:
                errorMessage = SocialStudioApplication.getContext().getResources().getString(R.string.quick_search_general_failure);
                quickSearchErrorWhileLoadingPosts(errorMessage);
                break;
        }
    }

    @Subscribe
    @Override
    public void handlePublishTasks(UpdatedPublishTasksEvent event) {
        setPublishTasksTitle(false);
    }

    @Override
    public void onBackPressed() {
        if (mUiState == UiState.DISPLAY_RESULTS || mUiState == UiState.WAITING_FOR_RESULTS) {
            clearSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getSelfNavDrawerItem() {
        return R.id.menu_item_quick_search;
    }

    /** Enum to indicate current state of the Quick Search feature UI */
    enum UiState {
        INITIAL_SEARCH,
        TYPING_SEARCHING,
        CREATING_TOPIC_PROFILE,
        WAITING_FOR_RESULTS,
        DISPLAY_RESULTS
    }
}
