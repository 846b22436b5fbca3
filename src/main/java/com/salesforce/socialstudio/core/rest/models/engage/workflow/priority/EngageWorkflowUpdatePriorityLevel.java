package com.salesforce.socialstudio.core.rest.models.engage.workflow.priority;

import org.simpleframework.xml.Element;

public class EngageWorkflowUpdatePriorityLevel {

    /**
     * Written as a CDATA section when serialized.
     */
    @Element(name = "description", data = true)
    private String mDescription;
    /**
     * A primitive int, so the element is mandatory and must parse as an integer.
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
