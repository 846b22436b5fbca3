/*
 * Request for the permissions of one workspace group. The id can be changed through its setter, so
 * an instance can be retargeted after it is built.
 */
package com.salesforce.socialstudio.core.rest.services.events;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetWorkspacePermissionsEvent extends BaseEvent {
    private String mWorkspaceGroupId;

    public GetWorkspacePermissionsEvent(String workspaceGroupId) {
        mWorkspaceGroupId = workspaceGroupId;
    }

    public String getWorkspaceGroupId() {
        return mWorkspaceGroupId;
    }

    public void setWorkspaceGroupId(String workspaceGroupId) {
        mWorkspaceGroupId = workspaceGroupId;
    }
}
