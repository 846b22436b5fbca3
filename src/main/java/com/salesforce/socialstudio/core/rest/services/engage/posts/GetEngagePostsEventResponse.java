/*
 * Carries the result of one engage-posts fetch back to subscribers. It records which column and
 * data filter it answers, which fetch kind produced it, the posts, whether more can be loaded, and
 * a workflow as-of date string. Everything is set in the constructor, and only the post list can
 * be replaced afterwards through setPosts.
 */
package com.salesforce.socialstudio.core.rest.services.engage.posts;

import com.salesforce.socialstudio.core.rest.BaseEvent;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;

import java.util.List;

/**
 * The Response Event Bean for getEngagePosts requests.
 */
public class GetEngagePostsEventResponse extends BaseEvent {
    private String mColumnId;
    /**
     * Holds -1 only until the constructor body runs, which always overwrites it with the caller's
     * ID.
     */
    private long mDataFilterId = -1;
    private GetEngagePostsEventType mEventType;
    private List<EngagePost> mPosts;
    /**
     * Whatever the producer passed; it is not derived from the size of the post list.
     */
    private boolean mIsMorePostsAvailable;
    private String mWorkflowAsOfDate;

    public GetEngagePostsEventResponse(String columnId,
                                       long dataFilterId,
                                       GetEngagePostsEventType eventType,
                                       List<EngagePost> response,
                                       boolean isMorePostsAvailable,
                                       String workflowAsOfDate) {
        mColumnId = columnId;
        mDataFilterId = dataFilterId;
        mEventType = eventType;
        mPosts = response;
        mIsMorePostsAvailable = isMorePostsAvailable;
        mWorkflowAsOfDate = workflowAsOfDate;
    }

    public List<EngagePost> getPosts() {
        return mPosts;
    }

    public void setPosts(List<EngagePost> posts) {
        mPosts = posts;
    }

    public String getColumnId() {
        return mColumnId;
    }

    public long getDataFilterId() {
        return mDataFilterId;
    }

    public GetEngagePostsEventType getEventType() {
        return mEventType;
    }

    public boolean getIsMorePostsAvailable() {
        return mIsMorePostsAvailable;
    }

    public String getWorkflowAsOfDate() {
        return mWorkflowAsOfDate;
    }
}
