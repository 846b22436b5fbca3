/*
 * Read-only record of a job ID and whether that job has finished, both fixed when the object is
 * built.
 */
package com.salesforce.socialstudio.core.rest.services.engage.jobs;

public class GetJobStatusCompleteEvent {
    private boolean mComplete = false;
    private String mJobId;

    public GetJobStatusCompleteEvent(String jobId, boolean isComplete) {
        mComplete = isComplete;
        mJobId = jobId;
    }

    public String getJobId() {
        return mJobId;
    }

    public boolean isComplete() {
        return mComplete;
    }
}
