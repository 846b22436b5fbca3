/*
 * Holds a post label's text and id, read by Gson from the JSON keys "label" and "id" and marked
 * for Parceler so the companion Parcelable class can write and rebuild it. The fields are public
 * and also have getters and setters.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostLabel implements Serializable {

    /**
     * Public and mutable, so code can change it directly as well as through setLabel.
     */
    @SerializedName("label")
    public String mLabel;

    @SerializedName("id")
    public String mId;

    /**
     * The companion Parcelable class calls this with the text first and the id second.
     */
    @ParcelConstructor
    public PublishPostLabel(@ParcelProperty("mLabel") String label,
                            @ParcelProperty("mId") String id) {
        mLabel = label;
        mId = id;
    }

    @ParcelProperty("mLabel")
    public String getLabel() {
        return mLabel;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setId(String id) {
        mId = id;
    }
}
