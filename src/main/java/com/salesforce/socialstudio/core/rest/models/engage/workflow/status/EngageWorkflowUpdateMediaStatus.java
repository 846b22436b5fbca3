/*
 * Holds one media status: an integer id and a name written as CDATA.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.status;

import java.io.Serializable;

import org.simpleframework.xml.Element;

public class EngageWorkflowUpdateMediaStatus implements Serializable {

    /**
     * A primitive int, so the element is required and its text must parse as an integer.
     */
    @Element(name = "mediaStatusId")
    private int mMediaStatusId;
    @Element(name = "name", data = true)
    private String mName;

}
