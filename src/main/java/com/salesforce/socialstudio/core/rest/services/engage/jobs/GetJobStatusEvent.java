/*
 * Request event naming the job whose status should be fetched; GetJobStatusServiceHandler
 * subscribes to it.
 */
package com.salesforce.socialstudio.core.rest.services.engage.jobs;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetJobStatusEvent extends BaseEvent {
    private String mJobId;

    public GetJobStatusEvent(String jobId) {
        mJobId = jobId;
    }

    public String getJobId() {
        return mJobId;
    }
}
