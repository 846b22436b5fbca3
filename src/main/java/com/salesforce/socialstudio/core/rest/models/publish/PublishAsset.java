/*
 * Holds one published asset: ids, URL, type, timestamps, MIME type, and its metadata both as the
 * raw JSON string from the server key "metadata" and as a lazily parsed PublishAssetMetadata. Gson
 * fills the annotated fields, while Parceler writes through the @ParcelProperty getters and
 * rebuilds through the annotated constructor, matching them by property name. setMetadataString
 * and getMetadata share the mMetadata cache: setting the string clears it and the next get parses
 * the new text.
 */
package com.salesforce.socialstudio.core.rest.models.publish;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishAsset implements Serializable {

    @SerializedName("id")
    private String mId;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("type")
    private String mType;

    /**
     * Raw JSON text of the metadata; its parsed form is cached in mMetadata.
     */
    @SerializedName("metadata")
    private String mMetadataString;

    @SerializedName("post_id")
    private String mPostId;

    @SerializedName("updated")
    private String mUpdatedTime;

    @SerializedName("created")
    private String mCreatedTime;

    @SerializedName("mimeType")
    private String mMimeType;

    /**
     * Resets mMetadata, so the new string is parsed on the next call to getMetadata.
     */
    public void setMetadataString(final String pMetadataString) {
        mMetadataString = pMetadataString;
        mMetadata = null;
    }

    /**
     * Cache of the parsed metadata; null means not parsed yet, or the last parse failed.
     */
    private PublishAssetMetadata mMetadata;

    @ParcelConstructor
    public PublishAsset(@ParcelProperty("mId") String pId,
                        @ParcelProperty("mUrl") String pUrl,
                        @ParcelProperty("mType") String pType,
                        @ParcelProperty("mMetadataString") String pMetadataOldString,
                        @ParcelProperty("mMetadata") PublishAssetMetadata pMetadata,
                        @ParcelProperty("mPostId") String pPostId,
                        @ParcelProperty("mUpdatedTime") String pUpdatedTime,
                        @ParcelProperty("mCreatedTime") String pCreatedTime,
                        @ParcelProperty("mMimeType") String pMimeType) {
        this.mId = pId;
        this.mUrl = pUrl;
        this.mType = pType;
        this.mMetadataString = pMetadataOldString;
        // Taking the parsed metadata as well as the string lets a restored instance keep its cache
        // without parsing again.
        this.mMetadata = pMetadata;
        this.mPostId = pPostId;
        this.mUpdatedTime = pUpdatedTime;
        this.mCreatedTime = pCreatedTime;
        this.mMimeType = pMimeType;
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

    @ParcelProperty("mMetadataString")
    public String getMetadataString() {
        return mMetadataString;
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

    /**
     * Lazily parses the metadata JSON string; returns null if it cannot be parsed.
     */
    @ParcelProperty("mMetadata")
    public PublishAssetMetadata getMetadata() {
        // A null string makes Gson's fromJson return null, so the cache stays empty and the next
        // call tries again.
        if (mMetadata == null) {
            try {
                mMetadata = new GsonBuilder().create().fromJson(mMetadataString, PublishAssetMetadata.class);
            } catch (Exception e) {
                // A failed parse is not cached, so each later call parses the same string again
                // and also returns null.
                return null;
            }
        }
        return mMetadata;
    }
}
