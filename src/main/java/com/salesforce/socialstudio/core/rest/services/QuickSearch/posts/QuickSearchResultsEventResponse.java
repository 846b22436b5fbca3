/*
 * Result posted after a successful quick-search request, pairing the returned posts with the query
 * term of the request that produced them.
 */
package com.salesforce.socialstudio.core.rest.services.QuickSearch.posts;

import com.salesforce.socialstudio.core.rest.BaseEvent;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;

import java.util.List;

public class QuickSearchResultsEventResponse extends BaseEvent {

    /**
     * The handler builds this only when the body is non-null, so this list may be empty but is not
     * null.
     */
    private List<EngagePost> mPosts;
    private String mQueryTerm;

    public QuickSearchResultsEventResponse(List<EngagePost> posts, String queryTerm) {
        mPosts = posts;
        mQueryTerm = queryTerm;
    }

    public List<EngagePost> getPosts() {
        return mPosts;
    }

    public String getQueryTerm() {
        return mQueryTerm;
    }

}
