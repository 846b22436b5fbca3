/*
 * Holds one client attribute that Gson fills from the JSON keys "id", "description" and "value".
 * Callers can read only the description and the value.
 */
package com.salesforce.socialstudio.core.rest.models.client;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class ClientAttribute implements Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("value")
    private String mValue;

    public String getDescription() {
        return mDescription;
    }

    public String getValue() {
        return mValue;
    }

}
