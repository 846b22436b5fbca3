/*
 * Holds one label's id and text, read from the JSON keys "id" and "label"; with no setters, a
 * label is fixed once Gson or the constructor has built it.
 */
package com.salesforce.socialstudio.core.rest.models.publish.labels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

public class PublishLabel implements Serializable {

    @SerializedName("id")
    private String mId;

    @SerializedName("label")
    private String mlabel;

    /**
     * Package-private and annotated for Parceler, so code outside this package gets labels only
     * through Gson.
     */
    @ParcelConstructor
    PublishLabel(@ParcelProperty("id")
    String id, @ParcelProperty("label") String label) {
        mId = id;
        mlabel = label;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    @ParcelProperty("mlabel")
    public String getLabel() {
        return mlabel;
    }
}
