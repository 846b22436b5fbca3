/*
 * Holds a media status id and name, read from JSON through Gson and passed through Parcels by its
 * wrapper via the annotated constructor and getters.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostWorkflowContentMediaStatus {

    /**
     * Gson fills this from the JSON key "mediaStatusId".
     */
    @SerializedName("mediaStatusId")
    private int mStatusId;
    @SerializedName("name")
    private String mName;

    /**
     * Package-private, yet reachable by the wrapper's read, which lives in the same package; the
     * ParcelProperty names tie each argument to its getter.
     */
    @ParcelConstructor
    EngagePostWorkflowContentMediaStatus(@ParcelProperty("mStatusId") int statusId,
                                         @ParcelProperty("mName") String name) {
        mStatusId = statusId;
        mName = name;
    }

    @ParcelProperty("mStatusId")
    public int getStatusId() {
        return mStatusId;
    }

    @ParcelProperty("mName")
    public String getName() {
        return mName;
    }
}
