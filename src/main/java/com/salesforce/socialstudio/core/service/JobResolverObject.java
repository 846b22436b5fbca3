/*
 * Pairs an arbitrary event with the job ID it waits on. Both values are fixed at construction and
 * read back when the job completes.
 */
package com.salesforce.socialstudio.core.service;

public class JobResolverObject {

    private Object mEvent;
    private String mJobId;

    public JobResolverObject(Object event, String jobId) {
        mEvent = event;
        mJobId = jobId;
    }

    public Object getEvent() {
        return mEvent;
    }

    public String getJobId() {
        return mJobId;
    }
}
