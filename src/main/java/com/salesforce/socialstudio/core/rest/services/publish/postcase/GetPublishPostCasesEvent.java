package com.salesforce.socialstudio.core.rest.services.publish.postcase;

/**
 * Event to request the list of Cases for a Post
 *
 * Associated Handler: {@link PublishPostCasesHandler}
 * Associated Event: {@link GetPublishPostCasesResponse}
 */
public class GetPublishPostCasesEvent {
    private String mPublishPostId;
    /**
     * The workspace the post belongs to. The handler sends it along with the post ID in the cases
     * request.
     */
    private String mWorkspaceId;

    /**
     * @param publishPostId The Post ID that we should fetch Cases for
     */
    public GetPublishPostCasesEvent(String publishPostId, String workspaceId) {
        mPublishPostId = publishPostId;
        mWorkspaceId = workspaceId;
    }

    public String getPublishPostId() {
        return mPublishPostId;
    }

    public String getWorkspaceId() {
        return mWorkspaceId;
    }
}
