/*
 * Gathers the inline PriorityLevel entries of the PriorityLevels section into a list of priority
 * levels.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.lookup;

import com.salesforce.socialstudio.core.rest.models.engage.workflow.priority.EngageWorkflowUpdatePriorityLevel;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;

public class PriorityLevels implements Serializable {

    /**
     * The list is optional, so it stays null rather than empty when no PriorityLevel entries are
     * present.
     */
    @ElementList(entry = "PriorityLevel", inline = true, required=false)
    private List<EngageWorkflowUpdatePriorityLevel> mPriorityLevels;

}
