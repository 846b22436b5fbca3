/*
 * Request for one page of quick-search posts, consumed by EngagePostsResultEventHandler; it holds
 * the topic filter, paging cursor, query term and selected networks.
 */
package com.salesforce.socialstudio.core.rest.services.QuickSearch.posts;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetQuickSearchResultsEvent extends BaseEvent {

    private String mTopicFilterId;
    /**
     * Public, and read directly by the handler rather than through getSelectedNetworks.
     */
    public String mSelectedNetworks;
    /**
     * Id of the last post already received; 0 requests the first page, and any other value is sent
     * as the paging cursor.
     */
    private long mLastPostId;
    public String mQueryTerm;

    public GetQuickSearchResultsEvent(String topicFilterId, long lastPostId, String queryTerm, String selectedNetworks) {
        mTopicFilterId = topicFilterId;
        mLastPostId = lastPostId;
        mQueryTerm = queryTerm;
        mSelectedNetworks = selectedNetworks;
    }

    public String getTopicFilterId() {
        return mTopicFilterId;
    }

    public long getLastPostId() {
        return mLastPostId;
    }

    public String getQueryTerm() {
        return mQueryTerm;
    }

    public String getSelectedNetworks() {
        return mSelectedNetworks;
    }
}
