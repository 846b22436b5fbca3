/*
 * Gathers the EngagementType entries of a section into a list of engagement types, which
 * WorkflowLookup reads from its EngagementTypes element.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.lookup;

import com.salesforce.socialstudio.core.rest.models.engage.workflow.status.EngageWorkflowUpdateEngagementType;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;

public class EngagementTypes implements Serializable {

    /**
     * Entries appear inline with no extra wrapper, and because the list is optional the field
     * stays null when no EngagementType children exist.
     */
    @ElementList(entry = "EngagementType", inline = true, required=false)
    private List<EngageWorkflowUpdateEngagementType> mEngagementTypes;

    /**
     *
     * @return The EngagementTypes
     */
    public List<EngageWorkflowUpdateEngagementType> getEngagementTypes() {
        return mEngagementTypes;
    }
}
