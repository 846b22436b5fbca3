/*
 * Shows one publish post in a tabbed inspector (performance, info, activity) and loads its data
 * through the event bus. onCreate reads the post id, calendar item, workspace and starting tab
 * from the intent and restores saved data. It then posts request events only for what is still
 * missing. The @Subscribe handlers store each response, rebuild the tabs once the post is known,
 * and count down mPendingCalls so the spinner stops only after both post and cases are in. An
 * error on post or cases switches to an empty view whose button runs refreshInspector again.
 */
package com.salesforce.socialstudio.ui.publish.inspector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItem;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.postcase.GetPublishPostCasesResponse;
import com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.publish.activity.GetPublishPostActivityEvent;
import com.salesforce.socialstudio.core.rest.services.publish.activity.GetPublishPostActivityEventResponse;
import com.salesforce.socialstudio.core.rest.services.publish.compose.GetPublishInspectorPostEvent;
import com.salesforce.socialstudio.core.rest.services.publish.compose.GetPublishInspectorPostResponse;
import com.salesforce.socialstudio.core.rest.services.publish.postcase.GetPublishPostCasesEvent;
import com.salesforce.socialstudio.ui.BaseNotificationInspectorActivity;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.generic.SlideUpModalView;
import com.salesforce.socialstudio.ui.generic.ViewPagerSwipeRefreshLayout;
import com.salesforce.socialstudio.ui.publish.PublishComposerOptionsHelper;
import com.salesforce.socialstudio.ui.publish.compose.PublishComposeActivity;
import com.salesforce.socialstudio.ui.publish.inspector.info.PublishInspectorInfoFragment;
import com.salesforce.socialstudio.ui.publish.inspector.performance.PublishInspectorPerformanceFragment;
import com.squareup.otto.Subscribe;

import java.util.List;

import org.parceler.Parcels;

public class PublishInspectorActivity extends BaseNotificationInspectorActivity
        implements EmptyListView.EmptyListViewFragmentListener, SwipeRefreshLayout.OnRefreshListener,
        PublishInspectorInfoFragment.PublishInspectorInfoFragmentListener,
        PublishInspectorPerformanceFragment.PublishInspectorPerformanceFragmentListener,
        PublishComposerOptionsHelper.LaunchOptionListener {

    /**
     * Tab asked for by the launching intent. getSelectedTabIndex uses its value directly as the
     * pager position, which matches the adapter order when the performance tab is present (0
     * performance, 1 info, 2 activity).
     */
    public enum InspectorTab {
        PERFORMANCE(0),
        INFO(1),
        ACTIVITY(2);

        private int mValue;
        InspectorTab(int value) {
            mValue = value;
        }
        public int getValue() {
            return mValue;
        }
    }

    /**
     * True from the start of a load until stopProgressIndicator runs; onStart and the posted
     * spinner runnable check it to decide whether the spinner shows.
     */
    private boolean mLoadingData = false;
    /**
     * Post and cases responses still awaited: onCreate adds one per missing piece,
     * refreshInspector sets it to 2, and each response lowers it by one, never below zero.
     */
    private int mPendingCalls = 0;

    private CalendarItem mCalendarItem;
    private String mPostId;
    private String mWorkspaceId;
    private PublishPost mPost;
    private EmptyListView mEmptyListView;
    private List<PublishPostCase> mPostCases;
    private List<PublishPostActivity> mPostActivity;

    private PublishInspectorViewPagerAdapter mPagerAdapter;

    private TabLayout mTabLayout;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private ViewPager mViewPager;
    private ViewPagerSwipeRefreshLayout mSwipeRefreshLayout;
    private SlideUpModalView mSlideUpModalNetworksView;

    /**
     * Set by showUnableToLoad and kept across recreation, so a restored activity shows the error
     * view instead of reloading; it also blocks tab setup and the activity request.
     */
    private boolean mIsErrorState;
    private InspectorTab mSelectedTabIndex;

    private final String STATE_POST = "statePost";
    private final String STATE_CASES = "stateCases";
    private final String STATE_ERROR = "stateError";
    private final String STATE_POST_ACTIVITY = "statePostActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extras or the calendar item are absent, the exception is swallowed and
        // mCalendarItem stays null, so getPostId falls back to the post id extra.
        try {
            mCalendarItem = Parcels.unwrap(getIntent().getExtras().getParcelable(getString(R.string.publish_inspector_calendar_item_key)));
        } catch (Exception e) {
        }
        mPostId = getIntent().getStringExtra(getString(R.string.publish_inspector_post_id_key));
        mWorkspaceId = getIntent().getStringExtra(getString(R.string.publish_inspector_workspace_id_key));
        // May be null when the intent carries no tab; getSelectedTabIndex then opens the first
        // page.
        mSelectedTabIndex = (InspectorTab) getIntent().getSerializableExtra(getString(R.string.publish_inspector_tab_key));
        if (savedInstanceState != null) {
            mPost = Parcels.unwrap(savedInstanceState.getParcelable(STATE_POST));
            mPostCases = Parcels.unwrap(savedInstanceState.getParcelable(STATE_CASES));
            mIsErrorState = savedInstanceState.getBoolean(STATE_ERROR);
            mPostActivity = Parcels.unwrap(savedInstanceState.getParcelable(STATE_POST_ACTIVITY));
        }
        setContentView(R.layout.publish_inspector_activity);
        mEmptyListView = (EmptyListView) findViewById(R.id.publish_inspector_empty_list_view);
        mEmptyListView.setButtonTapListener(this);

        mTabLayout = (TabLayout) findViewById(R.id.publish_inspector_tablayout);

        setUpOnPageChangeListener();

        mViewPager = (ViewPager) findViewById(R.id.publish_inspector_viewpager);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        mSlideUpModalNetworksView = (SlideUpModalView) findViewById(R.id.publish_calendar_slide_up_modal_networks);
        mSlideUpModalNetworksView.setItems(getString(R.string.publish_compose_duplicate_network_selector_header),
                PublishComposerOptionsHelper.getNetworksForSlideUpModal(this));

        setupSwipeToRefresh();
        // Example: with the post restored but not the cases, mPendingCalls becomes 1 and the cases
        // response alone stops the spinner.
        if (mIsErrorState) {
            showUnableToLoad();
        } else if (mPost == null || mPostCases == null) {
            mLoadingData = true;
            if (mPost == null) {
                mPendingCalls++;
                requestPublishPost(false);
            }
            if (mPostCases == null) {
                mPendingCalls++;
                requestPublishCases();
            }
        } else {
            // data was restored from the saved state, so notify the tabs right away
            EventBus.post(new PublishInspectorDataLoaded());
        }
        // Only has an effect when mPost was restored; otherwise receivedPublishPost sends this
        // request once the post arrives.
        if (mPostActivity == null) {
            requestPublishPostActivity();
        }
        // Builds tabs now only if the post was restored; otherwise receivedPublishPost builds
        // them.
        setUpTabLayoutAndViewPager();
    }

    private void setUpOnPageChangeListener() {
        mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Rebinding adapter and index lets the swipe layout ask the adapter for the
                // scrollable view of the page now shown.
                if (mPagerAdapter != null) {
                    mSwipeRefreshLayout.setAdapter(mPagerAdapter);
                }
                mSwipeRefreshLayout.setSelectedIndex(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // Pull-to-refresh is on only while the pager is idle, so dragging between pages
                // cannot start a refresh.
                mSwipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detach listener and adapter so the swipe layout stops referring to the pager adapter and
        // its fragments.
        mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        mSwipeRefreshLayout.setAdapter(null);
    }

    private void setupSwipeToRefresh() {
        mSwipeRefreshLayout = (ViewPagerSwipeRefreshLayout) findViewById(R.id.publish_inspector_swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_brand_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void startSwipeToRefreshIndicator() {
        // Runs later on the UI thread, and mLoadingData is checked again at that point, so a load
        // that finished in between does not turn the spinner back on.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                if (mLoadingData) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SLDSHelper.updateMenuItemFontRegular(menu);
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.post_inspector_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_POST, Parcels.wrap(mPost));
        outState.putParcelable(STATE_CASES, Parcels.wrap(mPostCases));
        outState.putParcelable(STATE_POST_ACTIVITY, Parcels.wrap(mPostActivity));
        outState.putBoolean(STATE_ERROR, mIsErrorState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Responses reach this activity only while it is registered, between onStart and onStop.
        EventBus.register(this);
        if (mLoadingData) {
            startSwipeToRefreshIndicator();
        } else {
            stopProgressIndicator();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSwipeRefreshLayout.setSelectedIndex(mTabLayout.getSelectedTabPosition());
        if (mPagerAdapter != null) {
            mSwipeRefreshLayout.setAdapter(mPagerAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the network picker first; only a second press leaves the inspector.
        if (mSlideUpModalNetworksView.isModalVisible() ) {
            mSlideUpModalNetworksView.hideModal();
        } else {
            finishPostInspectorActivity();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishPostInspectorActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from a started activity closes the inspector with OK too. If data is
        // present, scheduledDateIds is copied, or 0 when that extra is absent.
        if (resultCode == Activity.RESULT_OK) {
            Intent resultIntent = new Intent();
            if (data != null) {
                resultIntent.putExtra("scheduledDateIds", data.getLongExtra("scheduledDateIds", 0));
            }
            finishPostInspectorActivity(resultIntent);
        }
    }

    public void finishActivityAndRefreshCalendar() {
        Intent intent = new Intent();
        intent.putExtra(getString(R.string.inspector_refresh_calendar), true);
        finishPostInspectorActivity(intent);
    }

    public void finishPostInspectorActivity(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    /**
     * No setResult here, so a result set earlier, for example by setActivityResultOK, is what the
     * caller receives; otherwise the caller gets the default cancelled result.
     */
    public void finishPostInspectorActivity() {
        finish();
        overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    public void startProgressIndicator() {
        mLoadingData = true;
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Called after each of the post and cases responses. Only when every requested response has
     * arrived and both are present does the spinner stop and the idling resource count go down.
     * The activity response plays no part.
     */
    private void stopProgressIndicatorWhenAPICallsFinished() {
        // Example: after refreshInspector sets 2, the post response makes it 1 and nothing stops;
        // the cases response makes it 0, and with both stored the spinner stops. The > 0 test
        // keeps extra responses from pushing it below zero.
        if (mPendingCalls > 0 && --mPendingCalls == 0 && mPost != null && mPostCases != null) {
            stopProgressIndicator();
            SocialStudioApplication.getApplication().decrementIdlingResource();
        }
    }

    public void stopProgressIndicator() {
        mLoadingData = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public CalendarItem getCalendarItem() {
        return mCalendarItem;
    }

    public PublishPost getPost() {
        return mPost;
    }

    public List<PublishPostCase> getCases() {
        return mPostCases;
    }

    public List<PublishPostActivity> getPostActivity() {
        return mPostActivity;
    }

    /**
     * Falls back to info while the post is still unknown.
     */
    public InspectorTab getTabWithFeedCard() {
        if (mPost != null && mPost.hasPerformance()) {
            return InspectorTab.PERFORMANCE;
        } else {
            return InspectorTab.INFO;
        }
    }

    /************************************************/
    // swipe to refresh
    /************************************************/
    @Override
    public void onRefresh() {
        refreshInspector(false);
    }

    /**
     * Clears the error view before requesting again. The idling resource raised here is lowered in
     * stopProgressIndicatorWhenAPICallsFinished.
     */
    public void refreshInspector(boolean overrideCache) {
        SocialStudioApplication.getApplication().incrementIdlingResource();
        mIsErrorState = false;
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mEmptyListView.setVisibility(View.GONE);
        startProgressIndicator();
        // Set rather than added to, so counts left over from an earlier load or error are
        // discarded. Only post and cases are counted; the activity request follows from
        // receivedPublishPost.
        mPendingCalls = 2;
        // Only the post request takes the cache flag; onRefresh and the error button both pass
        // false.
        requestPublishPost(overrideCache);
        requestPublishCases();
    }

    private void requestPublishPost(boolean overrideCache) {
        EventBus.post(new GetPublishInspectorPostEvent(getPostId(), overrideCache));
    }

    private void requestPublishCases() {
        EventBus.post(new GetPublishPostCasesEvent(getPostId(), getWorkspaceId()));
    }

    private String getPostId() {
        // A calendar item from the intent takes precedence over the post id extra.
        return mCalendarItem != null ? mCalendarItem.getEntityId() : mPostId;
    }

    private String getWorkspaceId() {
        // Without a workspace extra, the workspace currently selected in the user settings is
        // used.
        return mWorkspaceId != null ? mWorkspaceId : AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
    }

    private void requestPublishPostActivity() {
        // Uses the loaded post's own id rather than getPostId.
        if (!mIsErrorState && mPost != null) {
            EventBus.post(new GetPublishPostActivityEvent(mPost.getId()));
        }
    }

    @Subscribe
    public void receivedPublishPost(GetPublishInspectorPostResponse event) {
        mPost = event.getResponsePost();
        // Tabs are rebuilt on every post response because the tab count depends on whether the
        // post has performance data.
        setUpTabLayoutAndViewPager();
        requestPublishPostActivity();
        EventBus.post(new PublishInspectorDataLoaded());
        stopProgressIndicatorWhenAPICallsFinished();
    }

    private void setUpTabLayoutAndViewPager() {
        if (mPost != null && !mIsErrorState) {
            // Old tabs are cleared before a fresh adapter is bound so that a rebuild does not
            // duplicate them.
            mTabLayout.removeAllTabs();
            mPagerAdapter = new PublishInspectorViewPagerAdapter(getSupportFragmentManager(), mPost);
            mViewPager.setAdapter(mPagerAdapter);
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setupWithViewPager(mViewPager);
            SLDSHelper.updateTabLayoutFont(mTabLayout);
            mSwipeRefreshLayout.setAdapter(mPagerAdapter);
            // Index 0 matches the new adapter's first page; setCurrentItem then moves to the
            // requested tab, and onPageSelected updates the index if the page changes.
            mSwipeRefreshLayout.setSelectedIndex(0);
            mViewPager.setCurrentItem(getSelectedTabIndex(mSelectedTabIndex));
        }
    }

    private int getSelectedTabIndex(InspectorTab tab) {
        // Null, or a value above getCount(), gives 0. For example, ACTIVITY (2) with three tabs
        // gives 2.
        return tab == null || tab.getValue() > mPagerAdapter.getCount() ? 0 : tab.getValue();
    }

    @Subscribe
    public void receivedPublishPostCases(GetPublishPostCasesResponse event) {
        mPostCases = event.getResponseCases();
        EventBus.post(new PublishInspectorDataLoaded());
        stopProgressIndicatorWhenAPICallsFinished();
    }

    @Subscribe
    public void postActivityReceived(GetPublishPostActivityEventResponse event) {
        // Only stored: it plays no part in the pending count or the spinner, and no
        // PublishInspectorDataLoaded is posted.
        mPostActivity = event.getResponse();
    }

    @Subscribe
    public void receivedError(ErrorEvent event) {
        // Only failures of the post or cases requests show the error view; failures of other
        // requests, the activity request among them, are ignored here.
        if (event.getErrorRequestType() == ErrorEvent.ErrorRequestType.GET_PUBLISH_POST_INSPECTOR ||
                event.getErrorRequestType() == ErrorEvent.ErrorRequestType.GET_PUBLISH_CASES) {
            showUnableToLoad();
        }
    }

    private void showUnableToLoad() {
        mEmptyListView.updateEmptyListView(getResources().getString(R.string.publish_inspector_unable_to_load),
                getResources().getString(R.string.publish_inspector_unable_to_load_detail),
                getResources().getString(R.string.button_refresh));
        mEmptyListView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        stopProgressIndicator();
        // While the error view shows, its button is the only way to retry;
        // emptyListViewButtonPressed turns refresh back on.
        mSwipeRefreshLayout.setEnabled(false);
        mIsErrorState = true;
    }

    @Override
    public void emptyListViewButtonPressed(EmptyListView emptyListView) {
        mSwipeRefreshLayout.setEnabled(true);
        refreshInspector(false);
    }

    /**
     * Sets the OK result with the refresh-calendar flag without finishing, so a later plain
     * finishPostInspectorActivity still reports it.
     */
    public void setActivityResultOK() {
        Intent intent = new Intent();
        intent.putExtra(getString(R.string.inspector_refresh_calendar), true);
        setResult(Activity.RESULT_OK, intent);
    }

    /************************************************/
    // compose
    /************************************************/
    @Override
    public void onDuplicatePost() {
        // Let the user pick a social network for the duplicated post
        mSlideUpModalNetworksView.showModal();
    }

    @Override
    public void launchPublishComposeActivity(SocialProperties.MediaType mediaType) {
        // The composer gets the loaded post, wrapped, together with the requested media type; the
        // network picker closes after launch.
        PublishPost postToUse = this.getPost();
        Intent composePublishIntent = new Intent(this, PublishComposeActivity.class);
        composePublishIntent.putExtra(this.getString(R.string.compose_publish_media_type_key), mediaType);
        composePublishIntent.putExtra(this.getString(R.string.shared_content_use_post_key), Parcels.wrap(postToUse));
        startActivity(composePublishIntent);
        mSlideUpModalNetworksView.hideModal();
    }
}
