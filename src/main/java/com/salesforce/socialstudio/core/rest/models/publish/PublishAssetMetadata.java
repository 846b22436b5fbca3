/*
 * Holds the metadata of one published asset: privacy status, a category object, thumbnail URL,
 * title, size, MIME type, tag and image lists, and an agreement flag. Gson fills it from the JSON
 * keys in @SerializedName, as in PublishAsset.getMetadata, and Parceler writes it through the
 * @ParcelProperty getters and rebuilds it with the annotated constructor. Only the title and the
 * agreement flag can be changed after construction.
 */
package com.salesforce.socialstudio.core.rest.models.publish;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishAssetMetadata {
    @SerializedName("agreementAccepted")
    private boolean mAgreementAccepted = true;

    @SerializedName("privacyStatus")
    private String mPrivacyStatus;

    @SerializedName("category")
    private PublishPostMetaObject mCategory;

    @SerializedName("thumbnailUrl")
    private String mThumbnailUrl;

    @SerializedName("title")
    private String mTitle;

    /**
     * A long, so Gson leaves 0 when the key is absent.
     */
    @SerializedName("size")
    private long mSize;

    @SerializedName("mime")
    private String mMime;

    @SerializedName("tags")
    private List<String> mTags;

    @SerializedName("images")
    private List<String> mImages;

    public PublishAssetMetadata() {
    }

    @ParcelConstructor
    public PublishAssetMetadata(@ParcelProperty("mPrivacyStatus") String pPrivacyStatus,
                                @ParcelProperty("mCategory") PublishPostMetaObject pCategory,
                                @ParcelProperty("mThumbnailUrl") String pThumbnailUrl,
                                @ParcelProperty("mTitle") String pTitle,
                                @ParcelProperty("mSize") long pSize,
                                @ParcelProperty("mMime") String pMime,
                                @ParcelProperty("mTags") List<String> pTags,
                                @ParcelProperty("mImages") List<String> pImages,
                                @ParcelProperty("mAgreementAccepted") boolean pAgreementAccepted) {
        this.mPrivacyStatus = pPrivacyStatus;
        this.mCategory = pCategory;
        this.mThumbnailUrl = pThumbnailUrl;
        this.mTitle = pTitle;
        this.mSize = pSize;
        this.mMime = pMime;
        this.mTags = pTags;
        this.mImages = pImages;
        this.mAgreementAccepted = pAgreementAccepted;
    }

    @ParcelProperty("mPrivacyStatus")
    public String getPrivacyStatus() {
        return mPrivacyStatus;
    }

    @ParcelProperty("mCategory")
    public PublishPostMetaObject getCategory() {
        return mCategory;
    }

    @ParcelProperty("mThumbnailUrl")
    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    @ParcelProperty("mTitle")
    public String getTitle() {
        return mTitle;
    }

    @ParcelProperty("mSize")
    public long getSize() {
        return mSize;
    }

    @ParcelProperty("mMime")
    public String getMime() {
        return mMime;
    }

    @ParcelProperty("mTags")
    public List<String> getTags() {
        return mTags;
    }

    @ParcelProperty("mImages")
    public List<String> getImages() {
        return mImages;
    }

    @ParcelProperty("mAgreementAccepted")
    public boolean isAgreementAccepted() {
        return mAgreementAccepted;
    }

    /**
     * Shares the getter's property name, so Parceler treats both as one property.
     */
    @ParcelProperty("mAgreementAccepted")
    public void setAgreementAccepted(boolean pAgreementAccepted) {
        mAgreementAccepted = pAgreementAccepted;
    }

    /**
     * Shares the getter's property name "mTitle", keeping parcel reads and writes aligned.
     */
    @ParcelProperty("mTitle")
    public void setTitle(String pTitle) {
        mTitle = pTitle;
    }
}
