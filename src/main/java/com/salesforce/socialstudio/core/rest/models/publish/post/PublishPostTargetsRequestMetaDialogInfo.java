/*
 * Holds an application name and the post id that JSON carries under inReplyToBlogPostId. Both
 * values are fixed at construction and paired with the Parcel wrapper through matching
 * ParcelProperty names.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostTargetsRequestMetaDialogInfo {

    @SerializedName("application")
    private String mApplication;

    @SerializedName("inReplyToBlogPostId")
    private long mPostId;

    @ParcelConstructor
    public PublishPostTargetsRequestMetaDialogInfo(
            @ParcelProperty("mApplication") String application,
            @ParcelProperty("mPostId") long postId) {
        mApplication = application;
        mPostId = postId;
    }

    @ParcelProperty("mApplication")
    public String getApplication() {
        return mApplication;
    }

    @ParcelProperty("mPostId")
    public long getPostId() {
        return mPostId;
    }
}
