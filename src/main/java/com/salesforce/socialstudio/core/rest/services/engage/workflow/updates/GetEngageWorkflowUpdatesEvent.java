/*
 * Request for workflow updates on a set of Engage posts. It holds the epoch time, an optional
 * column id, the posts and an update-all flag, and builds the comma-separated id list the service
 * call sends.
 */
package com.salesforce.socialstudio.core.rest.services.engage.workflow.updates;

import com.salesforce.socialstudio.core.rest.BaseEvent;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;

import java.util.List;

public class GetEngageWorkflowUpdatesEvent extends BaseEvent {

    private String mEpochTime;
    private String mColumnId;
    private List<EngagePost> mPosts;
    private boolean mUpdateAllEngagePosts;

    /**
     * Leaves mColumnId null; both constructors pass the event itself to setEvent.
     */
    public GetEngageWorkflowUpdatesEvent(String epochTime, List<EngagePost> posts, boolean updateAllEngagePosts) {
        mEpochTime = epochTime;
        mPosts = posts;
        mUpdateAllEngagePosts = updateAllEngagePosts;
        setEvent(this);
    }

    public GetEngageWorkflowUpdatesEvent(String epochTime, String columnId, List<EngagePost> posts, boolean updateAllEngagePosts) {
        mEpochTime = epochTime;
        mColumnId = columnId;
        mUpdateAllEngagePosts = updateAllEngagePosts;
        mPosts = posts;
        setEvent(this);
    }

    public String getEpochTime() {
        return mEpochTime;
    }

    public List<EngagePost> getPosts() { return mPosts; }

    public boolean getUpdateAllEngagePosts() { return mUpdateAllEngagePosts; }

    public String getColumnId() { return mColumnId; }

    public String getPostIds()
    {
        // Builds "id," for each post, then drops the final comma. Ids 12 and 34 give "12,34," and
        // then "12,34"; an empty list gives "".
        String postIds = "";
        for (EngagePost post : mPosts) {
            postIds += post.getPostId().toString() + ",";
        }

        if ((postIds.length() > 0) && (postIds.charAt(postIds.length() - 1)==',')) {
            postIds = postIds.substring(0, postIds.length()-1);
        }
        return postIds;
    }

}
