/*
 * Holds a location picture's data object, which Gson maps from the JSON key "data". It is carried
 * across Parcels through the constructor and getter tagged with the same property name "mData".
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostMetadataValueLocationPicture {
    @SerializedName("data")
    private PublishPostMetadataValueLocationPictureData mData;

    @ParcelConstructor
    public PublishPostMetadataValueLocationPicture(@ParcelProperty("mData") PublishPostMetadataValueLocationPictureData data) {
        mData = data;
    }

    @ParcelProperty("mData")
    public PublishPostMetadataValueLocationPictureData getData() {
        return mData;
    }

}
