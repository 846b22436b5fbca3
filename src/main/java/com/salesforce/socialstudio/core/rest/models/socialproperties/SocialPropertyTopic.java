/*
 * Serializable JSON model of a property's topic, decoded by Gson from the keys given by
 * @SerializedName; only its id is exposed.
 */
package com.salesforce.socialstudio.core.rest.models.socialproperties;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialPropertyTopic implements Serializable
{

	@SerializedName("id")
	private String mId;

	@SerializedName("link")
	private String mLink;

	@SerializedName("updated")
	private String mUpdated;

	@SerializedName("title")
	private String mTitle;

	@SerializedName("createdDate")
	private String mCreatedDate;

	public String getId(){
		return mId;
	}
}
