/*
 * Collects the ClassificationType entries that sit directly inside the enclosing element into one
 * list, which WorkflowLookup reads from its ClassificationTypes section.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.lookup;

import com.salesforce.socialstudio.core.rest.models.engage.workflow.classification.EngageWorkflowUpdateClassificationType;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;

public class ClassificationTypes implements Serializable {

    /**
     * inline = true means the entries have no wrapper element of their own; required = false
     * leaves the list null, not empty, when no entries appear.
     */
    @ElementList(entry = "ClassificationType", inline = true, required=false)
    private List<EngageWorkflowUpdateClassificationType> mClassificationTypes;

    /**
     *
     * @return The ClassificationTypes
     */
    public List<EngageWorkflowUpdateClassificationType> getClassificationTypes() {
        return mClassificationTypes;
    }
}
