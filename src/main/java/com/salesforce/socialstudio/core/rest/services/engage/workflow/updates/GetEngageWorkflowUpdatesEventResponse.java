/*
 * Pairs a workflow-updates reply with the request that produced it, so bus subscribers can read
 * the posts, column id and update-all flag alongside the returned updates.
 */
package com.salesforce.socialstudio.core.rest.services.engage.workflow.updates;

import com.salesforce.socialstudio.core.rest.models.engage.workflow.EngageWorkflowUpdates;

public class GetEngageWorkflowUpdatesEventResponse {

    private GetEngageWorkflowUpdatesEvent mEvent;
    private EngageWorkflowUpdates mUpdates;

    public GetEngageWorkflowUpdatesEventResponse(GetEngageWorkflowUpdatesEvent event, EngageWorkflowUpdates updates) {
        mEvent = event;
        mUpdates = updates;
    }

    public GetEngageWorkflowUpdatesEvent getEvent() { return mEvent; }

    public EngageWorkflowUpdates getUpdates() { return mUpdates; }
}
