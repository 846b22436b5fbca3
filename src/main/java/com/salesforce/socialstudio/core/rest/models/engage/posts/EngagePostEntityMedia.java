/*
 * Describes one media item attached to a post, filled by Gson from the JSON keys url,
 * expanded_url, display_url, indices, media_url and type. The constructor and getters share
 * ParcelProperty names, so Parcel wrapping can read each value and pass it back in. getUrl and
 * getDisplayUrl implement DisplayableUrlInterface, and getMediaType turns the raw type string into
 * a MediaType.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.ui.generic.MediaType;
import com.salesforce.socialstudio.ui.generic.feedcard.DisplayableUrlInterface;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostEntityMedia implements DisplayableUrlInterface
{

	protected static String TYPE_IMAGE = "IMAGE";
	/**
	 * getMediaType compares mType against this constant.
	 */
	protected static String TYPE_VIDEO = "VIDEO";

	@SerializedName("url")
	private String mUrl;

	@SerializedName("expanded_url")
	private String mExpandedUrl;

	@SerializedName("display_url")
	private String mDisplayUrl;

	/**
	 * This list may be null or hold null entries, and the Parcel wrapper preserves both cases.
	 */
	@SerializedName("indices")
	private List<Integer> mIndices;

	@SerializedName("media_url")
	private String mMediaUrl;

	@SerializedName("type")
	private String mType;

	/**
	 * Constructor used by Parceler generated code
	 */
	@ParcelConstructor
	public EngagePostEntityMedia(@ParcelProperty("mUrl") String url, @ParcelProperty("mExpandedUrl") String expandedUrl,
			@ParcelProperty("mDisplayUrl") String displayUrl, @ParcelProperty("mIndices") List<Integer> indices,
			@ParcelProperty("mMediaUrl") String mediaUrl, @ParcelProperty("mType") String type)
	{
		mUrl = url;
		mExpandedUrl = expandedUrl;
		mDisplayUrl = displayUrl;
		mIndices = indices;
		mMediaUrl = mediaUrl;
		mType = type;
	}

	@Override
	@ParcelProperty("mUrl")
	public String getUrl()
	{
		return mUrl;
	}

	@ParcelProperty("mExpandedUrl")
	public String getExpandedUrl()
	{
		return mExpandedUrl;
	}

	@Override
	@ParcelProperty("mDisplayUrl")
	public String getDisplayUrl()
	{
		return mDisplayUrl;
	}

	@ParcelProperty("mIndices")
	public List<Integer> getIndices()
	{
		return mIndices;
	}

	@ParcelProperty("mMediaUrl")
	public String getMediaUrl()
	{
		return mMediaUrl;
	}

	@ParcelProperty("mType")
	public String getType()
	{
		return mType;
	}

	/**
	 * The null check comes first and equals is case-sensitive, so a null type and a lower-case
	 * "video" both give MediaType.IMAGE.
	 */
	public MediaType getMediaType()
	{
		// treat everything besides "VIDEO" as an image.
		return mType != null && mType.equals(TYPE_VIDEO) ? MediaType.VIDEO : MediaType.IMAGE;
	}
}
