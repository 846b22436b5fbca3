/*
 * Holds a post's parent reference as two string IDs, which Gson fills from the JSON keys "id" and
 * "externalId". Parceler rebuilds it through the package-private constructor, whose ParcelProperty
 * names pair each argument with its getter. Either ID may be null.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * Parent information for the given EngagePost
 */
@Parcel
public class EngagePostParent {
    @SerializedName("id")
    private String mPostId;
    @SerializedName("externalId")
    private String mExternalPostId;

    @ParcelConstructor
    EngagePostParent(@ParcelProperty("mPostId") String postId,
                     @ParcelProperty("mExternalPostId") String externalPostId) {
        this.mPostId = postId;
        this.mExternalPostId = externalPostId;
    }

    @ParcelProperty("mPostId")
    public String getPostId() {
        return mPostId;
    }

    @ParcelProperty("mExternalPostId")
    public String getExternalPostId() {
        return mExternalPostId;
    }
}
