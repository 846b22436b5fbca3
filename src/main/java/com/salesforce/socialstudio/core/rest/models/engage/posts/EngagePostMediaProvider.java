/*
 * Holds the media provider record of an engage post: an id and title as strings, two int ids, and
 * a nested extended media type. Gson fills the fields from the JSON keys id, title,
 * externalMediaProviderId, mediaTypeId and extendedMediaType. Parceler rebuilds it through the
 * package-private constructor, whose ParcelProperty names match those on the getters so each
 * argument is paired with the getter that supplies it when writing.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostMediaProvider {
	
	/**
	 * Public string constant with the same String type as mMediaProviderId.
	 */
	public static final String VIDEO_MEDIA_PROVIDER_ID_STRING = "2";
	
	@ParcelConstructor
	EngagePostMediaProvider(@ParcelProperty("mMediaProviderId") String mediaProviderId,
	 						@ParcelProperty("mMediaProviderName") String mediaProviderName,
	 						@ParcelProperty("mExternalMediaProviderId") int externalMediaProviderId,
	 						@ParcelProperty("mMediaTypeId") int mediaTypeId,
	 						@ParcelProperty("mExtendedMediaType") EngagePostMediaProviderExtendedMediaType extendedMediaType ) {
		
		mMediaProviderId = mediaProviderId;
		mMediaProviderName = mediaProviderName;
		mExternalMediaProviderId = externalMediaProviderId;
		mMediaTypeId = mediaTypeId;
		mExtendedMediaType = extendedMediaType;
		
	}
	
	/**
	 * The JSON key id maps to a String field here, so parceling writes it with writeString.
	 */
	@SerializedName("id")
	private String mMediaProviderId;
	
	@ParcelProperty("mMediaProviderId")
	public String getMediaProviderId() { return mMediaProviderId; }
	
	@SerializedName("title")
	private String mMediaProviderName;
	
	@ParcelProperty("mMediaProviderName")
	public String getMediaProviderName() { return mMediaProviderName; }
	
	@SerializedName("externalMediaProviderId")
	private int mExternalMediaProviderId;
	
	@ParcelProperty("mExternalMediaProviderId")
	public int getExternalMediaProviderId() { return mExternalMediaProviderId; }
	
	@SerializedName("mediaTypeId")
	private int mMediaTypeId;
	
	@ParcelProperty("mMediaTypeId")
	public int getMediaTypeId() { return mMediaTypeId; }

	/**
	 * Unlike the other fields, this one is public, so code can read or replace it directly as well
	 * as through the getter.
	 */
	@SerializedName("extendedMediaType")
	public EngagePostMediaProviderExtendedMediaType mExtendedMediaType;
	
	@ParcelProperty("mExtendedMediaType")
	public EngagePostMediaProviderExtendedMediaType getExtendedMediaType() { return mExtendedMediaType; }

}
