/*
 * Serializable JSON model of a property's token state, filled by Gson; it exposes no getters.
 */
package com.salesforce.socialstudio.core.rest.models.socialproperties;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tokens implements Serializable
{

	@SerializedName("tokenStatusId")
	private int mTokenStatusId;

	@SerializedName("tokenStatusLastUpdate")
	private String mtokenStatusLastUpdate;
}
