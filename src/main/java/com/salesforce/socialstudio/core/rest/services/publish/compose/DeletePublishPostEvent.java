package com.salesforce.socialstudio.core.rest.services.publish.compose;

// This event should be posted when the user wants to delete a publish post
public class DeletePublishPostEvent {
    private String mPublishPostId;

    /**
     * The ID is passed unchanged to the delete call.
     */
    public DeletePublishPostEvent(final String publishPostId) {
        mPublishPostId = publishPostId;
    }

    public String getPublishPostId() { return mPublishPostId; }
}
