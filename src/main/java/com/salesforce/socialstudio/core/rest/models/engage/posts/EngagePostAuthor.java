/*
 * Models a post author as Gson fills it from JSON and as Parceler carries it through a Parcel.
 * Gson maps JSON keys onto the fields through @SerializedName. The @ParcelProperty names on the
 * constructor parameters and getters pair each getter with the constructor argument it feeds when
 * the author is rebuilt. The package-private @ParcelConstructor is what the wrapper's read calls.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostAuthor {

    @SerializedName("id")
    private String mPostAuthorId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("externalId")
    private String mExternalId;

    @SerializedName("externalLegacyId")
    private String mExternalLegacyId;

    @SerializedName("authorFullName")
    private String mAuthorFullName;

    @SerializedName("avatar")
    private String mAvatarURL;

    @SerializedName("authorData")
    private EngagePostAuthorData mAuthorData;

    @SerializedName("tags")
    private List<EngagePostAuthorTag> mAuthorTags;

    @SerializedName("bio")
    private String mBio;

    /**
     * Boxed so that an absent verified key stays null after Gson parsing; the getter turns null
     * into false.
     */
    @SerializedName("verified")
    private Boolean mIsVerified;

    @SerializedName("socialNetworkTypeName")
    private String mSocialNetworkTypeName;

    /**
     * The wrapper's read calls this only after every value has been read, so the author is created
     * once its nested author data and tags already exist.
     */
    @ParcelConstructor
    EngagePostAuthor (
            @ParcelProperty("mPostAuthorId") String postAuthorId,
            @ParcelProperty("mTitle") String title,
            @ParcelProperty("mExternalId") String externalId,
            @ParcelProperty("mExternalLegacyId") String externalLegacyId,
            @ParcelProperty("mAuthorFullName") String authorFullName,
            @ParcelProperty("mAvatarURL") String avatarURL,
            @ParcelProperty("mAuthorData") EngagePostAuthorData authorData,
            @ParcelProperty("mAuthorTags") List<EngagePostAuthorTag> authorTags,
            @ParcelProperty("mBio") String bio,
            @ParcelProperty("mIsVerified") boolean isVerified,
            @ParcelProperty("mSocialNetworkTypeName") String socialNetworkTypeName
        ) {
        mPostAuthorId = postAuthorId;
        mTitle = title;
        mExternalId = externalId;
        mExternalLegacyId = externalLegacyId;
        mAuthorFullName = authorFullName;
        mAvatarURL = avatarURL;
        mAuthorData = authorData;
        mAuthorTags = authorTags;
        mBio = bio;
        // Autoboxing here means a rebuilt author always holds a non-null verified flag.
        mIsVerified = isVerified;
        mSocialNetworkTypeName = socialNetworkTypeName;
    }

    @ParcelProperty("mPostAuthorId")
    public String getAuthorId() {
        return mPostAuthorId;
    }

    @ParcelProperty("mTitle")
    public String getTitle() {
        return mTitle;
    }

    @ParcelProperty("mExternalId")
    public String getExternalId() {
        return mExternalId;
    }

    @ParcelProperty("mExternalLegacyId")
    public String getExternalLegacyId () {
        return mExternalLegacyId;
    }

    @ParcelProperty("mAuthorFullName")
    public String getAuthorFullName() {
        return mAuthorFullName;
    }

    @ParcelProperty("mAvatarURL")
    public String getAvatarURL() {
        return mAvatarURL;
    }

    @ParcelProperty("mAuthorData")
    public EngagePostAuthorData getExtendedAuthorData() {
        return mAuthorData;
    }

    /**
     * Can be null when the JSON had no tags; the wrapper keeps that null distinct from an empty
     * list.
     */
    @ParcelProperty("mAuthorTags")
    public List<EngagePostAuthorTag> getAuthorTags() {
        return mAuthorTags;
    }

    @ParcelProperty("mBio")
    public String getBio() {
        return mBio;
    }

    /**
     * Never null: gives true only when the stored flag is present and true.
     */
    @ParcelProperty("mIsVerified")
    public boolean getIsVerified() {
        // "verified" may be absent from the JSON
        return mIsVerified != null && mIsVerified;
    }

    @ParcelProperty("mSocialNetworkTypeName")
    public String getSocialNetworkTypeName() {
        return mSocialNetworkTypeName;
    }


}
