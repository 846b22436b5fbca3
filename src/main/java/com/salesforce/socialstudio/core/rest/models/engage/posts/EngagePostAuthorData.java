/*
 * Holds the extended profile attributes of a post author, all as strings, filled by Gson from JSON
 * and rebuilt by Parceler through the annotated constructor. Cover, location and picture are typed
 * as String, and so are counts such as checkins and talking_about_count, so any structure or
 * number in them is left for callers to parse. Each getter's @ParcelProperty name links it to the
 * constructor parameter with the same name.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostAuthorData {

    /**
     * Filled from the blogId key, yet exposed as getAuthorId and parceled under mAuthorId.
     */
    @SerializedName("blogId")
    private String mAuthorId;

    @SerializedName("name")
    private String mName;

    @SerializedName("username")
    private String mUsername;

    @SerializedName("about")
    private String mAbout;

    @SerializedName("authorName")
    private String mAuthorName;

    @SerializedName("category")
    private String mCategory;

    @SerializedName("checkins")
    private String mCheckins;

    /**
     * Kept as a single string; decoding any JSON it holds is left to callers.
     */
    @SerializedName("cover")
    private String mCoverJSON;

    @SerializedName("link")
    private String mLink;

    @SerializedName("location")
    private String mLocationJSON;

    @SerializedName("phone")
    private String mPhoneNumber;

    @SerializedName("picture")
    private String mPictureJSON;

    /**
     * Counts are kept as text, so numeric use needs parsing, and they are null when the key is
     * absent.
     */
    @SerializedName("talking_about_count")
    private String mTalkingAboutCount;

    @SerializedName("website")
    private String mWebsite;

    @SerializedName("were_here_count")
    private String mWereHereCount;

    /**
     * The parameter order runs from about first to authorId and username last. It is the order the
     * wrapper reads and passes values, and it is independent of the field order above.
     */
    @ParcelConstructor
    EngagePostAuthorData (
            @ParcelProperty("mAbout") String about,
            @ParcelProperty("mAuthorName") String authorName,
            @ParcelProperty("mCategory") String category,
            @ParcelProperty("mCheckins") String checkins,
            @ParcelProperty("mCoverJSON") String coverJSON,
            @ParcelProperty("mLink") String link,
            @ParcelProperty("mLocationJSON") String locationJSON,
            @ParcelProperty("mName") String name,
            @ParcelProperty("mPhoneNumber") String phoneNumber,
            @ParcelProperty("mPictureJSON") String pictureJSON,
            @ParcelProperty("mTalkingAboutCount") String talkingAboutCount,
            @ParcelProperty("mWebsite") String website,
            @ParcelProperty("mWereHereCount") String wereHereCount,
            @ParcelProperty("mAuthorId") String authorId,
            @ParcelProperty("mUsername") String username
    ) {
        mAbout = about;
        mAuthorName = authorName;
        mCategory = category;
        mCheckins = checkins;
        mCoverJSON = coverJSON;
        // The link key lands in mLink, while its getter is named getExternalLink.
        mLink = link;
        mLocationJSON = locationJSON;
        mName = name;
        mPhoneNumber = phoneNumber;
        mPictureJSON = pictureJSON;
        mTalkingAboutCount = talkingAboutCount;
        mWebsite = website;
        mWereHereCount = wereHereCount;
        mAuthorId = authorId;
        mUsername = username;
    }

    @ParcelProperty("mAbout")
    public String getAbout () {
        return mAbout;
    }

    @ParcelProperty("mAuthorName")
    public String getAuthorName () {
        return mAuthorName;
    }

    @ParcelProperty("mCategory")
    public String getCategory () {
        return mCategory;
    }

    @ParcelProperty("mCheckins")
    public String getCheckins () {
        return mCheckins;
    }

    @ParcelProperty("mCoverJSON")
    public String getCoverJSON () {
        return mCoverJSON;
    }

    /**
     * The getter name differs from the field. The ParcelProperty value mLink is what pairs it with
     * the link constructor parameter.
     */
    @ParcelProperty("mLink")
    public String getExternalLink () {
        return mLink;
    }

    @ParcelProperty("mLocationJSON")
    public String getLocationJSON () {
        return mLocationJSON;
    }

    @ParcelProperty("mName")
    public String getName () {
        return mName;
    }

    @ParcelProperty("mPhoneNumber")
    public String getPhoneNumber () {
        return mPhoneNumber;
    }

    @ParcelProperty("mPictureJSON")
    public String getPictureJSON () {
        return mPictureJSON;
    }

    @ParcelProperty("mTalkingAboutCount")
    public String getTalkingAboutCount () {
        return mTalkingAboutCount;
    }

    @ParcelProperty("mWebsite")
    public String getWebsite () {
        return mWebsite;
    }

    @ParcelProperty("mWereHereCount")
    public String getWereHereCount () {
        return mWereHereCount;
    }

    /**
     * Returns the value taken from the blogId key.
     */
    @ParcelProperty("mAuthorId")
    public String getAuthorId() {
        return mAuthorId;
    }

    @ParcelProperty("mUsername")
    public String getUsername () {
        return mUsername;
    }

}
