/*
 * Request for the drafts of one workspace. The drafts handler reads the workspace id and passes it
 * as the only argument of the drafts call.
 */
package com.salesforce.socialstudio.core.rest.services.publish.drafts;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetPublishDraftsEvent extends BaseEvent {

	private String mWorkspaceId;
	
	public GetPublishDraftsEvent(String workspaceId) {
		mWorkspaceId = workspaceId;
	}
	
	public String getWorkspaceId() {
		return mWorkspaceId;
	}
}
