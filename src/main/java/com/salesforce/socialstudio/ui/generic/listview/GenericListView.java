package com.salesforce.socialstudio.ui.generic.listview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

/**
 * An {@code Activity} that allows an adapter to be specified to populate data onto a {@code ListView}. This {@code Activity}
 * also caters to all use cases of the {@code ListView} with regards to loading content, no content and refreshing etc.
 * <p>
 * To use this {@code Activity}, declare a new {@code Intent} and add the appropriate {@code GenericListView.Type}
 * and any {@code String} IDs that should be pre-selected (if applicable) to the extra of the intent before starting the
 * {@code Activity}.
 * <p>
 * A result will be returned to the calling {@code Activity} with either {@code RESULT_OK} or {@code RESULT_CANCELED}.
 * A {@code RESULT_OK} result contains an extra tied to the key of getString(R.string.generic_list_view_results_key)
 * holding either a single selected object or the list of selected items.
 */
public class GenericListView extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener, EmptyListView.EmptyListViewFragmentListener{
    /** Key to save state of selected IDs **/
    static final String STATE_SELECTED_IDS = "stateSelectedIds";
    /** Key to save state of loading IDs **/
    static final String STATE_LOADING_IDS = "stateLoadingIds";

    /** Enum and its matching class to be used as custom {@code Serializable} */
    public enum Type {
        /**
         * Each constant carries the adapter class that getAdapter() creates for it. The class is
         * created through reflection, so every listed adapter needs a public no-argument
         * constructor.
         */
        ENGAGE_INSPECTOR_ASSIGNMENT(SocialStudioUsersListViewAdapter.class),
        ENGAGE_INSPECTOR_POST_LABELS(EngagePostLabelsListViewAdapter.class),
        ENGAGE_TWITTER_FAVORITE(TwitterLikeListViewAdapter.class),
        ENGAGE_FACEBOOK_LIKE(FacebookLikeListViewAdapter.class),
        ENGAGE_INSPECTOR_TWITTER_ACCOUNTS(TwitterAccountsListViewAdapter.class),
        ENGAGE_TWITTER_RETWEET(TwitterRetweetListViewAdapter.class),

        TWITTER_MULTI_SELECT_ACCOUNTS(TwitterMultiSelectListViewAdapter.class),
        FACEBOOK_MULTI_SELECT_ACCOUNTS(FacebookMultiSelectListViewAdapter.class),
        LINKEDIN_MULTI_SELECT_ACCOUNTS(LinkedInMultiSelectListViewAdapter.class),
        INSTAGRAM_MULTI_SELECT_ACCOUNTS(InstagramMultiSelectListViewAdapter.class),
        YOUTUBE_MULTI_SELECT_ACCOUNTS(YoutubeMultiSelectListViewAdapter.class),
        PUBLISH_POST_LABELS(PublishPostPostLabelsListViewAdapter.class),
        MEDIA_TYPE_LIST(QuickSearchMediaTypesListViewAdapter.class);

        private Class<? extends BaseGenericListViewAdapter> mClass;

        Type(Class<? extends BaseGenericListViewAdapter> clazz) {
            mClass = clazz;
        }

        /**
         * Gets a new instance of an adapter based on the chosen {@code Type}
         * @return a new instance of an adapter based on the chosen {@code Type}
         */
        public BaseGenericListViewAdapter getAdapter() {
            try {
                // getConstructor() only finds a public no-argument constructor. If lookup or
                // creation fails for any reason, the catch returns a
                // TwitterAccountsListViewAdapter instead of throwing.
                Constructor<? extends BaseGenericListViewAdapter> constructor = mClass.getConstructor();
                return constructor.newInstance();
            }
            catch (Exception e) {
                // There should be an adapter associated to a type
                // This type was not set correctly so let us return a default one
                return new TwitterAccountsListViewAdapter();
            }
        }
    }

    /** Delay in milliseconds before the list view is closed. */
    private static final int SCREEN_TRANSITION_DELAY = 250;

    /** The {@code ListAdapter} used to populate the {@code ListView} in this view **/
    private BaseGenericListViewAdapter mAdapter;

    // Different refresh views to handle different refresh states
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Kept so refreshCompleted can remove a spinner post that has not run yet. Otherwise that post
     * could turn the spinner back on after loading has finished.
     */
    private Runnable mRefreshRunnable;
    private EmptyListView mEmptyListView;

    private ListView mListView;

    /** Handler to pass runnables to the UI thread **/
    public Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generic_list_view_activity);
        Toolbar toolbar = findViewById(R.id.generic_list_view_toolbar);
        TypeFaceTextView listViewTitle = findViewById(R.id.generic_list_title);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The Handler is created in onCreate, so it is bound to the main looper and
        // closeListView's delayed finish runs on the UI thread.
        mHandler = new Handler();

        // mAdapter is still null on each new Activity instance, so this block runs on a first
        // start and again after a recreation.
        if (mAdapter == null) {
            // getExtras() is used without a check. Callers must start this Activity with extras,
            // and those extras must include the Type under generic_list_view_adapter_key.
            List<String> preSelectedIds = (List<String>)Parcels.unwrap(getIntent().getExtras().
                    getParcelable(getString(R.string.generic_list_view_selected_ids_key)));
            HashMap<String, Object> adapterExtras  =  (HashMap<String, Object>) Parcels.unwrap(getIntent().getExtras().getParcelable(getString(R.string.generic_list_view_adapter_extras)));
            mAdapter = ((Type)getIntent().getExtras().getSerializable(getString(R.string.generic_list_view_adapter_key))).getAdapter();
            mAdapter.setExtras(adapterExtras);

            // Handle rotation before we init anything
            if (savedInstanceState != null) {
                mAdapter.setSelectedIds(Parcels.<List<String>>unwrap(
                        savedInstanceState.getParcelable(STATE_SELECTED_IDS)));
                mAdapter.setLoadingIds(Parcels.<List<String>>unwrap(
                        savedInstanceState.getParcelable(STATE_LOADING_IDS)));
            } else {
                mAdapter.setSelectedIds(preSelectedIds);
                // On a fresh start no id is loading yet, so the adapter gets an empty list rather
                // than null.
                mAdapter.setLoadingIds(new ArrayList<String>());
            }
        }

        // The views are wired after the adapter exists because the empty-view texts and the title
        // are read from it.
        mSwipeRefreshLayout = findViewById(R.id.generic_list_view_swipe_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_brand_color);

        mEmptyListView = findViewById(R.id.generic_list_view_empty_list_view);
        mEmptyListView.updateEmptyListView(mAdapter.getEmptyListTextTitle(), mAdapter.getEmptyListTextContent(),
                getString(R.string.button_refresh));
        mEmptyListView.setButtonTapListener(this);
        mListView = findViewById(R.id.generic_list_view_list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection returns the tapped item itself as the result and closes the
                // screen on the first tap.
                if(mAdapter.getSelectionType() == BaseGenericListViewAdapter.AdapterType.SINGLE_SELECTION) {
                    GenericListViewItemInterface thisItem = (GenericListViewItemInterface)mAdapter.getItem(position);
                    mAdapter.toggleSelectedId(thisItem.getGenericId());
                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.generic_list_view_results_key), Parcels.wrap(mAdapter.getItem(position)));
                    GenericListView.this.setResult(Activity.RESULT_OK, intent);
                    closeListView();
                }
                else if(mAdapter.getSelectionType() == BaseGenericListViewAdapter.AdapterType.MULTI_SELECTION ) {
                    // This is a multi select so add or remove the item that was selected
                    GenericListViewItemInterface thisItem = (GenericListViewItemInterface)mAdapter.getItem(position);
                    mAdapter.toggleSelectedId(thisItem.getGenericId());
                }
                else if(mAdapter.getSelectionType() == BaseGenericListViewAdapter.AdapterType.ACTION_ITEMS) {
                    // Action items receive the row position, not the item's generic id.
                    mAdapter.applyActionToId(position);
                }
            }
        });

        listViewTitle.setText(mAdapter.getName());
        // false lets an adapter reuse cached data. The swipe gesture and the empty-view button
        // pass true to force a new request.
        initialLoadAdapterContent(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ensures we won't get any callbacks after the activity is destroyed.
        mAdapter.unregisterListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only ids are saved. The items themselves are loaded again through the refresh that
        // onCreate starts.
        outState.putParcelable(STATE_SELECTED_IDS, Parcels.wrap(mAdapter.getSelectedIds()));
        outState.putParcelable(STATE_LOADING_IDS, Parcels.wrap(mAdapter.getLoadingIds()));
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (mAdapter != null) {
            // Registration is paired with onStop, so the adapter receives bus responses only while
            // the Activity is started.
            EventBus.register(mAdapter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mAdapter != null) {
            EventBus.unregister(mAdapter);
        }
    }

    /**
     * Initial load of content along with triggering a refresh animation.
     */
    private void initialLoadAdapterContent(boolean forceRefresh) {
        // The spinner is posted rather than set directly. refreshCompleted removes the post if it
        // is still pending.
        mRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        };
        mSwipeRefreshLayout.post(mRefreshRunnable);
        // With cached data the adapter may call refreshCompleted synchronously, before the posted
        // spinner runs. That is why refreshCompleted removes the pending post.
        refreshAdapterContent(forceRefresh);
    }

    /**
     * Refresh the content in the adapter
     */
    @Override
    public void onRefresh() {
        refreshAdapterContent(true);
    }

    /**
     * Refresh the content in our list view adapter if applicable. Updates our adapters content and shows the
     * correct no content states based on if it's empty or not.
     */
    private void refreshAdapterContent(boolean forceRefresh) {
        // The empty view is hidden while loading, and refreshCompleted decides whether to show it
        // again.
        mEmptyListView.setVisibility(View.GONE);
        mAdapter.refreshContent(new BaseGenericListViewAdapter.OnRefreshListener() {
            @Override
            public void refreshCompleted() {
                if (mRefreshRunnable != null) {
                    mSwipeRefreshLayout.removeCallbacks(mRefreshRunnable);
                }

                mSwipeRefreshLayout.setRefreshing(false);
                // The adapter is attached on every completion. Adapters also call refreshCompleted
                // after a load error, so a failed load with no items still ends up showing the
                // empty view.
                mListView.setAdapter(mAdapter);

                if (mAdapter.getCount() == 0) {
                    mEmptyListView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyListView.setVisibility(View.GONE);
                }
            }
        }, forceRefresh);
    }

    @Override
    public void emptyListViewButtonPressed(EmptyListView view) {
        // Retrying from the empty view forces a new request and shows the spinner again.
        initialLoadAdapterContent(true);
    }

    /**
     * Called to create the menu for this {@code FragmentActivity}.
     *
     * @param menu Menu to be shown.
     * @return Result of creating the menu, {@code true} if successful.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // We only show the apply when multi selection
        if(mAdapter.getSelectionType() == BaseGenericListViewAdapter.AdapterType.MULTI_SELECTION ) {
            // Only multi selection gets the Apply item. Single selection returns on tap, and
            // action items return no result from this screen.
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_generic_list_view, menu);
            SLDSHelper.updateMenuItemFontRegular(menu);
        }
        return true;
    }

    /**
     * Called when an option item has been selected.
     *
     * @param item Menu item selected.
     * @return True if successful.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.generic_list_view_apply) {
            Intent intent = new Intent();
            // For multi selection the result is the list of selected items, unlike single
            // selection, which returns one item.
            intent.putExtra(getString(R.string.generic_list_view_results_key), Parcels.wrap(mAdapter.getSelectedItems()));
            GenericListView.this.setResult(Activity.RESULT_OK, intent);
            closeListView();

            return true;
        } else if (id == android.R.id.home) {
            // Up navigation cancels the screen and discards the selection made here.
            setResult(Activity.RESULT_CANCELED);
            closeListView();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Helper to close list view.
     */
    private void closeListView() {
        // setResult runs before this, so the result is in place before finish(). finish() itself
        // waits SCREEN_TRANSITION_DELAY, which is 250 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                // overridePendingTransition is called right after finish() so the popup animation
                // applies to this exit.
                overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
            }
        }, SCREEN_TRANSITION_DELAY);
    }
}
