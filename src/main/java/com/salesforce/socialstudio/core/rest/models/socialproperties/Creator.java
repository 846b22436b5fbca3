/*
 * Holds a creator's avatar URL, email, id, link, update time and title, filled by Gson from the
 * named JSON keys. The class declares no accessors for them.
 */
package com.salesforce.socialstudio.core.rest.models.socialproperties;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Creator implements Serializable {
	@SerializedName("avatarURL") private String mAvatarUrl;
	@SerializedName("email") private String mEmail;
	@SerializedName("id") private String mId;
	@SerializedName("link") private String mLink;
	@SerializedName("updated") private String mUpdated;
	@SerializedName("title") private String mTitle;
	
}
