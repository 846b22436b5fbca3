/*
 * Request for one step of the Facebook conversation walk. It holds the post id to fetch, the
 * comma-joined topic ids, the formatted start date and the list of posts found so far. The handler
 * prepends the fetched post to that list and posts a new instance for the parent carrying the same
 * list, so the list grows across events.
 */
package com.salesforce.socialstudio.ui.engage.postinspector;

import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;

import java.util.List;

public class EngagePostInspectorGetFBConversationEvent {

    private String postId;
    private String topics;
    private String startDate;
    /**
     * Shared, not copied, between the steps of one walk; getEngagePosts returns this same list so
     * callers can add to it.
     */
    private List<EngagePost> engagePostsBuilder;

    public EngagePostInspectorGetFBConversationEvent(String postId, String topics, String startDate,
                                                     List<EngagePost> engagePostsBuilder) {
        this.postId = postId;
        this.topics = topics;
        this.startDate = startDate;
        this.engagePostsBuilder = engagePostsBuilder;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getTopics() {
        return topics;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public List<EngagePost> getEngagePosts() {
        return engagePostsBuilder;
    }

    public void setEngagePostsBuilder(List<EngagePost> engagePostsBuilder) {
        this.engagePostsBuilder = engagePostsBuilder;
    }

}
