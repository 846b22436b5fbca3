/*
 * Carries a fetched job-status response on the event bus, plus a retry counter that starts at zero
 * and that callers raise each time they repeat the check.
 */
package com.salesforce.socialstudio.core.rest.services.engage.jobs;

import com.salesforce.socialstudio.core.rest.BaseEvent;
import com.salesforce.socialstudio.core.rest.models.v1async.GetJobResponse;

public class GetJobStatusResponseEvent extends BaseEvent {
    private int mRetryCounter = 0;
    private GetJobResponse mJobDetails;

    public GetJobStatusResponseEvent(GetJobResponse jobDetails) {
        mJobDetails = jobDetails;
    }

    public GetJobResponse getJobDetails() {
        return mJobDetails;
    }

    public int getRetryCount() {
        return mRetryCounter;
    }

    public void incrementRetryCount() {
        mRetryCounter++;
    }
}
