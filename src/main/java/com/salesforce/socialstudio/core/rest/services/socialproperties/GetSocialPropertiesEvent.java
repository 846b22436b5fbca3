/*
 * Request for one workspace group's social properties; it extends BaseEvent, whose getEvent()
 * value is attached to any resulting error.
 */
package com.salesforce.socialstudio.core.rest.services.socialproperties;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetSocialPropertiesEvent extends BaseEvent {

    private String mWorkspaceGroupId;

    public GetSocialPropertiesEvent(String workspaceGroupId) {
        mWorkspaceGroupId = workspaceGroupId;
    }

    public String getWorkspaceGroupId() {
        return mWorkspaceGroupId;
    }
}
