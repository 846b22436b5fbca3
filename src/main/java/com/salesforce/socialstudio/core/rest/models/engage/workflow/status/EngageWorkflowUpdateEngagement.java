/*
 * Wraps one engagement type read from an EngagementType child element and returns it through a
 * single getter.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.status;

import org.simpleframework.xml.Element;

public class EngageWorkflowUpdateEngagement {

    /**
     * Required by default, so a missing EngagementType makes parsing fail.
     */
    @Element(name = "EngagementType")
    private EngageWorkflowUpdateEngagementType mEngagementType;

    /**
     *
     * @return The EngagementType
     */
    public EngageWorkflowUpdateEngagementType getEngagementType() {
        return mEngagementType;
    }
}
