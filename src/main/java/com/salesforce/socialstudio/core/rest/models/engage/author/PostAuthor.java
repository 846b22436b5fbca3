/*
 * Models a post's author with an id, name and avatar URL, which Gson fills from "id", "name" and
 * "avatar". The Parcelable wrapper reads values through the getters and rebuilds the author
 * through the annotated constructor, and the two sides are paired by matching ParcelProperty
 * names.
 */
package com.salesforce.socialstudio.core.rest.models.engage.author;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
@SuppressWarnings("unused")
public class PostAuthor {

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("avatar")
    private String mAvatarURL;

    @ParcelConstructor
    public PostAuthor(@ParcelProperty("mId") String id,
               @ParcelProperty("mName") String name,
               @ParcelProperty("mAvatarURL") String avatarURL) {
        mId = id;
        mName = name;
        mAvatarURL = avatarURL;
    }

    @ParcelProperty("mAvatarURL")
    public String getAvatarURL() {
        return mAvatarURL;
    }

    @ParcelProperty("mName")
    public String getName() {
        return mName;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

}
