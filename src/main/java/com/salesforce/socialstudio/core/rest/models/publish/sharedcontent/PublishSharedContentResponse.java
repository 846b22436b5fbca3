/*
 * Holds the shared-content list response: a status flag, the posts under the response key and
 * paging metadata under meta. Gson fills the fields from those keys, and the getters return them
 * as stored.
 */
package com.salesforce.socialstudio.core.rest.models.publish.sharedcontent;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.tasks.PublishTaskMetaData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model class of the shared content (posts) response.
 *
 */
public class PublishSharedContentResponse implements Serializable {

    @SerializedName("status")
    private boolean mStatus;

    /**
     * The JSON array under response becomes this list of posts.
     */
    @SerializedName("response")
    private ArrayList<PublishPost> mSharedContent;

    /**
     * Metadata under meta reuses the task metadata type.
     */
    @SerializedName("meta")
    private PublishTaskMetaData mMetaData;

    public boolean getStatus() {
        return mStatus;
    }

    /**
     * Returns the stored list itself, so changes made by a caller affect this response.
     */
    public ArrayList<PublishPost> getSharedContent() {
        return mSharedContent;
    }

    public PublishTaskMetaData getMetaData() {
        return mMetaData;
    }
}
