package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
/** Represents the user that created or updated post, Note: Only "title" and "email" are populated in the context of post. */
public class EngagePostUserInformation
{
    /** The unique identifer for the user. */
    @SerializedName("id")
    private String mUserId;

    /** The name of the user. */
    @SerializedName("title")
    private String mName;

    /** The email address of the user. */
    @SerializedName("email")
    private String mEmailAddress;

    /** The URL of the avatar of the user. */
    @SerializedName("avatarURL")
    private String mAvatarURL;

    /**
     * Default constructor for {@link EngagePostUserInformation}
     *
     * @param id                            {@link String} The unique identifer for the user.
     * @param title                         {@link String} The name of the user.
     * @param email                         {@link String} The email address of the user.
     * @param avatarUrl                     {@link String} The URL of the avatar of the user.
     */
    @ParcelConstructor
    EngagePostUserInformation(@ParcelProperty("mUserId") String id,
                              @ParcelProperty("mName") String title,
                              @ParcelProperty("mEmailAddress") String email,
                              @ParcelProperty("mAvatarURL") String avatarUrl)
    {
        // Parameter @ParcelProperty names must match the getters' names. The avatar URL is the
        // fourth value read from a parcel.
        mUserId = id;
        mName = title;
        mEmailAddress = email;
        mAvatarURL = avatarUrl;
    }

    public EngagePostUserInformation(String userId, String title, String email)
    {
        mUserId = userId;
        mName = title;
        mEmailAddress = email;
    }

    /**
     * Gets the unique identifer for the user.
     *
     * @return The unique identifer for the user.
     */
    @ParcelProperty("mUserId")
    public String getUserId()
    {
        return mUserId;
    }

    /**
     * Gets the name of the user.
     *
     * @return The name of the user.
     */
    @ParcelProperty("mName")
    public String getName()
    {
        return mName;
    }

    /**
     * Gets the email address of the user.
     *
     * @return The email address of the user.
     */
    @ParcelProperty("mEmailAddress")
    public String getEmailAddress()
    {
        return mEmailAddress;
    }

    /**
     * Gets the URL of the avatar of the user.
     *
     * @return The URL of the avatar of the user.
     */
    @ParcelProperty("mAvatarURL")
    public String getAvatarURL()
    {
        return mAvatarURL;
    }
}
