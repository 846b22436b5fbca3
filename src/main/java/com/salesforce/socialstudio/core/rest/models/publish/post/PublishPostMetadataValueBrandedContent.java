/*
 * Branded-content value of a post metadata entry, mapped from JSON by Gson and parcelled by
 * Parceler through its package-private constructor. All three fields are fixed at construction and
 * exposed only through getters.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostMetadataValueBrandedContent {

    @SerializedName("external_id")
    private String mExternalId;

    @SerializedName("external_name")
    private String mExternalName;

    /**
     * This is an Integer rather than an int so that a missing JSON field stays null.
     * PublishPostMetadataValueJsonHandler takes a null status to mean the JSON is not branded
     * content.
     */
    @SerializedName("direct_share_status")
    private Integer mDirectShareStatus;

    /**
     * The constructor is package-private, so code outside this package cannot call it directly.
     */
    @ParcelConstructor
    PublishPostMetadataValueBrandedContent(@ParcelProperty("mExternalId") String externalId,
                                     @ParcelProperty("mExternalName") String externalName,
                                     @ParcelProperty("mDirectShareStatus") Integer directShareStatus) {
        mExternalId = externalId;
        mExternalName = externalName;
        mDirectShareStatus = directShareStatus;
    }

    @ParcelProperty("mExternalId")
    public String getExternalId() {
        return mExternalId;
    }

    @ParcelProperty("mExternalName")
    public String getExternalName() {
        return mExternalName;
    }

    @ParcelProperty("mDirectShareStatus")
    public Integer getDirectShareStatus() {
        return mDirectShareStatus;
    }
}
