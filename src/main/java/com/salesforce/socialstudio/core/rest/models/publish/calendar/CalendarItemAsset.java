/*
 * Holds one media asset of a calendar item, read from JSON by Gson and carried by Parceler. The
 * @SerializedName keys map the JSON fields. The @ParcelProperty names pair each getter with a
 * constructor parameter, so the parcel wrapper can write through the getters and rebuild through
 * the constructor.
 */
package com.salesforce.socialstudio.core.rest.models.publish.calendar;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetType;

import java.util.Date;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class CalendarItemAsset {

    /**
     * Parceler rebuilds the asset through this constructor, so its parameters must keep the same
     * property names as the matching getters.
     */
    @ParcelConstructor
    public CalendarItemAsset(@ParcelProperty("mId") String id, @ParcelProperty("mUrl") String url,
                             @ParcelProperty("mType") String type, @ParcelProperty("mMetadata") PublishAssetMetadata mediaMetadata,
                             @ParcelProperty("mPostId") String postId, @ParcelProperty("mUpdatedTime") String updatedTime,
                             @ParcelProperty("mCreatedTime") String createdTime, @ParcelProperty("mMimeType") String mimeType) {
        mId = id;
        mUrl = url;
        mType = type;
        mMetadata = mediaMetadata;
        mPostId = postId;
        mUpdatedTime = updatedTime;
        mCreatedTime = createdTime;
        mMimeType = mimeType;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    @ParcelProperty("mType")
    public String getType() {
        return mType;
    }

    @ParcelProperty("mUrl")
    public String getUrl() {
        return mUrl;
    }

    @ParcelProperty("mPostId")
    public String getPostId() {
        return mPostId;
    }

    @ParcelProperty("mUpdatedTime")
    public String getUpdatedTime() {
        return mUpdatedTime;
    }

    @ParcelProperty("mCreatedTime")
    public String getCreatedTime() {
        return mCreatedTime;
    }

    @ParcelProperty("mMimeType")
    public String getMimeType() {
        return mMimeType;
    }

    @SerializedName("id")
    private String mId;

    @SerializedName("type")
    private String mType;

    @SerializedName("metadata")
    private PublishAssetMetadata mMetadata;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("post_id")
    private String mPostId;

    @SerializedName("updated")
    private String mUpdatedTime;

    @SerializedName("created")
    private String mCreatedTime;

    private Date mCreatedDate;

    @SerializedName("mimeType")
    private String mMimeType;

    @ParcelProperty("mMetadata")
    public PublishAssetMetadata getMetadata() {
        return mMetadata;
    }

    /**
     * True when the type string equals either the story video type or the story image type. The
     * constants are compared first, so a null type gives false.
     */
    public boolean isInstagramStory() {
        return (PublishAssetType.STORY_VIDEO.getType().equals(getType()) || PublishAssetType.STORY_IMAGE.getType().equals(getType()));
    }
}
