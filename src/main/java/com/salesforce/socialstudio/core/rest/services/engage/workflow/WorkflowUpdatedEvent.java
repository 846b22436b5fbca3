package com.salesforce.socialstudio.core.rest.services.engage.workflow;

/**
 * Event class to signify an Engage workflow parameter update
 *
 */
public class WorkflowUpdatedEvent {

    /**
     * Constructor for WorkflowUpdatedEvent.
     */
    public WorkflowUpdatedEvent() {
    }
}
