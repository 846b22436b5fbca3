/*
 * Reads a jobDetails XML reply down to job ID, status and type, each required, while other
 * elements such as accountId or jobCompleted are skipped because strict is false.
 */
package com.salesforce.socialstudio.core.rest.models.v1async;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "jobDetails", strict = false)
public class JobDetails {

    @Element(name = "jobId", required = true)
    private String mJobId;

    @Element(name = "status", required = true)
    private String mStatus;

    @Element(name = "type", required = true)
    private String mType;

    public String getJobId() {
        return mJobId;
    }

    public String getType() {
        return mType;
    }

    public String getStatus() {
        return mStatus;
    }
}
