/*
 * Wraps the MediaStatus child found inside an engagement type's mediaStatus element.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.status;

import java.io.Serializable;

import org.simpleframework.xml.Element;

public class EngageWorkflowUpdateMedia implements Serializable {

    @Element(name = "MediaStatus")
    private EngageWorkflowUpdateMediaStatus mMediaStatus;

}
