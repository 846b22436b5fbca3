/*
 * Request to create a temporary topic profile for quick search, holding the filter id, the profile
 * name and an optional list of media type ids.
 */
package com.salesforce.socialstudio.core.rest.services.QuickSearch.topicprofile;

import android.text.TextUtils;

import java.util.List;

public class CreateTopicProfileEvent {

    /**
     * Fallback comma-separated media type id list, used when the caller supplies none.
     */
    private final String DEFAULT_MEDIA_TYPES = "1,2,4,5,8,10,9,11,12,13,14,16,29";
    private String mFilterId;
    private String mTopicProfileName;
    private List<String> mMediaTypes;

    public CreateTopicProfileEvent(String filterId, String topicProfileName, List<String> mediaTypes) {
        mFilterId = filterId;
        mTopicProfileName = topicProfileName;
        mMediaTypes = mediaTypes;
    }

    String getFilterId() {
        return mFilterId;
    }

    String getTopicProfileName() {
        return mTopicProfileName;
    }

    /**
     * Joins the ids with commas, so ["1","4"] gives "1,4". A null or empty list yields the default
     * list instead.
     */
    String getMediaTypes() {
        if(mMediaTypes==null || mMediaTypes.size() <= 0) {
            return DEFAULT_MEDIA_TYPES;
        } else {
            return TextUtils.join(",", mMediaTypes);
        }
    }
}
