/*
 * Carries the workspace id for a publish task list request, which GetPublishTasksEventHandler
 * reads when it builds the call.
 */
package com.salesforce.socialstudio.core.rest.services.publish.tasks;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetPublishTasksEvent extends BaseEvent {

    private String mWorkspaceId;

    public GetPublishTasksEvent(String workspaceId) {
        mWorkspaceId = workspaceId;
    }

    public String getWorkspaceId() {
        return mWorkspaceId;
    }
}
