/*
 * One name/value pair from a job's params list; both elements are required.
 */
package com.salesforce.socialstudio.core.rest.models.v1async;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class GetJobResponseParam {
    @Element(name = "name")
    private String mName;

    @Element(name = "value")
    private String mValue;
}
