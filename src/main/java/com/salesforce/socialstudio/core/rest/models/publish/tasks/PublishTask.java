package com.salesforce.socialstudio.core.rest.models.publish.tasks;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover;
import com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Model object for a Publish Task.
 */
public class PublishTask implements Serializable {
	@SerializedName("status") private String mStatus;
	@SerializedName("approvers") private List<PublishPostCaseApprover> mApprovers;
	@SerializedName("item") private String mItem;
	@SerializedName("producer") private PublishPostCaseProducer mProducer;
	@SerializedName("id") private String mId;
	@SerializedName("created") private String mCreated;
	@SerializedName("itemtype") private String mItemType;
	@SerializedName("trigger") private String mTrigger;
	@SerializedName("post") private PublishPost mPost;

	/**
	 * Holds the parsed form of mCreated after getCreatedDate has run.
	 */
	private Date mUpdatedDate;

	/**
	 * Only these two states exist. Any status string other than "rejected" is reported as ACTIVE.
	 */
	public enum Status {
		ACTIVE("active"),
		REJECTED("rejected");

		private String mStatus;

		Status(String status) {
			mStatus = status;
		}

		/**
		 * Returns the raw JSON value that the status is compared against.
		 */
		public String getString() {
			return mStatus;
		}
	}
	
    /**
     * Returns the ID of the task.
     *
     * @return  ID of the task
     */
	public String getId() {
		return mId;
	}
	
    /**
     * Returns the created date of the task.
     *
     * @return  Created date of the task
     */
	public Date getCreatedDate() {
		// The parsed date is cached. A null result is not kept, so parsing is tried again on the
		// next call.
		if (mUpdatedDate == null) {
			mUpdatedDate = SocialStudioDateConverter.getDateFromString( mCreated, SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH_SHORT);
		}
		return mUpdatedDate;
	}
	
    /**
     * Returns the status of the task.
     *
     * @return  Status of the task
     */
	public Status getStatus() {
		Status taskStatus = Status.ACTIVE;
		// Expects mStatus to be set. Only the exact, case-sensitive "rejected" maps to REJECTED.
		if (mStatus.equals(Status.REJECTED.getString())) {
			taskStatus = Status.REJECTED;
		}
		return taskStatus;
	}
	
    /**
     * Returns the item type of the task.
     *
     * @return  Item type of the task
     */
	public String getItemType() {
		return mItemType;
	}
	
    /**
     * Returns the item of the task.
     *
     * @return  Item of the task
     */
	public String getItem() {
		return mItem;
	}
	
    /**
     * Returns the producer of the task.
     *
     * @return  Producer of the task
     */
	public PublishPostCaseProducer getProducer() {
		return mProducer;
	}
	
    /**
     * Returns the trigger of the task.
     *
     * @return  Trigger of the task
     */
	public String getTrigger() {
		return mTrigger;
	}
	
    /**
     * Returns a list of approvers of the task.
     *
     * @return  List of approvers of the task
     */
	public List<PublishPostCaseApprover> getApprovers() {
		return mApprovers;
	}
	
    /**
     * Returns the first approver that rejected the task.
     *
     * @return  Rejecter of the task - null if no rejecters
     */
	public PublishPostCaseApprover getFirstRejector() {
		// Scans the approvers in list order, comparing each approval status with the same
		// "rejected" string used for task status. The first match wins. Expects mApprovers to be
		// set.
		for (PublishPostCaseApprover approver : mApprovers) {
			if (approver.getApprovalStatus().equals(Status.REJECTED.getString())) {
				return approver;
			}
		}
		return null;
	}
	
    /**
     * Returns the publish post for this task.
     *
     * @return  Publish post for this task
     */
	public PublishPost getPost() {
		return mPost;
	}
}
