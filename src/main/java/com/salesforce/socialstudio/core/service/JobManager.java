/*
 * Polls the status of background jobs through the event bus and reports each one as finished or
 * failed. As a singleton enum, it registers itself with the bus when first used. A SENT or FAILED
 * status posts a GetJobStatusCompleteEvent at once. A PENDING status schedules another status
 * request two seconds later, up to a retry limit, after which the job counts as failed. Errors
 * from status requests also end the job as failed.
 */
package com.salesforce.socialstudio.core.service;

import android.os.Handler;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.services.engage.jobs.GetJobStatusCompleteEvent;
import com.salesforce.socialstudio.core.rest.services.engage.jobs.GetJobStatusEvent;
import com.salesforce.socialstudio.core.rest.services.engage.jobs.GetJobStatusResponseEvent;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import java.util.TimerTask;

public enum JobManager {
    INSTANCE;

    private Handler mJobStatusHandler;

    private final int MAX_RETRIES = 10;
    private final int RETRY_INTERVAL = 2 * 1000; // (2 seconds)
    private final String JOB_STATUS_COMPLETE = "SENT";
    private final String JOB_STATUS_FAILED = "FAILED";
    private final String JOB_STATUS_PENDING = "PENDING";

    /**
     * Runs once, the first time INSTANCE is touched; the Subscribe methods receive events only
     * from then on.
     */
    JobManager() {
        EventBus.register(this);
    }

    /**
     * Has no body; calling it just forces the enum constant to be created and registered with the
     * bus.
     */
    public void init() {

    }

    private void jobDidFail(String jobId) {
        EventBus.post(new GetJobStatusCompleteEvent(jobId, false));
    }
    private void jobDidComplete(String jobId) {
        EventBus.post(new GetJobStatusCompleteEvent(jobId, true));
    }

    @Subscribe
    public void handleGetJobStatus(final GetJobStatusResponseEvent jobStatusEvent) {
        final String jobId = jobStatusEvent.getJobDetails().getJobId();

        if (jobStatusEvent != null) {
            // A status other than SENT, FAILED or PENDING matches no branch, so the job is neither
            // completed nor polled again.
            if (jobStatusEvent.getJobDetails().getStatus().equals(JOB_STATUS_COMPLETE)) {
                jobDidComplete(jobId);
            } else if (jobStatusEvent.getJobDetails().getStatus().equals(JOB_STATUS_FAILED)) {
                jobDidFail(jobId);
            } else if (jobStatusEvent.getJobDetails().getStatus().equals(JOB_STATUS_PENDING)) {
                // Compares the response event's retry count with MAX_RETRIES: a count of 9
                // schedules another poll, and 10 fails the job. That allows up to about 20 seconds
                // of polling.
                if (jobStatusEvent.getRetryCount() < MAX_RETRIES) {
                    // new Handler() binds to the current thread's Looper, so this handler must run
                    // on a thread that has one, such as the main thread.
                    mJobStatusHandler = new Handler();
                    mJobStatusHandler.postDelayed(new TimerTask() {

                        @Override
                        public void run() {
                            EventBus.post(new GetJobStatusEvent(jobId));
                            // Increments the count on the response event that triggered this poll,
                            // after the new status request has been posted.
                            jobStatusEvent.incrementRetryCount();
                        }
                    }, RETRY_INTERVAL);
                } else {
                    jobDidFail(jobId);
                }
            }
        } else {
            jobDidFail(jobId);
        }
    }

    @Subscribe
    public void handleGetJobError(ErrorEvent errorEvent) {
        // Only errors from job-status requests are handled, and the cast expects such an error to
        // carry the GetJobStatusEvent that was sent.
        if (errorEvent.getErrorRequestType().equals(ErrorEvent.ErrorRequestType.GET_JOB_STATUS)) {
            jobDidFail(((GetJobStatusEvent) errorEvent.getEvent()).getJobId());
        }
    }
}
