/*
 * Carries a user's name and id, set from JSON by Gson under the keys name and id and rebuilt from
 * a Parcel through the package-private constructor, which the parcel wrapper in this package calls
 * with the name first.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostActivityMetadataUser {

    @SerializedName("name")
    private String mName;

    @SerializedName("id")
    private String mId;

    @ParcelConstructor
    PublishPostActivityMetadataUser(@ParcelProperty("mName") final String name,
                                    @ParcelProperty("mId") final String id) {
        this.mName = name;
        this.mId = id;
    }

    @ParcelProperty("mName")
    public String getName() {
        return mName;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }
}
