/*
 * Holds the list of link shorteners that Gson reads from the "response" field of a JSON body.
 * Because the field starts as an empty list, it is still non-null when the key is missing.
 */
package com.salesforce.socialstudio.core.rest.models.publish.shortener;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublishWorkspaceLinkShorteners implements Serializable {
	@SerializedName("response") private List<PublishWorkspaceLinkShortener> mShorteners = new ArrayList<PublishWorkspaceLinkShortener>();
	
    /** 
     * Returns the list of shorteners in this model. 
     * 
     * @return  Shortener list
     */
	public List<PublishWorkspaceLinkShortener> getShorteners() {
		// Returns the stored list itself, so changes made by the caller change this model.
		return mShorteners;
	}
}
