/*
 * Carries only the workspace id that PublishLinkShortenersHandler uses when it requests link
 * shorteners.
 */
package com.salesforce.socialstudio.core.rest.services.publish.shortener;

public class GetPublishLinkShortenersEvent {
    private String mWorkspaceId;

    public GetPublishLinkShortenersEvent(String workspaceId) {
        mWorkspaceId = workspaceId;
    }

    public String getWorkspaceId() {
        return mWorkspaceId;
    }
}
