/*
 * A process-wide enum singleton accumulates quick search posts across paged fetches and relays the
 * results over the event bus. fetchPosts posts a GetQuickSearchResultsEvent built from user
 * settings and the id of the last post seen. The response handler drops results for other queries,
 * appends new posts without duplicates, updates the more-available flag and the cursor, and
 * republishes the page as a QuickSearchResultsFoundEvent. init must run before the first response
 * arrives, because the handler adds to mPosts. A topic profile creation response copies its filter
 * id into settings when the stored id is "-1", then announces TopicProfileCreatedEvent.
 */
package com.salesforce.socialstudio.ui.quicksearch;

import android.text.TextUtils;

import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.posts.EngagePostsResultEventHandler;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.posts.GetQuickSearchResultsEvent;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.posts.QuickSearchResultsEventResponse;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.posts.QuickSearchResultsFoundEvent;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.topicprofile.CreateTopicProfileResponse;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.topicprofile.RefreshQueryEvent;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.topicprofile.TopicProfileCreatedEvent;
import com.salesforce.socialstudio.ui.engage.EngageColumnAdapter;
import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItem;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to maintain model reference of posts returned from quick search service call.
 */
public enum QuickSearchPostManager {
    INSTANCE;

    /**
     * Posts collected across every page of the current search; null until init is called.
     */
    private List<EngagePost> mPosts;
    private boolean mMorePostsAvailable;
    /**
     * Paging cursor sent by fetchPosts; 0 means no non-empty page has arrived yet, which the
     * handler treats as the first fetch.
     */
    private long mLastPostId;
    private EngageColumnAdapter mColumnAdapter;

    /**
     * The enum constructor runs once, when INSTANCE is first used, so the singleton stays
     * subscribed for the life of the process; nothing here unregisters it.
     */
    QuickSearchPostManager() {
        EventBus.register(this);
    }

    /**
     * Resets paging for a new search; setting the cursor back to 0 makes the next non-empty
     * response count as a first fetch.
     */
    public void init() {
        mPosts = new ArrayList<>();
        mMorePostsAvailable = true;
        mLastPostId = 0;
    }

    /**
     * Only posts a RefreshQueryEvent; it does not clear mPosts or the cursor.
     */
    public void refresh() { EventBus.post(new RefreshQueryEvent()); }

    public List<EngagePost> getPosts() {
        return mPosts;
    }

    public void setMorePostsAvailable(boolean morePostsAvailable) { mMorePostsAvailable = morePostsAvailable; }

    public boolean getMorePostsAvailable() {
        return mMorePostsAvailable;
    }

    public long getLastPostId() {
        return mLastPostId;
    }

    public void setLastPostId(long lastPostId) {
        this.mLastPostId = lastPostId;
    }

    public void fetchPosts() {
        // Build out a comma separated list of media type IDs to use as an
        // argument for the quick search service call.
        String mediaTypeIDs = "";
        if(AppUserSettings.INSTANCE.getSelectedMediaTypes() != null) {
            ArrayList<String> mediaTypeIDsArray = new ArrayList<>();
            for(GenericListViewItem item : AppUserSettings.INSTANCE.getSelectedMediaTypes()) {
                mediaTypeIDsArray.add(item.getGenericId());
            }
            // For example, selected items with ids 3 and 7 give "3,7"; when the selection is null
            // the join is skipped.
            mediaTypeIDs = TextUtils.join(",", mediaTypeIDsArray.toArray());
        }
        // The cursor is read through INSTANCE, which is this same object.
        EventBus.post(new GetQuickSearchResultsEvent(
                AppUserSettings.INSTANCE.getQuickSearchFilterId(),
                QuickSearchPostManager.INSTANCE.getLastPostId(),
                AppUserSettings.INSTANCE.getQuickSearchQuery(),
                mediaTypeIDs));
    }

    @Subscribe
    public void handleQuickSearchPostsFound(QuickSearchResultsEventResponse event) {
        // only handle results that belong to the current search query
        if (AppUserSettings.INSTANCE.getQuickSearchQuery()!= null &&
                AppUserSettings.INSTANCE.getQuickSearchQuery().equals(event.getQueryTerm())) {
            List<EngagePost> posts = event.getPosts();
            for (EngagePost post : posts) {
                // check to avoid dupes
                if (!mPosts.contains(post)) {
                    mPosts.add(post);
                }
            }
            // A full page (at least GET_POSTS_LIMIT posts) means another page may exist, and a
            // short page ends paging. The event below carries the whole page as received,
            // including posts skipped here as duplicates.
            if (posts.size() < EngagePostsResultEventHandler.GET_POSTS_LIMIT) {
                mMorePostsAvailable = false;
            } else {
                mMorePostsAvailable = true;
            }

            if(posts.size() > 0) {
                // Must be computed before setLastPostId below overwrites the cursor.
                Boolean isFirstFetch = QuickSearchPostManager.INSTANCE.getLastPostId() == 0;

                EngagePost lastPost = posts.get(posts.size() - 1);
                // The next fetchPosts continues after this post.
                QuickSearchPostManager.INSTANCE.setLastPostId(lastPost.getPostId());
                EventBus.post(new QuickSearchResultsFoundEvent(posts, mMorePostsAvailable, isFirstFetch));
            }
            else {
                // An empty page is reported with more=false and first fetch=true whatever the
                // cursor holds, and the cursor is left unchanged.
                EventBus.post(new QuickSearchResultsFoundEvent(posts, false, true));
            }
        }
    }

    @Subscribe
    public void handleTopicProfileCreated(CreateTopicProfileResponse event) {
        // "-1" marks a search with no filter yet; an existing filter id is kept as it is.
        if(AppUserSettings.INSTANCE.getQuickSearchFilterId().equals("-1")) {
            AppUserSettings.INSTANCE.setQuickSearchFilterId(event.getEvent().getFilterId());
        }

        EventBus.post(new TopicProfileCreatedEvent());
    }

    public EngageColumnAdapter getColumnAdapter() {
        return mColumnAdapter;
    }

    public void setColumnAdapter(EngageColumnAdapter columnAdapter) {
        this.mColumnAdapter = columnAdapter;
    }
}
