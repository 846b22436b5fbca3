/*
 * Success event for an update. It holds the original request event, since the update reply carries
 * no body.
 */
package com.salesforce.socialstudio.core.rest.services.publish.compose;

public class UpdatePublishPostEventResponse {

    private UpdatePublishPostEvent mEvent;
    public UpdatePublishPostEventResponse(final UpdatePublishPostEvent event) {
         mEvent = event;
    }

    public UpdatePublishPostEvent getEvent() {
        return mEvent;
    }
}
