/*
 * Event announcing that an asynchronous job was started, pairing the job request with a kind tag.
 * POST_TWITTER_REPLY is the only kind, and the triggering event is handed to BaseEvent's
 * constructor.
 */
package com.salesforce.socialstudio.core.rest.services.engage.jobs;

import com.salesforce.socialstudio.core.rest.BaseEvent;
import com.salesforce.socialstudio.core.rest.models.v1async.JobRequest;

public class JobStartedEvent extends BaseEvent {

    public enum JobRequestType {
        POST_TWITTER_REPLY
    }

    public JobRequest mJobRequest;
    public JobRequestType mJobRequestType;

    public JobRequestType getJobRequestType() {
        return mJobRequestType;
    }

    public JobRequest getJobRequest() {
        return mJobRequest;
    }

    public JobStartedEvent(JobRequestType jobRequestType, JobRequest jobRequest, Object event) {
        super(event);
        mJobRequestType = jobRequestType;
        mJobRequest = jobRequest;
    }
}
