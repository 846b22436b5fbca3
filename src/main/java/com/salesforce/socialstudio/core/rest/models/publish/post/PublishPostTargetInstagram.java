/*
 * Holds a list of assignee ids, which Gson reads from the JSON key assigneeIds. The constructor
 * and getter share the @ParcelProperty name mAssigneeIds, which lets the parcel wrapper rebuild
 * the object.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostTargetInstagram
{
    @SerializedName("assigneeIds")
    private List<String> mAssigneeIds;

    @ParcelConstructor
    public PublishPostTargetInstagram(@ParcelProperty(value = "mAssigneeIds") List<String> assigneeIds) {
        mAssigneeIds = assigneeIds;
    }

    @ParcelProperty(value = "mAssigneeIds")
    public List<String> getAssigneeIds() {
        return mAssigneeIds;
    }
}
