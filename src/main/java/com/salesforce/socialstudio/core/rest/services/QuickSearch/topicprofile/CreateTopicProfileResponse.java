/*
 * Success result of applying a query term; it wraps the ApplyQueryTermEvent that was applied, so
 * receivers get the filter, group and term.
 */
package com.salesforce.socialstudio.core.rest.services.QuickSearch.topicprofile;

public class CreateTopicProfileResponse {

    public ApplyQueryTermEvent mEvent;
    public CreateTopicProfileResponse(ApplyQueryTermEvent event) {
        mEvent = event;
    }
    public ApplyQueryTermEvent getEvent() {
        return mEvent;
    }

}
