/*
 * Holds a post author's id, name, avatar URL and display name, read by Gson from JSON and marked
 * for Parceler so the companion Parcelable class can write and rebuild it. There are no setters,
 * so an author is fixed once built.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostAuthor implements Serializable {

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    /**
     * The JSON uses snake_case keys here and for display_name, unlike the plain keys id and name.
     */
    @SerializedName("avatar_url")
    private String mAvatarUrl;

    @SerializedName("display_name")
    private String mDisplayName;

    /**
     * The companion Parcelable class calls this with its four strings in this exact order: id,
     * name, avatar URL, display name.
     */
    @ParcelConstructor
    public PublishPostAuthor(@ParcelProperty("mId") String id,
                             @ParcelProperty("mName") String name,
                             @ParcelProperty("mAvatarUrl") String avatarUrl,
                             @ParcelProperty("mDisplayName") String displayName) {
        mId = id;
        mName = name;
        mAvatarUrl = avatarUrl;
        mDisplayName = displayName;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    @ParcelProperty("mName")
    public String getName() {
        return mName;
    }

    @ParcelProperty("mDisplayName")
    public String getDisplayName() {
        return mDisplayName;
    }

    @ParcelProperty("mAvatarUrl")
    public String getAvatarUrl() {
        return mAvatarUrl;
    }
}
