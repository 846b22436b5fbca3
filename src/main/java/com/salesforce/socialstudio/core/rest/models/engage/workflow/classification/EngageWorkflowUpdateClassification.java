/*
 * Wraps one classification type read from a ClassificationType child element and returns it
 * through a single getter.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.classification;

import org.simpleframework.xml.Element;

public class EngageWorkflowUpdateClassification {

    /**
     * Simple XML makes this element required by default, so a document without ClassificationType
     * fails to parse instead of leaving the field null.
     */
    @Element(name = "ClassificationType")
    private EngageWorkflowUpdateClassificationType mClassificationType;

    /**
     *
     * @return The ClassificationType
     */
    public EngageWorkflowUpdateClassificationType getClassificationType() {
        return mClassificationType;
    }
}
