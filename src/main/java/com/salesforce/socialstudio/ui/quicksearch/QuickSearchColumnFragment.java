/*
 * Shows quick search posts in an engage column whose adapter lives in the QuickSearchPostManager
 * singleton: newInstance stores it there and getAdapterFromManager reads it back. On start the
 * column reloads from the manager's posts when the adapter is out of step, and pull to refresh
 * goes to the manager.
 */
package com.salesforce.socialstudio.ui.quicksearch;

import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.ui.engage.EngageColumnAdapter;
import com.salesforce.socialstudio.ui.engage.EngageColumnFragment;

import java.util.List;

public class QuickSearchColumnFragment extends EngageColumnFragment {

    /**
     * The adapter is kept in the shared manager, not in arguments, so it must be created through
     * newInstance before getAdapterFromManager runs.
     */
    public static QuickSearchColumnFragment newInstance(EngageColumnAdapter adapter){
        QuickSearchColumnFragment fragment = new QuickSearchColumnFragment();
        QuickSearchPostManager.INSTANCE.setColumnAdapter(adapter);
        return fragment;
    }

    @Override
    public void onStart(){
        super.onStart();
        // Reloads when the adapter has fewer items than the manager holds posts, or exactly one
        // more; with 20 posts, a count of 21 reloads while 22 does not.
        if(getAdapter() != null
                && QuickSearchPostManager.INSTANCE.getPosts() != null
                && getAdapter().getCount() < QuickSearchPostManager.INSTANCE.getPosts().size()){
            reloadView();
        } else if(getAdapter() != null
                && QuickSearchPostManager.INSTANCE.getPosts() != null
                && getAdapter().getCount() == QuickSearchPostManager.INSTANCE.getPosts().size() + 1){
            reloadView();
        }
    }



    /**
     * Does nothing for an empty list; otherwise records the last post's id, replaces the adapter's
     * posts and resets column id to "0". The more-posts flag is only ever set to true here.
     */
    private void reloadView(){
        List<EngagePost> posts = QuickSearchPostManager.INSTANCE.getPosts();
        if (posts.size() > 0) {
            final EngagePost lastPost = posts.get(posts.size() - 1);
            QuickSearchPostManager.INSTANCE.setLastPostId(lastPost.getPostId());
            getAdapter().setInitialPosts(QuickSearchPostManager.INSTANCE.getPosts());
            if (QuickSearchPostManager.INSTANCE.getMorePostsAvailable()) {
                getAdapter().setAreMorePostsAvailable(QuickSearchPostManager.INSTANCE.getMorePostsAvailable());
            }
            getAdapter().setColumnId("0");
        }
    }

    @Override
    protected void getAdapterFromManager(){
        setAdapter(QuickSearchPostManager.INSTANCE.getColumnAdapter());
    }

    @Override
    public void onRefresh(){
        QuickSearchPostManager.INSTANCE.refresh();
    }

    @Override
    public boolean isWorkflowInInspector() {
        return false;
    }
}
