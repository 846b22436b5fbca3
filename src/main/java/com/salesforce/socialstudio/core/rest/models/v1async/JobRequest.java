/*
 * Reads the jobId from a jobRequest XML reply; the element is required and any other content is
 * ignored.
 */
package com.salesforce.socialstudio.core.rest.models.v1async;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "jobRequest", strict = false)
public class JobRequest {

    @Element(name = "jobId")
    private String mJobId;

    public String getJobId() {
        return mJobId;
    }
}
