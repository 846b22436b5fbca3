/*
 * Holds the details of one shortened link tied to a post, filled by Gson from JSON keys given in
 * SerializedName, written and read by a parcel wrapper, and also Serializable. Each constructor
 * parameter and its matching getter carry the same ParcelProperty name, which is how the wrapper
 * knows which getter's value goes into which argument. All seven fields are strings and any of
 * them may be null.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostShortener implements Serializable {

    @SerializedName("shortener_id")
    private String mShortenerId;

    @SerializedName("id")
    private String mId;

    @SerializedName("post_id")
    private String mPostId;

    @SerializedName("url")
    private String mURL;

    @SerializedName("attachment")
    private String mAttachment;

    @SerializedName("location")
    private String mLocation;

    /**
     * Gson matches JSON keys exactly, so only the key spelled as shown here fills this field.
     */
    @SerializedName("previousDisplayurl")
    private String mPreviousDisplayURL;

    /**
     * Public constructor; the ParcelProperty names must stay equal to those on the getters or the
     * wrapper can no longer pair them.
     */
    @ParcelConstructor
    public PublishPostShortener(
            @ParcelProperty("mShortenerId") final String shortenerId,
            @ParcelProperty("mId") final String id,
            @ParcelProperty("mPostId") final String postId,
            @ParcelProperty("mURL") final String url,
            @ParcelProperty("mAttachment") final String attachment,
            @ParcelProperty("mLocation") final String location,
            @ParcelProperty("mPreviousDisplayURL") final String previousDisplayURL) {
        mShortenerId = shortenerId;
        mId = id;
        mPostId = postId;
        mURL = url;
        mAttachment = attachment;
        mLocation = location;
        mPreviousDisplayURL = previousDisplayURL;
    }

    @ParcelProperty("mShortenerId")
    public String getShortenerId() {
        return mShortenerId;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    @ParcelProperty("mPostId")
    public String getPostId() {
        return mPostId;
    }

    @ParcelProperty("mURL")
    public String getURL() {
        return mURL;
    }

    @ParcelProperty("mAttachment")
    public String getAttachment() {
        return mAttachment;
    }

    @ParcelProperty("mLocation")
    public String getLocation() {
        return mLocation;
    }

    @ParcelProperty("mPreviousDisplayURL")
    public String getPreviousDisplayURL() {
        return mPreviousDisplayURL;
    }

}
