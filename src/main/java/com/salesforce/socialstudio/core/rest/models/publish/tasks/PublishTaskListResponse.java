package com.salesforce.socialstudio.core.rest.models.publish.tasks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model object for a Publish Task List Response.
 */
public class PublishTaskListResponse implements Serializable {
	/**
	 * A boolean success flag for the request, unlike the string status of each task.
	 */
	@SerializedName("status") private boolean mStatus;
	/**
	 * Has no initial value, so it stays null when the JSON has no "response" key.
	 */
	@SerializedName("response") private ArrayList<PublishTask> mTaskList;
	/**
	 * Paging information for the returned task list.
	 */
	@SerializedName("meta") private PublishTaskMetaData mMetaData;
	
	/**
	 * Returns the status of the task list.
	 *
	 * @return  Returns true if status has successfully returned
	 */
	public boolean getStatus() {
		return mStatus;
	}
	
	/**
	 * Returns the task list.
	 *
	 * @return  Task list of the response
	 */
	public ArrayList<PublishTask> getTaskList() {
		return mTaskList;
	}

	/**
	 * Returns the metadata of the task list.
	 *
	 * @return  Metadata of the task list
	 */
	public PublishTaskMetaData getMetaData() {
		return mMetaData;
	}
}
