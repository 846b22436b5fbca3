/*
 * Holds one file's url, type, name and size. Gson maps them from JSON keys of the same names, and
 * Parceler rebuilds the object through the annotated constructor.
 */
package com.salesforce.socialstudio.core.rest.models.uploader;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class UploaderResponseDataFile {

    @SerializedName("url")
    private String mUrl;

    @SerializedName("type")
    private String mType;

    @SerializedName("name")
    private String mName;

    /**
     * Stored as a long, so sizes beyond the int range fit, and Parcel carries it with writeLong.
     */
    @SerializedName("size")
    private long mSize;

    /**
     * The ParcelProperty names here match those on the getters, which is how Parceler pairs each
     * getter's value with its argument.
     */
    @ParcelConstructor
    public UploaderResponseDataFile(@ParcelProperty("mUrl") String url,
                                    @ParcelProperty("mType") String type,
                                    @ParcelProperty("mName") String name,
                                    @ParcelProperty("mSize") long size) {
        mUrl = url;
        mType = type;
        mName = name;
        mSize = size;
    }

    @ParcelProperty("mUrl")
    public String getUrl() {
        return mUrl;
    }

    @ParcelProperty("mType")
    public String getType() {
        return mType;
    }

    @ParcelProperty("mName")
    public String getName() {
        return mName;
    }

    @ParcelProperty("mSize")
    public long getSize() {
        return mSize;
    }

}
