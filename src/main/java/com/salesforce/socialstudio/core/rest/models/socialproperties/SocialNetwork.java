package com.salesforce.socialstudio.core.rest.models.socialproperties;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The network a social property belongs to. The name is compared with SocialProperties.MediaType
 * values, such as "Twitter Feed".
 */
public class SocialNetwork implements Serializable {

	@SerializedName("id")
	private String mId;

	@SerializedName("name")
	private String mName;

	public String getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}
}
