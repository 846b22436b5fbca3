/*
 * Carries one parsed drafts reply: Gson fills the fields from the JSON keys "status", "response"
 * and "meta", and the getters and setters read or replace them. The drafts are PublishPost objects
 * and the paging or task details sit in a PublishTaskMetaData.
 */
package com.salesforce.socialstudio.core.rest.models.publish.drafts;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.tasks.PublishTaskMetaData;

import java.io.Serializable;
import java.util.ArrayList;

public class PublishDraftsResponse implements Serializable {

    @SerializedName("status")
    private boolean mStatus;

    /**
     * Left null by Gson when the reply has no "response" key, so callers of getPublishDrafts
     * should expect null as well as an empty list.
     */
    @SerializedName("response")
    private ArrayList<PublishPost> mPublishDrafts;

    @SerializedName("meta")
    private PublishTaskMetaData mMetaData;

    public boolean getStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        mStatus = status;
    }

    public ArrayList<PublishPost> getPublishDrafts() {
        return mPublishDrafts;
    }

    public void setPublishDrafts(ArrayList<PublishPost> publishDrafts) {
        mPublishDrafts = publishDrafts;
    }

    public PublishTaskMetaData getmMetaData() {
        return mMetaData;
    }

    public void setMetaData(PublishTaskMetaData metaData) {
        mMetaData = metaData;
    }
}
