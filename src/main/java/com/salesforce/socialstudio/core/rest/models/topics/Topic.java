/*
 * Holds one topic's id and title. Gson maps them from the JSON keys id and title, and Parceler
 * rebuilds the object through the annotated constructor, whose property names match those on the
 * getters.
 */
package com.salesforce.socialstudio.core.rest.models.topics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class Topic implements Serializable {

    @SerializedName("id")
    private String mId;

    @SerializedName("title")
    private String mTitle;

    @ParcelConstructor
    Topic(@ParcelProperty("mId") String id, @ParcelProperty("mTitle") String title) {
        mId = id;
        mTitle = title;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    @ParcelProperty("mTitle")
    public String getTitle() {
        return mTitle;
    }

}
