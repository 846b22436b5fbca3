package com.salesforce.socialstudio.core.rest.models.publish.tasks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model object for a Publish Task MetaData.
 */
public class PublishTaskMetaData implements Serializable {
	/**
	 * These primitive counts stay 0 when their keys are missing from the JSON.
	 */
	@SerializedName("perpage") private int mPerPage;
	@SerializedName("page")	private int mCurrentPage;
	/**
	 * The total for the current filter across all pages, not the size of this page.
	 */
	@SerializedName("total") private int mTotalPosts;
	
    /** 
     * Returns the total amount of posts for the current filter.
     * 
     * @return  Returns the total amount of posts, in int form, for the current filter
     */
	public int getTotalPosts() {
		return mTotalPosts;
	}
	
    /** 
     * Returns the current page we are on.
     * 
     * @return  Returns the current page, in int form, we are on
     */
	public int getCurrentPage() {
		return mCurrentPage;
	}
	
    /**
     * Returns the posts per page of the current filter.
     * 
     * @return  Returns the amount of posts per page, in int form, of the current filter
     */
	public int perPage() {
		return mPerPage;
	}
}
