/*
 * Holds the metadata of a publish post activity: target, schedule, user, comment, workflow, a list
 * of workflow changes and the assignee. Gson fills the private fields from the JSON keys named in
 * @SerializedName. Parceler builds instances through the annotated constructor and reads them back
 * through the getters; each getter is tied to a constructor argument by the same @ParcelProperty
 * name.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostActivityMetadata {

    @SerializedName("target")
    private PublishPostActivityMetadataTarget mTarget;

    @SerializedName("scheduled")
    private PublishPostActivityMetadataScheduled mScheduled;

    @SerializedName("user")
    private PublishPostActivityMetadataUser mUser;

    @SerializedName("comment")
    private String mComment;

    @SerializedName("workflow")
    private PublishPostActivityMetadataWorkflow mWorkflow;

    /**
     * May be null. The wrapper writes -1 for a null list and restores null on read, so null and
     * empty stay distinct after a round trip.
     */
    @SerializedName("changes")
    private List<PublishPostActivityMetadataWorkflowChange> mChanges;

    @SerializedName("assignee")
    private PublishPostActivityMetadataAssignee mAssignee;

    @ParcelConstructor
    PublishPostActivityMetadata(@ParcelProperty("mTarget") PublishPostActivityMetadataTarget target,
                                @ParcelProperty("mScheduled") PublishPostActivityMetadataScheduled scheduled,
                                @ParcelProperty("mUser") PublishPostActivityMetadataUser user,
                                @ParcelProperty("mComment") String comment,
                                @ParcelProperty("mWorkflow") PublishPostActivityMetadataWorkflow workflow,
                                @ParcelProperty("mChanges") List<PublishPostActivityMetadataWorkflowChange> changes,
                                @ParcelProperty("mAssignee") PublishPostActivityMetadataAssignee assignee) {
        this.mTarget = target;
        this.mScheduled = scheduled;
        this.mUser = user;
        this.mComment = comment;
        this.mWorkflow = workflow;
        this.mChanges = changes;
        this.mAssignee = assignee;
    }

    @ParcelProperty("mTarget")
    public PublishPostActivityMetadataTarget getTarget() {
        return mTarget;
    }

    @ParcelProperty("mScheduled")
    public PublishPostActivityMetadataScheduled getScheduled() {
        return mScheduled;
    }

    @ParcelProperty("mUser")
    public PublishPostActivityMetadataUser getUser() {
        return mUser;
    }

    @ParcelProperty("mComment")
    public String getComment() {
        return mComment;
    }

    @ParcelProperty("mWorkflow")
    public PublishPostActivityMetadataWorkflow getWorkflow() {
        return mWorkflow;
    }

    @ParcelProperty("mChanges")
    public List<PublishPostActivityMetadataWorkflowChange> getChanges() {
        return mChanges;
    }

    @ParcelProperty("mAssignee")
    public PublishPostActivityMetadataAssignee getAssignee() {
        return mAssignee;
    }
}
