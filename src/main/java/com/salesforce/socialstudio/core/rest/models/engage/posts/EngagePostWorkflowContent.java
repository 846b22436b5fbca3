/*
 * Holds one post's workflow details: text fields, topic, nested type and status models, assignee,
 * note type, priority, deletion info and post status. Gson fills it from JSON through the
 * SerializedName keys. Parceler copies it through the ParcelProperty names, which pair each getter
 * with a parameter of the annotated constructor. The other public constructors each set only a few
 * fields and leave the rest at null, 0 or false.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostWorkflowContent {


    @SerializedName("description")
    private String mDescription;

    @SerializedName("value")
    private String mValue;

    /**
     * The JSON key is topicFilterId, not topicId. Renaming the field alone does not change the
     * wire name.
     */
    @SerializedName("topicFilterId")
    private long mTopicId;

    @SerializedName("topicFilterName")
    private String mTopicName;

    @SerializedName("engagementType")
    private EngagePostWorkflowContentEngagementType mEngagementType;

    @SerializedName("mediaStatus")
    private EngagePostWorkflowContentMediaStatus mMediaStatus;

    @SerializedName("engagementStatus")
    private EngagePostWorkflowContentEngagementStatus mEngagementStatus;

    @SerializedName("classificationType")
    private EngagePostWorkflowContentClassificationType mClassificationType;

    /**
     * This holds the assignee as a nested user model, not as an id.
     */
    @SerializedName("assignedTo")
    private EngagePostUserInformation mAssignedTo;

    @SerializedName("priorityLevel")
    private int mPriorityLevel;

    @SerializedName("postStatus")
    private int mPostStatus;

    @SerializedName("noteType")
    private EngagePostWorkflowContentNoteType mNoteType;

    /**
     * The JSON key deleted maps here. The getter keeps the name getIsDeleted, which its
     * ParcelProperty links to mIsDeleted.
     */
    @SerializedName("deleted")
    private boolean mIsDeleted;

    @SerializedName("deletor")
    private String mDeletor;

    /**
     * This is the only constructor that sets every field, so it is the one the parcel reader
     * calls. It is package-private, and the wrapper reaches it from the same package. Each
     * ParcelProperty name must match the one on the matching getter. The parameter order sets the
     * order in which values are read back, so it must stay in step with the wrapper's write
     * sequence.
     */
    @ParcelConstructor
    EngagePostWorkflowContent(@ParcelProperty("mDescription") String description,
                              @ParcelProperty("mValue") String value,
                              @ParcelProperty("mTopicId") long topicId,
                              @ParcelProperty("mTopicName") String topicName,
                              @ParcelProperty("mEngagementType") EngagePostWorkflowContentEngagementType engagementType,
                              @ParcelProperty("mMediaStatus") EngagePostWorkflowContentMediaStatus mediaStatus,
                              @ParcelProperty("mEngagementStatus")EngagePostWorkflowContentEngagementStatus engagementStatus,
                              @ParcelProperty("mClassificationType")EngagePostWorkflowContentClassificationType classificationType,
                              @ParcelProperty("mAssignedTo")EngagePostUserInformation assignedTo,
                              @ParcelProperty("mNoteType")EngagePostWorkflowContentNoteType noteType,
                              @ParcelProperty("mPriorityLevel")int priorityLevel,
                              @ParcelProperty("mIsDeleted")boolean isDeleted,
                              @ParcelProperty("mDeletor")String deletor,
                              @ParcelProperty("mPostStatus")int postStatus) {
        mDescription = description;
        mValue = value;
        mTopicId = topicId;
        mTopicName = topicName;
        mEngagementType = engagementType;
        mMediaStatus = mediaStatus;
        mEngagementStatus = engagementStatus;
        mClassificationType = classificationType;
        mAssignedTo = assignedTo;
        mNoteType = noteType;
        mPriorityLevel = priorityLevel;
        mIsDeleted = isDeleted;
        mDeletor = deletor;
        mPostStatus = postStatus;
    }

    /**
     * Sets only the classification type. Everything else stays null, 0 or false.
     */
    public EngagePostWorkflowContent(EngagePostWorkflowContentClassificationType classificationType) {
        mClassificationType = classificationType;
    }

    /**
     * Sets only the priority level, so every reference field stays null.
     */
    public EngagePostWorkflowContent(int priorityLevel) {
        mPriorityLevel = priorityLevel;
    }

    /**
     * Sets only the value and topic. The nested models stay null.
     */
    public EngagePostWorkflowContent(String value,long topicId,String topicName) {
        mValue = value;
        mTopicId = topicId;
        mTopicName = topicName;
    }

    public EngagePostWorkflowContent(EngagePostWorkflowContentEngagementStatus engagementStatus) {
        mEngagementStatus = engagementStatus;
    }

    public EngagePostWorkflowContent(EngagePostUserInformation assignedTo) {
        mAssignedTo = assignedTo;
    }

    /**
     * Sets the fields used for a note: value, deletion flag, deletor and note type.
     */
    public EngagePostWorkflowContent(String value, boolean isDeleted, String deletor,EngagePostWorkflowContentNoteType noteType) {
        mValue = value;
        mIsDeleted = isDeleted;
        mDeletor = deletor;
        mNoteType = noteType;
    }

    /**
     * Sets only the description and post status.
     */
    public EngagePostWorkflowContent(String description,int postStatus) {
        mDescription = description;
        mPostStatus = postStatus;
    }


    /**
     * Each getter's ParcelProperty name is the link the wrapper follows to read the field it
     * writes.
     */
    @ParcelProperty("mDescription")
    public String getDescription() {
        return mDescription;
    }

    @ParcelProperty("mValue")
    public String getValue() {
        return mValue;
    }

    @ParcelProperty("mTopicId")
    public long getTopicId() {
        return mTopicId;
    }

    @ParcelProperty("mTopicName")
    public String getTopicName() {
        return mTopicName;
    }

    @ParcelProperty("mEngagementType")
    public EngagePostWorkflowContentEngagementType getEngagementType() {
        return mEngagementType;
    }

    @ParcelProperty("mMediaStatus")
    public EngagePostWorkflowContentMediaStatus getMediaStatus() {
        return mMediaStatus;
    }

    @ParcelProperty("mEngagementStatus")
    public EngagePostWorkflowContentEngagementStatus getEngagementStatus() {
        return mEngagementStatus;
    }

    @ParcelProperty("mClassificationType")
    public EngagePostWorkflowContentClassificationType getClassificationType() {
        return mClassificationType;
    }

    @ParcelProperty("mAssignedTo")
    public EngagePostUserInformation getAssignedTo() {
        return mAssignedTo;
    }

    @ParcelProperty("mPriorityLevel")
    public int getPriorityLevel() {
        return mPriorityLevel;
    }

    @ParcelProperty("mNoteType")
    public EngagePostWorkflowContentNoteType getNoteType() {
        return mNoteType;
    }

    @ParcelProperty("mIsDeleted")
    public boolean getIsDeleted() {
        return mIsDeleted;
    }

    @ParcelProperty("mDeletor")
    public String getDeletor() {
        return mDeletor;
    }

    @ParcelProperty("mPostStatus")
    public int getPostStatus() {
        return mPostStatus;
    }
}
