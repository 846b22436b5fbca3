package com.salesforce.socialstudio.ui.engage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCard;
import com.salesforce.socialstudio.ui.quicksearch.QuickSearchPostManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter behind one Engage column, the quick search results (column id "0") and the inspector
 * conversation list. Row i is getPosts().get(i), drawn as a FeedCard. While more posts are
 * available one extra footer row shows a spinner and asks once per page for the next page. Polled
 * posts wait in a separate list until makeNewestPostsVisible moves them to the top. Every change
 * to what the list shows notifies the observers, which is how the column fragment redraws.
 */
public class EngageColumnAdapter extends BaseAdapter {

    /**
     * The column id quick search uses. Its footer asks QuickSearchPostManager for the next page
     * instead of EngageManager.
     */
    private static final String QUICK_SEARCH_COLUMN_ID = "0";

    private static final int VIEW_TYPE_POST = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    public enum EngageColumnAdapterErrorState {
        ERROR_STATE_NONE,
        ERROR_STATE_GENERIC,
        ERROR_STATE_INVALID_ACCOUNT,
        ERROR_STATE_INVALID_TP_OR_MA
    }

    private String mColumnId;

    /**
     * Both lists are owned by the adapter and handed out live. They are never null.
     */
    private List<EngagePost> mPosts = new ArrayList<EngagePost>();
    private List<EngagePost> mNewPostsNotYetVisible = new ArrayList<EngagePost>();

    private boolean mIsInitialLoad = true;
    private boolean mAreMorePostsAvailable = false;

    /**
     * Set when the footer asks for the next page and cleared when a page (or a new first page)
     * arrives, so a footer bound several times asks only once.
     */
    private boolean mIsLoadingMorePosts = false;

    private EngageColumnAdapterErrorState mErrorState = EngageColumnAdapterErrorState.ERROR_STATE_NONE;

    private String mWorkflowAsOfDate;
    private String mWorkflowUpdatesEpoch;

    private boolean mShowViewFullConversation = false;

    public EngageColumnAdapter(String columnId) {
        mColumnId = columnId;
    }

    @Override
    public int getCount() {
        // One extra row holds the loading footer while more posts can be fetched.
        return mAreMorePostsAvailable ? mPosts.size() + 1 : mPosts.size();
    }

    /**
     * The footer position has no post, so it returns null.
     */
    @Override
    public Object getItem(int position) {
        if (position < mPosts.size()) {
            return mPosts.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (position < mPosts.size() && mPosts.get(position).getPostId() != null) {
            return mPosts.get(position).getPostId();
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < mPosts.size() ? VIEW_TYPE_POST : VIEW_TYPE_LOADING;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep recycled FeedCards apart from footer rows.
        return 2;
    }

    /**
     * The footer cannot be tapped, so item clicks always index a post.
     */
    @Override
    public boolean isEnabled(int position) {
        return position < mPosts.size();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_POST) {
            FeedCard feedCard;
            if (convertView instanceof FeedCard) {
                feedCard = (FeedCard) convertView;
            } else {
                feedCard = new FeedCard(parent.getContext());
            }

            feedCard.setViewModel(mPosts.get(position).getEngageCardViewModel());
            return feedCard;
        } else {
            View loadingView = convertView;
            if (loadingView == null) {
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                loadingView = inflater.inflate(R.layout.list_item_loading, parent, false);
            }

            // The footer is bound on every layout pass while it shows; only the first bind of a
            // page asks for more.
            if (!mIsLoadingMorePosts) {
                mIsLoadingMorePosts = true;
                requestMorePosts();
            }
            return loadingView;
        }
    }

    private void requestMorePosts() {
        if (QUICK_SEARCH_COLUMN_ID.equals(mColumnId)) {
            QuickSearchPostManager.INSTANCE.fetchPosts();
        } else {
            EngageManager.INSTANCE.getMorePostsForColumn(mColumnId);
        }
    }

    public String getColumnId() {
        return mColumnId;
    }

    /**
     * The adapter may be reused for another column, so the id can change after construction.
     */
    public void setColumnId(String columnId) {
        mColumnId = columnId;
    }

    public List<EngagePost> getPosts() {
        return mPosts;
    }

    public List<EngagePost> getNewPostsNotYetVisible() {
        return mNewPostsNotYetVisible;
    }

    public boolean hasNewPostsAvailableInCollection() {
        return mNewPostsNotYetVisible.size() > 0;
    }

    /**
     * Moves the waiting polled posts to the top of the visible list, newest first.
     */
    public void makeNewestPostsVisible() {
        mPosts.addAll(0, mNewPostsNotYetVisible);
        mNewPostsNotYetVisible.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the visible posts with a new first page. Posts still waiting from polling belong to
     * the previous load, so they are dropped. The list is copied, so the caller keeps its own.
     */
    public void setInitialPosts(List<EngagePost> posts) {
        List<EngagePost> newPosts = new ArrayList<EngagePost>();
        if (posts != null) {
            newPosts.addAll(posts);
        }
        mPosts.clear();
        mPosts.addAll(newPosts);
        mNewPostsNotYetVisible.clear();

        mIsInitialLoad = false;
        mIsLoadingMorePosts = false;
        notifyDataSetChanged();
    }

    /**
     * Polled posts arrive newest first and go to the front of the waiting list in that order. A
     * post whose id is already waiting or visible is skipped.
     */
    public void addPostsToNewPostsCollection(List<EngagePost> posts) {
        List<EngagePost> postsToAdd = new ArrayList<EngagePost>();
        if (posts != null) {
            for (EngagePost post : posts) {
                if (!containsPostId(mNewPostsNotYetVisible, post) && !containsPostId(mPosts, post)
                        && !containsPostId(postsToAdd, post)) {
                    postsToAdd.add(post);
                }
            }
        }

        mNewPostsNotYetVisible.addAll(0, postsToAdd);
        notifyDataSetChanged();
    }

    /**
     * Appends the next page. A post whose id is already visible is skipped, so a page that
     * overlaps the last one adds no duplicate rows. The footer may ask again after this.
     */
    public void addPostsToEndOfVisibleList(List<EngagePost> posts) {
        if (posts != null) {
            for (EngagePost post : posts) {
                if (!containsPostId(mPosts, post)) {
                    mPosts.add(post);
                }
            }
        }

        mIsLoadingMorePosts = false;
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_LIST_MORE_POSTS_ADDED);
        notifyDataSetChanged();
    }

    private boolean containsPostId(List<EngagePost> posts, EngagePost post) {
        for (EngagePost existingPost : posts) {
            if (existingPost.getPostId() != null && existingPost.getPostId().equals(post.getPostId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Defaults to false. While true the footer row is shown.
     */
    public void setAreMorePostsAvailable(boolean areMorePostsAvailable) {
        mAreMorePostsAvailable = areMorePostsAvailable;
        notifyDataSetChanged();
    }

    public EngageColumnAdapterErrorState getErrorState() {
        return mErrorState;
    }

    public void setErrorState(EngageColumnAdapterErrorState errorState) {
        mErrorState = errorState;
        notifyDataSetChanged();
    }

    /**
     * True from construction, and again after clearAdapter, until setInitialPosts.
     */
    public boolean isInitialLoad() {
        return mIsInitialLoad;
    }

    /**
     * Back to the state of a new adapter, keeping only the column id.
     */
    public void clearAdapter() {
        mPosts.clear();
        mNewPostsNotYetVisible.clear();
        mIsInitialLoad = true;
        mIsLoadingMorePosts = false;
        mAreMorePostsAvailable = false;
        mErrorState = EngageColumnAdapterErrorState.ERROR_STATE_NONE;
        mWorkflowAsOfDate = null;
        mWorkflowUpdatesEpoch = null;
        notifyDataSetChanged();
    }

    /**
     * The as-of date returned with the posts. While set, polling asks for posts with workflow
     * events since that date. It changes no row, so observers are not notified.
     */
    public String getWorkflowAsOfDate() {
        return mWorkflowAsOfDate;
    }

    public void setWorkflowAsOfDate(String workflowAsOfDate) {
        mWorkflowAsOfDate = workflowAsOfDate;
    }

    /**
     * The server epoch of the last workflow update fetch, or null before the first. It changes no
     * row, so observers are not notified.
     */
    public String getWorkflowUpdatesEpoch() {
        return mWorkflowUpdatesEpoch;
    }

    public void setWorkflowUpdatesEpoch(String workflowUpdatesEpoch) {
        mWorkflowUpdatesEpoch = workflowUpdatesEpoch;
    }

    /**
     * Set by the conversation screen: true once its thread has loaded, false when it could not be
     * loaded. The rows are drawn the same either way.
     */
    public void setShowViewFullConversation(boolean showViewFullConversation) {
        mShowViewFullConversation = showViewFullConversation;
    }
}
