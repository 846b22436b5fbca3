/*
 * Wraps one priority level read from a PriorityLevel child element and returns it through a single
 * getter.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.priority;

import org.simpleframework.xml.Element;

public class EngageWorkflowUpdateLevel {

    /**
     * Required by default, so parsing fails when PriorityLevel is missing.
     */
    @Element(name = "PriorityLevel")
    private EngageWorkflowUpdatePriorityLevel mPriorityLevel;

    /**
     *
     * @return The PriorityLevel
     */
    public EngageWorkflowUpdatePriorityLevel getPriorityLevel() {
        return mPriorityLevel;
    }

}
