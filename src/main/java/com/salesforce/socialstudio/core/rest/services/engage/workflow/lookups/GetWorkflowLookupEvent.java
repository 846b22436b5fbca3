/*
 * Empty request posted on the bus to make WorkflowLookupEventHandler fetch the workflow lookup
 * data.
 */
package com.salesforce.socialstudio.core.rest.services.engage.workflow.lookups;

import com.salesforce.socialstudio.core.rest.BaseEvent;

/**
 * Workflow Lookup event
 */
public class GetWorkflowLookupEvent extends BaseEvent {

    public GetWorkflowLookupEvent() {
    }
}
