/*
 * Describes the target of a publish post activity by name, id, type and a nested error object.
 * Gson fills these from the "name", "id", "type" and "error" keys, or Parceler fills them through
 * the package-private constructor.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostActivityMetadataTarget {

    @SerializedName("name")
    private String mName;

    @SerializedName("id")
    private String mId;

    @SerializedName("type")
    private String mType;

    @SerializedName("error")
    private PublishPostActivityMetadataTargetError mError;

    @ParcelConstructor
    PublishPostActivityMetadataTarget(@ParcelProperty("mName")String name,
                                      @ParcelProperty("mId") String id,
                                      @ParcelProperty("mType") String type,
                                      @ParcelProperty("mError") PublishPostActivityMetadataTargetError error) {
        this.mName = name;
        this.mId = id;
        this.mType = type;
        this.mError = error;
    }

    @ParcelProperty("mName")
    public String getName() {
        return mName;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    @ParcelProperty("mType")
    public String getType() {
        return mType;
    }

    @ParcelProperty("mError")
    public PublishPostActivityMetadataTargetError getError() {
        return mError;
    }
}
