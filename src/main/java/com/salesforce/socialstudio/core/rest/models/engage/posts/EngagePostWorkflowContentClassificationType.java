/*
 * A small model of a classification as a classification type id, a description and a type id,
 * filled by Gson from JSON and rebuilt from a parcel by its annotated constructor.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostWorkflowContentClassificationType {

    @SerializedName("classificationTypeId")
    private int mClassificationTypeId;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("typeId")
    private int mTypeId;

    /**
     * Builds an instance with both ids at 0 and the description null. It is package-private.
     */
    EngagePostWorkflowContentClassificationType() {
    }

    /**
     * The parcel reader calls this constructor, passing values in the order of these parameters.
     */
    @ParcelConstructor
    public EngagePostWorkflowContentClassificationType(@ParcelProperty("mClassificationTypeId") int classificationTypeId,
                                                       @ParcelProperty("mDescription") String description,
                                                       @ParcelProperty("mTypeId") int typeId) {
        mClassificationTypeId = classificationTypeId;
        mDescription = description;
        mTypeId = typeId;
    }

    @ParcelProperty("mClassificationTypeId")
    public int getClassificationTypeId() {
        return mClassificationTypeId;
    }

    @ParcelProperty("mDescription")
    public String getDescription() {
        return mDescription;
    }

    @ParcelProperty("mTypeId")
    public int getTypeId() {
        return mTypeId;
    }
}
