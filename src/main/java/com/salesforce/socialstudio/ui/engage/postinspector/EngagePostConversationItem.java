/*
 * Wraps a single EngagePost so Gson maps it to and from a JSON object field named "post".
 */
package com.salesforce.socialstudio.ui.engage.postinspector;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;

public class EngagePostConversationItem {

    @SerializedName("post")
    private EngagePost engagePost;

    public EngagePostConversationItem(EngagePost engagePost) {
        this.engagePost = engagePost;
    }

    public EngagePost getEngagePost() {
        return engagePost;
    }

    public void setEngagePost(EngagePost post) {
        this.engagePost = post;
    }

}
