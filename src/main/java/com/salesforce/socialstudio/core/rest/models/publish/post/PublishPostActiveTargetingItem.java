package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * One targeting entry of a post, with the same keys as a macro's active targeting. Every field,
 * min and max included, is kept as a String. Serializable because posts are saved with Java
 * serialization inside task and draft lists.
 */
@Parcel
public class PublishPostActiveTargetingItem implements Serializable {

    @SerializedName("key")
    public String key;

    @SerializedName("name")
    public String name;

    @SerializedName("min")
    public String min;

    @SerializedName("max")
    public String max;

    @SerializedName("segment")
    public String segment;

    @SerializedName("regionId")
    public String regionId;

    @SerializedName("regionName")
    public String regionName;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("countryName")
    public String countryName;

    @SerializedName("locationType")
    public String locationType;

    @SerializedName("type")
    public String type;

    public PublishPostActiveTargetingItem() {}
}
