/*
 * Holds the size, silhouette flag and URL of a location picture, which Gson fills from the JSON
 * keys height, width, is_silhouette and url. Fields are set only by the constructor and exposed
 * through getters, with no setters. The matching ParcelProperty names tie each constructor
 * argument to its getter for Parcel round trips.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostMetadataValueLocationPictureData {

    @SerializedName("height")
    private int mHeight;

    @SerializedName("width")
    private int mWidth;

    @SerializedName("is_silhouette")
    private boolean mIsSilhouette;

    @SerializedName("url")
    private String mUrl;

    /**
     * Parcel reading calls this constructor. Each ParcelProperty name here must match the tag on
     * the corresponding getter.
     */
    @ParcelConstructor
    public PublishPostMetadataValueLocationPictureData(@ParcelProperty("mHeight") int height,
        @ParcelProperty("mWidth") int width,
        @ParcelProperty("mIsSilhouette") boolean isSilhouette,
        @ParcelProperty("mUrl") String url) {
        mHeight = height;
        mWidth = width;
        mIsSilhouette = isSilhouette;
        mUrl = url;
    }

    @ParcelProperty("mHeight")
    public int getHeight() {
        return mHeight;
    }

    @ParcelProperty("mWidth")
    public int getWidth() {
        return mWidth;
    }

    @ParcelProperty("mIsSilhouette")
    public boolean getIsSilhouette() {
        return mIsSilhouette;
    }

    @ParcelProperty("mUrl")
    public String getUrl() {
        return mUrl;
    }

}
