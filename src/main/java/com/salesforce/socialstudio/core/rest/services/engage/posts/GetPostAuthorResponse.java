/*
 * Gson model for the author lookup reply, reading the list under the "response" key. getPostAuthor
 * returns its first entry, or null when the list is absent or empty.
 */
package com.salesforce.socialstudio.core.rest.services.engage.posts;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.engage.author.PostAuthor;

import java.util.List;

public class GetPostAuthorResponse {
    @SerializedName("response")
    private List<PostAuthor> mResponse;

    public PostAuthor getPostAuthor() {
        if (mResponse != null && mResponse.size() > 0) {
            return mResponse.get(0);
        }
        return null;
    }
}
