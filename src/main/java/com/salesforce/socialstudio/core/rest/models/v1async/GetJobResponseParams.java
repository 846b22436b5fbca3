/*
 * Gathers a job's param entries, listed inline with no wrapper element, into one list.
 */
package com.salesforce.socialstudio.core.rest.models.v1async;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class GetJobResponseParams {
    @ElementList(entry = "param", inline = true, required = false)
    private List<GetJobResponseParam> mParam;
}
