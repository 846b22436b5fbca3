/*
 * Holds the code and status of a target error, set from JSON by Gson under the serialized names
 * and rebuilt from a Parcel through the annotated constructor, whose property names pair each
 * parameter with its getter.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostActivityMetadataTargetError {

    @SerializedName("code")
    private String mCode;

    @SerializedName("status")
    private String mStatus;

    @ParcelConstructor
    public PublishPostActivityMetadataTargetError(@ParcelProperty("mCode") final String code,
                                                  @ParcelProperty("mStatus") final String status) {
        this.mCode = code;
        this.mStatus = status;
    }

    @ParcelProperty("mStatus")
    public String getStatus() {
        return mStatus;
    }

    @ParcelProperty("mCode")
    public String getCode() {
        return mCode;
    }

}
