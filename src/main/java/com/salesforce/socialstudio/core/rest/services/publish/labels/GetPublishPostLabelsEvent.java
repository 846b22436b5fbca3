/*
 * Names the workspace whose labels are requested. The labels handler reads only this id from it.
 */
package com.salesforce.socialstudio.core.rest.services.publish.labels;

public class GetPublishPostLabelsEvent {

	private String mWorkspaceId;
	
	public GetPublishPostLabelsEvent(String workspaceId) {
		mWorkspaceId = workspaceId;
	}
	
	public String getWorkspaceId() {
		return mWorkspaceId;
	}
}
