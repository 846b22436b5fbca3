/*
 * Lets a subclass hold an event until a background job finishes. resolveJob stores the event with
 * its job ID and posts a status request. When a matching completion event arrives,
 * receivedJobCompleteEvent passes the stored pair to jobComplete and drops it. Completions with
 * unknown IDs are ignored.
 */
package com.salesforce.socialstudio.core.service;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.v1async.JobRequest;
import com.salesforce.socialstudio.core.rest.services.engage.jobs.GetJobStatusCompleteEvent;
import com.salesforce.socialstudio.core.rest.services.engage.jobs.GetJobStatusEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class JobResolverHandler {

    /**
     * Pending jobs in the order added. If two entries share an ID, each completion event resolves
     * only the earliest of them.
     */
    private List<JobResolverObject> mJobs = new ArrayList<>();

    public void resolveJob(Object event, JobRequest jobRequest) {
        mJobs.add(new JobResolverObject(event, jobRequest.getJobId()));
        EventBus.post(new GetJobStatusEvent(jobRequest.getJobId()));
    }

    public void receivedJobCompleteEvent(GetJobStatusCompleteEvent jobCompleteEvent) {
        JobResolverObject jobResolverObject = null;

        for (JobResolverObject job : mJobs) {
            if (job.getJobId().equals(jobCompleteEvent.getJobId())) {
                jobResolverObject = job;
                break;
            }
        }

        if (jobResolverObject == null) {
            return;
        }

        jobComplete(jobCompleteEvent, jobResolverObject);
        // Removal happens after jobComplete returns, so if jobComplete throws, the entry stays in
        // the list.
        mJobs.remove(jobResolverObject);
    }

    protected abstract void jobComplete(GetJobStatusCompleteEvent jobCompleteEvent, JobResolverObject jobResolverObject);
}
