/*
 * Carries the workspace group id that GetTopicsEventHandler reads when the event reaches its
 * subscriber to fetch topics.
 */
package com.salesforce.socialstudio.core.rest.services.topics;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetTopicsEvent extends BaseEvent {

    private String mWorkspaceGroupId;

    public GetTopicsEvent(String workspaceGroupId) {
        mWorkspaceGroupId = workspaceGroupId;
    }

    public String getWorkspaceGroupId() {
        return mWorkspaceGroupId;
    }

}
