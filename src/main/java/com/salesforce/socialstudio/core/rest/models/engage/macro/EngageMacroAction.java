/*
 * Holds a type and a value string, filled by Gson from the JSON keys type and value and rebuilt
 * from a Parcel through the constructor, whose ParcelProperty names match the two getters.
 */
package com.salesforce.socialstudio.core.rest.models.engage.macro;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngageMacroAction implements Serializable{

    @SerializedName("type") private String mType;
    @SerializedName("value") private String mValue;

    @ParcelConstructor
    public EngageMacroAction(@ParcelProperty("mType") String type, @ParcelProperty("mValue") String value) {
        mType = type;
        mValue = value;
    }

    @ParcelProperty("mType")
    public String getType() {
        return mType;
    }

    @ParcelProperty("mValue")
    public String getValue() {
        return mValue;
    }

}
