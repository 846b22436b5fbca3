package com.salesforce.socialstudio.core.rest.models.uploader;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * Either list may be null. Parceling keeps null distinct from an empty list.
 */
@Parcel
public class GetUploaderResponse {

    @SerializedName("data")
    private List<UploaderResponseData> mData;

    @SerializedName("error")
    private List<UploaderResponseError> mError;

    /**
     * The ParcelProperty names must match the getters' names so the parcel wrapper can pair each
     * value with its argument.
     */
    @ParcelConstructor
    public GetUploaderResponse(@ParcelProperty("mData")List<UploaderResponseData> data,
                               @ParcelProperty("mError")List<UploaderResponseError> error) {
        mData = data;
        mError = error;
    }

    @ParcelProperty("mData")
    public List<UploaderResponseData> getData() {
        return mData;
    }

    @ParcelProperty("mError")
    public List<UploaderResponseError> getErrors() {
        return mError;
    }
}
