/*
 * Carries a workspace id for a single-workspace fetch; unlike most requests here it does not
 * extend BaseEvent.
 */
package com.salesforce.socialstudio.core.rest.services.events;

public class GetWorkspaceEvent {

    private String mWorkspaceId;

    public GetWorkspaceEvent(String id) {
        mWorkspaceId = id;
    }

    public String getWorkspaceId() {
        return mWorkspaceId;
    }
}
