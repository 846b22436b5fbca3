/*
 * Holds the name of a triggered workflow, mapped by Gson from the JSON "name" key and passed
 * through the package-private constructor when it is rebuilt from a parcel.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostActivityMetadataWorkflowTriggered {
    @SerializedName("name")
    public String mName;

    @ParcelConstructor
    PublishPostActivityMetadataWorkflowTriggered(@ParcelProperty("mName") String name) {
        mName = name;
    }

    @ParcelProperty("mName")
    public String getName() {
        return mName;
    }
}
