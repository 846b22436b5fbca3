/*
 * Describes one engagement type: an id, a description, an optional type id, an engagement status
 * and a media status wrapper. Each nested object is read from its own child element, and the
 * getters return the parsed values as they are. EngagementTypes collects these, and
 * EngageWorkflowUpdateEngagement wraps a single one.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.status;

import java.io.Serializable;

import org.simpleframework.xml.Element;

public class EngageWorkflowUpdateEngagementType implements Serializable {

    /**
     * This element holds a further MediaStatus child, so the media status id and name sit two
     * levels down, at mediaStatus/MediaStatus.
     */
    @Element(name = "mediaStatus")
    private EngageWorkflowUpdateMedia mMediaStatus;
    @Element(name = "description", data = true)
    private String mDescription;
    /**
     * Only typeId is optional; when it is absent getTypeId returns null, while every other element
     * here must be present for parsing to succeed.
     */
    @Element(name = "typeId", required=false)
    private String mTypeId;
    /**
     * The ids here are strings, unlike the int ids of classification, note and priority types, so
     * they are passed through without numeric parsing.
     */
    @Element(name = "engagementTypeId")
    private String mEngagementTypeId;
    @Element(name = "engagementStatus")
    private EngageWorkflowUpdateEngagementStatus mEngagementStatus;

    /**
     * @return The EngagementTypeId
     */
    public String getEngagementTypeId() {
        return mEngagementTypeId;
    }

    /**
     * @return The Description
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * @return The TypeId
     */
    public String getTypeId() {
        return mTypeId;
    }

    /**
     * @return The Engagement Status
     */
    public EngageWorkflowUpdateEngagementStatus getEngagementStatus() {
        return mEngagementStatus;
    }

    /**
     * @return The Media Status
     */
    public EngageWorkflowUpdateMedia getMediaStatus() {
        return mMediaStatus;
    }

}
