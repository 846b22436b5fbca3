/*
 * Holds a case producer's title, read by Gson from the "title" key and rebuilt by its parcel
 * wrapper through the annotated constructor.
 */
package com.salesforce.socialstudio.core.rest.models.publish.postcase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * <p>
 *     Contains individual case producer values.
 * </p>
 */

@Parcel
public class PublishPostCaseProducer implements Serializable {
    @SerializedName("title")
    private String mTitle;

    @ParcelConstructor
    PublishPostCaseProducer(@ParcelProperty("mTitle") String title) {
        mTitle = title;
    }

    @ParcelProperty("mTitle")
    public String getTitle() {
        return mTitle;
    }

}
