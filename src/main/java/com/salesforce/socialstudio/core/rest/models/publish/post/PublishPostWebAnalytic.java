/*
 * Holds one key-value pair with an id and works with Gson, Java serialization and the Parcel
 * wrapper. Unlike the other models here, every field can be changed after construction through
 * setters.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostWebAnalytic implements Serializable {

    /**
     * Instances made through the constructor report id "0" until setId is called.
     */
    @SerializedName("id")
    private String mId = "0";

    @SerializedName("key")
    private String mKey;

    @SerializedName("value")
    private String mValue;

    @ParcelConstructor
    public PublishPostWebAnalytic(
            @ParcelProperty("mKey") String key,
            @ParcelProperty("mValue") String value) {
        mKey = key;
        mValue = value;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    /**
     * The setter shares the mId ParcelProperty name with getId, which marks the two as one
     * property.
     */
    @ParcelProperty("mId")
    public void setId(String id) {
        mId = id;
    }

    @ParcelProperty("mKey")
    public String getKey() {
        return mKey;
    }

    @ParcelProperty("mKey")
    public void setKey(String key) {
        mKey = key;
    }

    @ParcelProperty("mValue")
    public String getValue() {
        return mValue;
    }

    @ParcelProperty("mValue")
    public void setValue(String value) {
        mValue = value;
    }
}
