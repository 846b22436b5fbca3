/*
 * Holds one priority level, an integer id and a description, and is the entry type that
 * PriorityLevels collects. It is Serializable and offers getters for both values.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.priority;

import java.io.Serializable;

import org.simpleframework.xml.Element;

public class EngageWorkflowUpdatePriorityLevel implements Serializable {

    /**
     * data = true makes Simple XML write the description as CDATA.
     */
    @Element(name = "description", data = true)
    private String mDescription;
    /**
     * Being an int, the id is required and its text must parse as a number.
     */
    @Element(name = "priorityLevelId")
    private int mPriorityLevelId;

    /**
     *
     * @return The PriorityLevelId
     */
    public int getPriorityLevelId() {
        return mPriorityLevelId;
    }

    /**
     *
     * @return The Description
     */
    public String getDescription() {
        return mDescription;
    }
}
