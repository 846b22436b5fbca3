/*
 * A model of an engagement type as an id and a description, read from JSON keys engagementTypeId
 * and description.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostWorkflowContentEngagementType {

    /**
     * The JSON key engagementTypeId fills this field, which the parcel code calls mTypeId.
     */
    @SerializedName("engagementTypeId")
    private int mTypeId;

    @SerializedName("description")
    private String mDescription;

    /**
     * This constructor is package-private, so only code in this package, such as the parcel
     * wrapper, can build an instance directly.
     */
    @ParcelConstructor
    EngagePostWorkflowContentEngagementType(@ParcelProperty("mTypeId") int typeId,
                                   @ParcelProperty("mDescription") String description) {
        mTypeId = typeId;
        mDescription = description;
    }

    @ParcelProperty("mTypeId")
    public int getTypeId() {
        return mTypeId;
    }

    @ParcelProperty("mDescription")
    public String getDescription() {
        return mDescription;
    }

}
