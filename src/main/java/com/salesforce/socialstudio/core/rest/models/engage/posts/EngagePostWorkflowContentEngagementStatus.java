/*
 * A model of an engagement status as an id and a name, with JSON keys engagementStatusId and name.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostWorkflowContentEngagementStatus {

    /**
     * The JSON key engagementStatusId maps to this field, which the parcel code calls mStatusId.
     */
    @SerializedName("engagementStatusId")
    private int mStatusId;

    @SerializedName("name")
    private String mName;

    /**
     * This is the only constructor, so it is used both by the parcel reader and by any direct
     * creation.
     */
    @ParcelConstructor
    public EngagePostWorkflowContentEngagementStatus(@ParcelProperty("mStatusId")int statusId,
                                                     @ParcelProperty("mName") String name) {
        mStatusId = statusId;
        mName = name;
    }

    @ParcelProperty("mStatusId")
    public int getStatusId() {
        return mStatusId;
    }

    @ParcelProperty("mName")
    public String getName() {
        return mName;
    }
}
