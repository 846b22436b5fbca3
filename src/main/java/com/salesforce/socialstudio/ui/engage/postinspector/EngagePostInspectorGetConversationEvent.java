package com.salesforce.socialstudio.ui.engage.postinspector;

/**
 * Request for the conversation of a non-Facebook post, identified by its post id.
 */
public class EngagePostInspectorGetConversationEvent {

    private String postId;

    public EngagePostInspectorGetConversationEvent(String postId) {
        this.postId = postId;
    }

    public String getPostId() {
        return postId;
    }

}
