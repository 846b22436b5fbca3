/*
 * Holds an engagement status made of a name and an id, both read as text from child elements.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.status;

import java.io.Serializable;

import org.simpleframework.xml.Element;

public class EngageWorkflowUpdateEngagementStatus implements Serializable {

    @Element(name = "name", data = true)
    private String mName;
    /**
     * The id is kept as a string, so any text is accepted without numeric parsing.
     */
    @Element(name = "engagementStatusId")
    private String mEngagementStatusId;

}
