/*
 * Groups the entities found in a post: mentions, media and url lists, filled by Gson from the JSON
 * keys mentions, media and urls. The constructor and getters share ParcelProperty names, so Parcel
 * wrapping can read each list and hand it back. Any list may be null, and only mentions can be
 * replaced after construction, through setMentions.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostEntities
{

	@SerializedName("mentions")
	private List<EngagePostMention> mMentions;

	@SerializedName("media")
	private List<EngagePostEntityMedia> mMedia;

	@SerializedName("urls")
	private List<EngagePostEntityUrl> mUrls;

	/**
	 * Constructor used by Parceler generated code
	 */
	@ParcelConstructor
	EngagePostEntities(@ParcelProperty("mMentions") List<EngagePostMention> mentions, @ParcelProperty("mMedia") List<EngagePostEntityMedia> media,
			@ParcelProperty("mUrls") List<EngagePostEntityUrl> urls)
	{
		mMentions = mentions;
		mMedia = media;
		mUrls = urls;
	}

	/**
	 * Stores the given list reference itself, so later changes to that list show through
	 * getMentions.
	 */
	public void setMentions(List<EngagePostMention> mentions)
	{
		mMentions = mentions;
	}

	@ParcelProperty("mMentions")
	public List<EngagePostMention> getMentions()
	{
		return mMentions;
	}

	@ParcelProperty("mMedia")
	public List<EngagePostEntityMedia> getMedia()
	{
		return mMedia;
	}

	@ParcelProperty("mUrls")
	public List<EngagePostEntityUrl> getUrls()
	{
		return mUrls;
	}
}
