/*
 * Request to apply a search term to one filter group of a topic profile.
 * CreateTopicProfileEventHandler posts it with the new profile's ids, and
 * ApplyQueryTermEventHandler consumes it.
 */
package com.salesforce.socialstudio.core.rest.services.QuickSearch.topicprofile;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class ApplyQueryTermEvent extends BaseEvent {

    private String mFilterId;
    private String mFilterGroupId;
    /**
     * Raw term as typed; the handler URL-encodes it before sending.
     */
    private String mSearchTerm;

    public ApplyQueryTermEvent(String filterId, String filterGroupId, String searchTerm) {
        mFilterId = filterId;
        mFilterGroupId = filterGroupId;
        mSearchTerm = searchTerm;
    }

    public String getFilterId() {
        return mFilterId;
    }

    public String getFilterGroupId() {
        return mFilterGroupId;
    }

    public String getSearchTerm() {
        return mSearchTerm;
    }
}
