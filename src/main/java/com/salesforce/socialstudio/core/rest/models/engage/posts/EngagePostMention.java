/*
 * Holds one user mention of an engage post: an id, a name, a screen name, a url and an indices
 * list. Gson fills the fields from JSON keys including screen_name, and Parceler rebuilds it
 * through the package-private constructor whose ParcelProperty names match the getters. The
 * MentionInterface methods expose the same fields. The external id is the id, and the external
 * name prefers the screen name.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.ui.generic.feedcard.MentionInterface;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostMention implements MentionInterface {
	
	@ParcelConstructor
	EngagePostMention(@ParcelProperty("mId") String id,
	                  @ParcelProperty("mName") String name,
	                  @ParcelProperty("mScreenname") String screenname,
	                  @ParcelProperty("mUrl") String url,
	                  @ParcelProperty("mIndices") List<Integer> indices) {

		mId = id;
		mName = name;
		mScreenname = screenname;
		mUrl = url;
		mIndices = indices;
	}

	@SerializedName("id")
	private String mId;
	
	@ParcelProperty("mId")
	public String getId() { return mId; }
	
	@SerializedName("name")
	private String mName;
	
	@ParcelProperty("mName")
	public String getName() { return mName; }
	
	@SerializedName("screen_name")
	private String mScreenname;
	
	@ParcelProperty("mScreenname")
	public String getScreenname() { return mScreenname; }
	
	@SerializedName("url")
	private String mUrl;
	
	@Override
	@ParcelProperty("mUrl")
	public String getUrl() { return mUrl; }
	
	/**
	 * Parceling keeps a null list distinct from an empty one, and keeps null elements.
	 */
	@SerializedName("indices")
	private List<Integer> mIndices;
	
	@Override
	@ParcelProperty("mIndices")
	public List<Integer> getIndices() { return mIndices; }
	
	/**
	 * Returns the same value as getId.
	 */
	@Override
	public String getExternalId() { return mId; }

	@Override
	public String getExternalName() {
		// Example: a screen name of "abc" with a name of "Abc" yields "abc". A null screen name
		// yields the name, which may itself be null. An empty screen name is returned as is,
		// because only null triggers the fallback.
		return mScreenname == null ? mName : mScreenname;
	}
	

}
