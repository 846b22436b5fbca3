/*
 * Read-only holder for a registration's id, link, title, update time and last refresh time. Gson
 * fills each field from the JSON key in its annotation, and every value is kept as a raw string
 * with no parsing.
 */
package com.salesforce.socialstudio.core.rest.models.socialproperties;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Registration implements Serializable {
	@SerializedName("id")  private String mId;
	@SerializedName("link") private String mLink;
	@SerializedName("title") private String mTitle;
	@SerializedName("updated") private String mUpdated;
	@SerializedName("lastRefreshedTime") private String mLastRefreshedTime;

	public String getLastRefreshedTime() {
		return mLastRefreshedTime;
	}

	public String getId() {
		return mId;
	}

	public String getLink() {
		return mLink;
	}

	public String getUpdated() {
		return mUpdated;
	}

	public String getTitle() {
		return mTitle;
	}
}
