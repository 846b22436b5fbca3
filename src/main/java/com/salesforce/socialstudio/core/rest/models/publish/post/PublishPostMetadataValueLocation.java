/*
 * Location value of a post metadata entry, holding name, single-line address, picture, category
 * and id, mapped from JSON by Gson and parcelled by Parceler. The constructor sets each field
 * once, and getters expose them under @ParcelProperty names that match the constructor parameters.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostMetadataValueLocation {
    /**
     * PublishPostMetadataValueJsonHandler treats a missing name as showing that a JSON object is
     * not a location, so name is the field that identifies this shape.
     */
    @SerializedName("name")
    private String mName;

    @SerializedName("single_line_address")
    private String mSingleLineAddress;

    /**
     * The picture is a nested object with its own Parcelable wrapper, which
     * PublishPostMetadataValueLocation$$Parcelable calls in the middle of the field sequence.
     */
    @SerializedName("picture")
    private PublishPostMetadataValueLocationPicture mPicture;

    @SerializedName("category")
    private String mCategory;

    @SerializedName("id")
    private String mId;

    @ParcelConstructor
    public PublishPostMetadataValueLocation(@ParcelProperty("mName") String name,
            @ParcelProperty("mSingleLineAddress") String singleLineAddress,
            @ParcelProperty("mPicture") PublishPostMetadataValueLocationPicture picture,
            @ParcelProperty("mCategory") String category, @ParcelProperty("mId") String id) {
        mName = name;
        mSingleLineAddress = singleLineAddress;
        mPicture = picture;
        mCategory = category;
        mId = id;
    }

    @ParcelProperty("mName")
    public String getName() {
        return mName;
    }

    @ParcelProperty("mSingleLineAddress")
    public String getSingleLineAddress() {
        return mSingleLineAddress;
    }

    @ParcelProperty("mPicture")
    public PublishPostMetadataValueLocationPicture getPicture() {
        return mPicture;
    }

    @ParcelProperty("mCategory")
    public String getCategory() {
        return mCategory;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }
}
