/*
 * Bus request naming the workspace whose Engage macros should be listed.
 */
package com.salesforce.socialstudio.core.rest.services.engage.macros;

public class GetEngageWorkspaceMacrosEvent {
	private String mWorkspaceId;

	public GetEngageWorkspaceMacrosEvent(final String workspaceId) {
		mWorkspaceId = workspaceId;
	}

	public String getWorkspaceId() {
		return mWorkspaceId;
	}
}
