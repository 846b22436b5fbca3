package com.salesforce.socialstudio.core.rest.services.engage.tabs;

import com.salesforce.socialstudio.core.rest.BaseEvent;

/**
 * The event to get Engage tabs.
 */
public class GetEngageTabsEvent extends BaseEvent {
    private String mWorkspaceId;

    /**
     * Instantiate GetEngageTabsEvent.
     *
     * @param workspaceId workspace ID
     */
    public GetEngageTabsEvent(String workspaceId) {
        mWorkspaceId = workspaceId;
    }

    public String getWorkspaceId() {
        return mWorkspaceId;
    }

    /**
     * Lets the workspace change after construction. The handler reads it only when the event is
     * delivered.
     */
    public void setWorkspaceId(String workspaceId) {
        mWorkspaceId = workspaceId;
    }
}
