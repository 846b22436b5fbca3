/*
 * Holds one client feature that Gson fills from the JSON keys "id" and "description"; callers
 * match features by numeric id.
 */
package com.salesforce.socialstudio.core.rest.models.client;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class ClientFeature implements Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("description")
    private String mDescription;

    public int getId() {
        return mId;
    }

}
