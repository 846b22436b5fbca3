package com.salesforce.socialstudio.core.rest.services.publish.sharedcontent;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetSharedContentEvent extends BaseEvent {
    private String mWorkspaceId;
    /**
     * The page goes into the query exactly as given. The handler fixes the page size at 10.
     */
    private String mPage;

    /**
     * Event used to make a request to the Publish Post end point for Shared Content
     * Associated Handler:{@link GetSharedContentEventHandler}
     * Associated Response:{@link PublishSharedContentResponse}
     * @param workspaceId The Workspace Id to fetch Shared Content for
     * @param page The page to fetch
     */
    public GetSharedContentEvent(String workspaceId, String page) {
        mWorkspaceId = workspaceId;
        mPage = page;
    }

    public String getWorkspaceId() {
        return mWorkspaceId;
    }

    public String getPage() {
        return mPage;
    }
}
