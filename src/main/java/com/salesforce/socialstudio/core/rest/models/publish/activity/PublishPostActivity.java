/*
 * Models one audit entry on a scheduled post. Gson fills the user, organization, activity name,
 * date string and metadata from JSON, and the getters derive the rest on first use.
 * getActivityType matches the activity name against the ActivityType names, and getDate parses the
 * date string. Each caches its result in a field that the parcel constructor also carries. The
 * @ParcelProperty names tie each constructor parameter to its getter, so they must stay in step.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;

import java.util.Date;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * Represents the activity of a Scheduled Post.
 *
 */
@Parcel
public class PublishPostActivity {
    @SerializedName("user_id")
    private String mUserId;

    @SerializedName("organization_id")
    private String mOrganizationId;

    @SerializedName("activity_name")
    private String mName;

    /**
     * Raw date text from JSON, which getDate parses with the short publish format.
     */
    @SerializedName("date")
    private String mDateString;

    @SerializedName("metadata")
    private PublishPostActivityMetadata mMetadata;

    private ActivityType mActivityType;
    private Date mDate;

    /**
     * The parcel reader calls this with every field, including the cached type and date, so a
     * rebuilt object does not need to parse again.
     */
    @ParcelConstructor
    public PublishPostActivity(@ParcelProperty("mUserId") String userId,
                               @ParcelProperty("mOrganizationId") String organizationId,
                               @ParcelProperty("mName") String name,
                               @ParcelProperty("mDateString") String dateString,
                               @ParcelProperty("mMetadata") PublishPostActivityMetadata metadata,
                               @ParcelProperty("mActivityType") ActivityType activityType,
                               @ParcelProperty("mDate") Date date){
        this.mUserId = userId;
        this.mOrganizationId = organizationId;
        this.mName = name;
        this.mDateString = dateString;
        this.mMetadata = metadata;
        this.mActivityType = activityType;
        this.mDate = date;
    }

    @ParcelProperty("mUserId")
    public String getUserId() {
        return mUserId;
    }

    @ParcelProperty("mOrganizationId")
    public String getOrganizationId() {
        return mOrganizationId;
    }

    @ParcelProperty("mName")
    public String getName() {
        return mName;
    }

    @ParcelProperty("mDateString")
    public String getDateString() {
        return mDateString;
    }

    @ParcelProperty("mMetadata")
    public PublishPostActivityMetadata getMetadata() {
        return mMetadata;
    }

    /**
     * Parses mDateString once and caches the result. If parsing gives null, the field stays null
     * and the next call parses again.
     */
    @ParcelProperty("mDate")
    public Date getDate() {
        if (mDate == null) {
            mDate = SocialStudioDateConverter.getDateFromString(mDateString, SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH_SHORT);
        }

        return mDate;
    }

    /**
     * Resolves the type from the activity name on the first call and caches it. The result is
     * never null, because unmatched names map to UNKNOWN. mName must be non-null while the type is
     * unset.
     */
    @ParcelProperty("mActivityType")
    public ActivityType getActivityType() {
        if (mActivityType == null) {
            mActivityType = matchActivityNameToType();
        }
        return mActivityType;
    }

    /**
     * Compares the name with each constant's name in turn: "audit.post.scheduled" gives SCHEDULED,
     * and "audit.post.other" gives UNKNOWN. Matching is exact and case-sensitive. Every constant
     * except UNKNOWN has a branch here, so a new constant needs one as well, or it resolves to
     * UNKNOWN.
     */
    private ActivityType matchActivityNameToType() {
        if (mName.equals(ActivityType.DRAFT.getName())) {
            return ActivityType.DRAFT;
        } else if (mName.equals(ActivityType.SCHEDULED.getName())) {
            return ActivityType.SCHEDULED;
        } else if (mName.equals(ActivityType.MODIFIED.getName())) {
            return ActivityType.MODIFIED;
        } else if (mName.equals(ActivityType.PUBLISHED.getName())) {
            return ActivityType.PUBLISHED;
        } else if (mName.equals(ActivityType.FAILED.getName())) {
            return ActivityType.FAILED;
        } else if (mName.equals(ActivityType.DELETED.getName())) {
            return ActivityType.DELETED;
        } else if (mName.equals(ActivityType.CLIP.getName())) {
            return ActivityType.CLIP;
        } else if (mName.equals(ActivityType.WORKFLOW_RULE_TRIGGERED.getName())) {
            return ActivityType.WORKFLOW_RULE_TRIGGERED;
        } else if (mName.equals(ActivityType.WORKFLOW_APPROVAL_RECEIVED.getName())) {
            return ActivityType.WORKFLOW_APPROVAL_RECEIVED;
        } else if (mName.equals(ActivityType.WORKFLOW_REJECTION_RECEIVED.getName())) {
            return ActivityType.WORKFLOW_REJECTION_RECEIVED;
        } else if (mName.equals(ActivityType.WORKFLOW_APPROVED.getName())) {
            return ActivityType.WORKFLOW_APPROVED;
        } else if (mName.equals(ActivityType.WORKFLOW_CANCELED.getName())) {
            return ActivityType.WORKFLOW_CANCELED;
        } else if (mName.equals(ActivityType.WORKFLOW_APPROVAL_NOT_REQUIRED.getName())) {
            return ActivityType.WORKFLOW_APPROVAL_NOT_REQUIRED;
        } else if (mName.equals(ActivityType.WORKFLOW_POST_COMMENT.getName())) {
            return ActivityType.WORKFLOW_POST_COMMENT;
        } else if (mName.equals(ActivityType.VIDEO_PLAYLIST_ADD_ERROR.getName())) {
            return ActivityType.VIDEO_PLAYLIST_ADD_ERROR;
        } else if (mName.equals(ActivityType.VIDEO_STATUS_FAILED.getName())) {
            return ActivityType.VIDEO_STATUS_FAILED;
        } else if (mName.equals(ActivityType.VIDEO_STATUS_PROCESSED.getName())) {
            return ActivityType.VIDEO_STATUS_PROCESSED;
        } else if (mName.equals(ActivityType.VIDEO_STATUS_REJECTED.getName())){
            return ActivityType.VIDEO_STATUS_REJECTED;
        } else if (mName.equals(ActivityType.VIDEO_THUMBNAIL_ERROR.getName()))  {
            return ActivityType.VIDEO_THUMBNAIL_ERROR;
        } else if (mName.equals(ActivityType.INSTAGRAM_ACKNOWLEDGED.getName())) {
            return ActivityType.INSTAGRAM_ACKNOWLEDGED;
        } else if (mName.equals(ActivityType.INSTAGRAM_DECLINED.getName())) {
            return ActivityType.INSTAGRAM_DECLINED;
        }

        // Reached for an empty or unrecognised name.
        return ActivityType.UNKNOWN;
    }

    /**
     * The possible activity types
     */
    public enum ActivityType {
        /**
         * Holds an empty name and -1 in place of a drawable resource id.
         */
        UNKNOWN("", -1),
        /**
         * Each constant pairs the activity name that matchActivityNameToType compares against with
         * the drawable shown for it. Several constants share an icon: MODIFIED and CLIP both use
         * publish_edit, and four use publish_approved.
         */
        DRAFT("audit.post.draft", R.drawable.publish_draft),
        SCHEDULED("audit.post.scheduled", R.drawable.publish_scheduled),
        MODIFIED("audit.post.modified", R.drawable.publish_edit),
        PUBLISHED("audit.post.published", R.drawable.publish_published),
        FAILED("audit.post.failed", R.drawable.publish_failed),
        DELETED("audit.post.deleted", R.drawable.publish_deleted),
        CLIP("audit.post.clip", R.drawable.publish_edit),
        WORKFLOW_RULE_TRIGGERED("audit.post.workflow.rule_triggered", R.drawable.publish_workflow_triggered),
        WORKFLOW_APPROVAL_RECEIVED("audit.post.workflow.approval_received", R.drawable.publish_approved),
        WORKFLOW_REJECTION_RECEIVED("audit.post.workflow.rejection_received", R.drawable.publish_approval_rejected),
        WORKFLOW_APPROVED("audit.post.workflow.approved", R.drawable.publish_approved),
        WORKFLOW_CANCELED("audit.post.workflow.approval_cancelled", R.drawable.publish_approval_rule_canceled),
        WORKFLOW_APPROVAL_NOT_REQUIRED("audit.post.workflow.no_approval_required", R.drawable.publish_approved),
        /**
         * Uses an avatar image rather than a status icon.
         */
        WORKFLOW_POST_COMMENT("audit.post.comment", R.drawable.avatar_large_rounded),
        VIDEO_PLAYLIST_ADD_ERROR("audit.post.video.playlist.add.error", R.drawable.publish_failed),
        VIDEO_STATUS_FAILED("audit.post.video_status.failed", R.drawable.publish_failed),
        VIDEO_STATUS_PROCESSED("audit.post.video_status.processed", R.drawable.publish_approved),
        VIDEO_STATUS_REJECTED("audit.post.video_status.rejected", R.drawable.publish_failed),
        VIDEO_THUMBNAIL_ERROR("audit.post.video.thumbnail.set.error", R.drawable.publish_failed),
        /**
         * An Acknowledged Instagram Request Post
         */
        INSTAGRAM_ACKNOWLEDGED("audit.mobile.publish.request.acknowledged", R.drawable.publish_approved),
        /**
         * A Declined Instagram Request Post
         */
        INSTAGRAM_DECLINED("audit.mobile.publish.request.declined", R.drawable.publish_approval_rejected);

        /**
         * The name is what matchActivityNameToType compares, and the image is an Android drawable
         * resource id.
         */
        private String mName;
        private int mImageResource;

        ActivityType(String name, int imageResourceResId) {
            this.mName = name;
            this.mImageResource = imageResourceResId;
        }

        public String getName() {
            return mName;
        }

        public int getImageResource() {
            return mImageResource;
        }
    }

}
