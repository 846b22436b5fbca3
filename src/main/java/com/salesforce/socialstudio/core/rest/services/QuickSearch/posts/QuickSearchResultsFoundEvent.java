/*
 * Holds a list of posts with two flags fixed at construction: whether further posts can be
 * requested, and whether these posts are the initial set. There are no setters, so only the
 * constructor sets the values, but the list reference is stored as given and not copied.
 */
package com.salesforce.socialstudio.core.rest.services.QuickSearch.posts;

import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;

import java.util.List;

public class QuickSearchResultsFoundEvent {
    private List<EngagePost> mPosts;
    private boolean mMorePostsAvailable;
    private boolean mIsInitialPostSet;

    public QuickSearchResultsFoundEvent(List<EngagePost> posts, boolean morePostsAvailable, boolean isInitialPostSet) {
        mPosts = posts;
        mMorePostsAvailable = morePostsAvailable;
        mIsInitialPostSet = isInitialPostSet;
    }

    public List<EngagePost> getPosts() {
        return mPosts;
    }

    public boolean areMorePostsAvailable() {
        return mMorePostsAvailable;
    }

    public boolean isInitialPostSet() {
        return mIsInitialPostSet;
    }
}
