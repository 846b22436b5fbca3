/*
 * Plain request holding the workspace id whose publish macros should be fetched; it has no
 * BaseEvent superclass.
 */
package com.salesforce.socialstudio.core.rest.services.events;

public class GetWorkspacePublishMacros {
    private String workspaceId;

    public GetWorkspacePublishMacros(String workspaceId) {
        this.workspaceId = workspaceId;
    }



    public String getWorkspaceId() {
        return workspaceId;
    }
}
