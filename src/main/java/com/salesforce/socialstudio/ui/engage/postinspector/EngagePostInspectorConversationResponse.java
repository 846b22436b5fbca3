/*
 * Carries the posts of a fetched conversation from the handler to the fragment over the EventBus.
 * The list is held by reference, so it is the same list the Facebook walk built.
 */
package com.salesforce.socialstudio.ui.engage.postinspector;

import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;

import java.util.List;

public class EngagePostInspectorConversationResponse {

    private List<EngagePost> engagePosts;

    public EngagePostInspectorConversationResponse(List<EngagePost> engagePosts) {
        this.engagePosts = engagePosts;
    }

    public List<EngagePost> getEngagePosts() {
        return engagePosts;
    }

    public void setEngagePosts(List<EngagePost> engagePosts) {
        this.engagePosts = engagePosts;
    }

}
