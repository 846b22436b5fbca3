/*
 * Holds an id and name pair that Gson reads from the JSON keys "id" and "name". It is rebuilt from
 * a parcel through the annotated constructor, whose property names must match those on the
 * getters.
 */
package com.salesforce.socialstudio.core.rest.models.publish;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 *  Represents a Publish Post meta object with an id and a name
 *
 */
@Parcel
public class PublishPostMetaObject {
    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @ParcelConstructor
    public PublishPostMetaObject(@ParcelProperty("mId") String id,
                                 @ParcelProperty("mName") String name){
        this.mId = id;
        this.mName = name;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    @ParcelProperty("mName")
    public String getName() {
        return mName;
    }


}
