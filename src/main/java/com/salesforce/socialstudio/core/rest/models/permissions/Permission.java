/*
 * Holds one permission record as a plain bean: a resource type id and name, a title and a list of
 * resource ids. Gson fills the public fields from the JSON keys in @SerializedName, and the
 * Parcelable wrapper reads and writes the same fields directly, so renaming them affects both
 * paths.
 */
package com.salesforce.socialstudio.core.rest.models.permissions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Permission implements Serializable {

    @SerializedName("resourceIds")
    public ArrayList<String> mResourceIds;

    @SerializedName("resourceType")
    public String mResourceType;

    @SerializedName("resourceTypeId")
    public int mResourceTypeId;

    /**
     * Filled from the JSON key "title"; getTitle and setTitleId both use this field.
     */
    @SerializedName("title")
    public String mTitleId;

    /**
     * The parcel reader needs this no-argument constructor and then sets each field itself.
     */
    public Permission() {
    }

    public String getTitle() {
        return mTitleId;
    }

    public String getResourceTypeName() {
        return mResourceType;
    }

    public int getResourceTypeId() {
        return mResourceTypeId;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public ArrayList<String> getResourceIds() {
        return mResourceIds;
    }

    public void setTitleId(String titleId) {
        mTitleId = titleId;
    }

    public void setResourceTypeId(int resourceTypeId) {
        this.mResourceTypeId = resourceTypeId;
    }

    public void setResourceType(String resourceType) {
        this.mResourceType = resourceType;
    }

    public void setResourceIds(ArrayList<String> resourceIds) {
        this.mResourceIds = resourceIds;
    }
}
