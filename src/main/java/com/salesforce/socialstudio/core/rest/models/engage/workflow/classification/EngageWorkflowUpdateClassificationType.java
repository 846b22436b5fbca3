/*
 * Holds one classification type as Simple XML reads it: two integer ids and a description, each
 * returned by its own getter. It is Serializable, and ClassificationTypes keeps a list of these.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.classification;

import java.io.Serializable;

import org.simpleframework.xml.Element;

public class EngageWorkflowUpdateClassificationType implements Serializable {

    /**
     * Both ids are primitive ints, so each element is required and its text has to parse as an
     * integer.
     */
    @Element(name = "classificationTypeId")
    private int mClassificationTypeId;
    /**
     * data = true makes Simple XML write the description inside a CDATA section.
     */
    @Element(name = "description", data = true)
    private String mDescription;
    @Element(name = "typeId")
    private int mTypeId;

    /**
     *
     * @return The TypeId
     */
    public int getTypeId() {
        return mTypeId;
    }

    /**
     *
     * @return The ClassificationTypeId
     */
    public int getClassificationTypeId() {
        return mClassificationTypeId;
    }

    /**
     *
     * @return The Description
     */
    public String getDescription() {
        return mDescription;
    }
}
