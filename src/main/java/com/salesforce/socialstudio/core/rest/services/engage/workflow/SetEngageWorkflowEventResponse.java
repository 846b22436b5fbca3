package com.salesforce.socialstudio.core.rest.services.engage.workflow;

/**
 * Event class to handle a response when an Engage Workflow parameter has been set.
 *
 */
public class SetEngageWorkflowEventResponse {

    /**
     * Holds the requested event class.
     */
    private SetEngageWorkflowEvent mRequestedEvent;

    /**
     * Holds the boolean value for workflow updated successfully.
     */
    private boolean mWorkflowAppliedSuccessfully;

    /**
     * Constructor for SetEngageWorkflowEventResponse.
     *
     * @param requestedEvent
     * @param workflowAppliedSuccessfully
     */
    public SetEngageWorkflowEventResponse(SetEngageWorkflowEvent requestedEvent, boolean workflowAppliedSuccessfully) {
        // The flag is true for HTTP 200, and for hide and unhide for any 2xx. False still means
        // the request did not fail, e.g. a 204 from the setters.
        mRequestedEvent = requestedEvent;
        mWorkflowAppliedSuccessfully = workflowAppliedSuccessfully;
    }

    /**
     * Returns the event that requested the workflow parameter
     *
     * @return
     */
    public SetEngageWorkflowEvent getRequestedEvent() {
        return mRequestedEvent;
    }

    /**
     * Returns success/failure for the workflow event
     *
     * @return
     */
    public boolean getWorkflowAppliedSuccessfully() {
        return mWorkflowAppliedSuccessfully;
    }
}
