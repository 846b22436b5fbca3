/*
 * Maps one post element of a workflow feed: its id attribute and the event entries listed directly
 * inside it. The event list is left null when the post has none.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class EngageWorkflowUpdate {

    @Attribute(name="id")
    private Long mPostId;

    @ElementList(inline = true, required = false, entry = "event")
    private List<EngageWorkflowUpdateEvent> mEvents;

    public Long getPostId() {
        return mPostId;
    }

    public List<EngageWorkflowUpdateEvent> getEvents() {
        return mEvents;
    }
}
