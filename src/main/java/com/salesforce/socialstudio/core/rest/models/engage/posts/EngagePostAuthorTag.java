/*
 * Models a tag attached to a post author: an id, a title, the user who created it and its content.
 * Gson fills it from JSON, and Parceler rebuilds it through the annotated constructor.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostAuthorTag {

    @SerializedName("id")
    private String mPostAuthorTagId;

    /**
     * The JSON title key is stored as the tag name and exposed through getTagName.
     */
    @SerializedName("title")
    private String mTagName;

    @SerializedName("createdBy")
    private EngagePostUserInformation mCreatedBy;

    @SerializedName("content")
    private EngagePostAuthorTagContent mContent;

    /**
     * The wrapper's read calls this only after createdBy and content have been fully rebuilt.
     */
    @ParcelConstructor
    EngagePostAuthorTag (
            @ParcelProperty("mPostAuthorTagId") String postAuthorTagId,
            @ParcelProperty("mTagName") String tagName,
            @ParcelProperty ("mCreatedBy") EngagePostUserInformation createdBy,
            @ParcelProperty ("mContent") EngagePostAuthorTagContent content
    ) {
        mPostAuthorTagId = postAuthorTagId;
        mTagName = tagName;
        mCreatedBy = createdBy;
        mContent = content;
    }

    @ParcelProperty("mPostAuthorTagId")
    public String getTagId() {
        return mPostAuthorTagId;
    }

    @ParcelProperty("mTagName")
    public String getTagName() {
        return mTagName;
    }

    @ParcelProperty("mCreatedBy")
    public EngagePostUserInformation getCreatedBy () {
        return mCreatedBy;
    }

    @ParcelProperty("mContent")
    public EngagePostAuthorTagContent getContent () {
        return mContent;
    }

}
