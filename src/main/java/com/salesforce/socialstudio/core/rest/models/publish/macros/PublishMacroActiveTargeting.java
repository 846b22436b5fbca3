/*
 * Holds one targeting entry of a macro as Gson reads it, with every value, including min and max,
 * kept as a public string field that callers read directly.
 */
package com.salesforce.socialstudio.core.rest.models.publish.macros;

import com.google.gson.annotations.SerializedName;

public class PublishMacroActiveTargeting {

    @SerializedName("key")
    public String key;

    @SerializedName("name")
    public String name;

    /**
     * Strings, not numbers, so any numeric use needs parsing by the caller, and absent keys stay
     * null.
     */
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

    public PublishMacroActiveTargeting() {}
}
