/*
 * Holds an assignee's id and username. Gson fills them from the "id" and "username" keys, or
 * Parceler fills them through the public constructor, whose @ParcelProperty names pair each
 * argument with its getter.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostActivityMetadataAssignee {

    @SerializedName("id")
    private String mId;

    @SerializedName("username")
    private String mUsername;

    @ParcelConstructor
    public PublishPostActivityMetadataAssignee(@ParcelProperty("mId") String id,
                                               @ParcelProperty("mUsername") String username) {
        this.mId = id;
        this.mUsername = username;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    @ParcelProperty("mUsername")
    public String getUsername() {
        return mUsername;
    }
}
