/*
 * Maps a jobDetails XML reply describing an async job: identity, type, status, completion flag,
 * scheduled time and an optional last response and params. Unknown elements are ignored. Every
 * element here except lastResponse and params is required, so a reply missing any of them fails to
 * read.
 */
package com.salesforce.socialstudio.core.rest.models.v1async;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "jobDetails", strict = false)
public class GetJobResponse {
    @Element(name = "accountId")
    private String mAccountId;

    @Element(name = "jobCompleted")
    private boolean mJobComplete;

    @Element(name = "jobId")
    private String mJobId;

    @Element(name = "lastResponse", required = false)
    private GetJobResponseLastResponse mLastResponse;

    @Element(name = "params", required = false)
    private GetJobResponseParams mParams;

    @Element(name = "scheduledAtTime", required = true)
    private String mScheduledAtTime;

    @Element(name = "status")
    private String mStatus;

    @Element(name = "type")
    private String mType;

    public String getScheduledAtTime() {
        return mScheduledAtTime;
    }

    public String getJobId() {
        return mJobId;
    }

    public String getType() {
        return mType;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public String getStatus() {
        return mStatus;
    }

    public boolean getJobComplete() {
        return mJobComplete;
    }

    public GetJobResponseLastResponse getLastResponse() {
        return mLastResponse;
    }
}
