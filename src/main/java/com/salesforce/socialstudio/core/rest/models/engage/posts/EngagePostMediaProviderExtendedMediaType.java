/*
 * Holds the extended media type nested in a media provider: an id and title as strings and a
 * managed account type int. Gson fills the fields from the JSON keys id, title and
 * managedAccountTypeId. Parceler rebuilds it through the package-private constructor, pairing each
 * ParcelProperty parameter name with the getter carrying the same name.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostMediaProviderExtendedMediaType {
	
	@ParcelConstructor
	EngagePostMediaProviderExtendedMediaType(@ParcelProperty("mExtendedMediaTypeId") String extendedMediaTypeId,
										@ParcelProperty("mExtendedMediaTypeName") String extendedMediaTypeName,
										@ParcelProperty("mManagedAccountTypeId") int managedAccountTypeId) {
		
		mExtendedMediaTypeId = extendedMediaTypeId;
		mExtendedMediaTypeName = extendedMediaTypeName;
		mManagedAccountTypeId = managedAccountTypeId;
		
	}
	

	/**
	 * The id is kept as a String, so it is parceled with writeString and may be null.
	 */
	@SerializedName("id")
	private String mExtendedMediaTypeId;
	
	@ParcelProperty("mExtendedMediaTypeId")
	public String getExtendedMediaTypeId() { return mExtendedMediaTypeId; }
	
	@SerializedName("title")
	private String mExtendedMediaTypeName;
	
	@ParcelProperty("mExtendedMediaTypeName")
	public String getExtendedMediaTypeName() { return mExtendedMediaTypeName; }
	
	/**
	 * A primitive int, so it is parceled without a null marker and cannot be null.
	 */
	@SerializedName("managedAccountTypeId")
	private int mManagedAccountTypeId;
	
	@ParcelProperty("mManagedAccountTypeId")
	public int getManagedAccountTypeId() { return mManagedAccountTypeId; }

}
