/*
 * Holds the value of an author tag, filled by Gson from the JSON key "value" and carried through a
 * Parcel under the property name mValue.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostAuthorTagContent
{
	@SerializedName("value")
	private String mValue;

	@ParcelConstructor
	EngagePostAuthorTagContent(@ParcelProperty("mValue")String value)
	{
		mValue = value;
	}

	@ParcelProperty("mValue")
	public String getValue()
	{
		return mValue;
	}
}
