/*
 * Gson target for a single-workspace reply, read from the JSON key "response".
 */
package com.salesforce.socialstudio.core.rest.models.workspaces;

import com.google.gson.annotations.SerializedName;

public class WorkspaceResponse {

	@SerializedName("response")
	private Workspace workspace;

	public Workspace getWorkspace() {
		return workspace;
	}
}
