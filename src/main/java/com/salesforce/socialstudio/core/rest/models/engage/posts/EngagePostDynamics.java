/*
 * Describes one dynamic field on a post: an id, a label, a value and whether it was overridden,
 * filled by Gson from the JSON keys fieldId, label, value and overridden. Instances cannot be
 * changed once built. The constructor and the matching getters share ParcelProperty names, so
 * Parcel wrapping can read each value and pass it back in.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostDynamics
{

	@SerializedName("fieldId")
	private String mFieldId;

	@SerializedName("label")
	private String mLabel;

	@SerializedName("value")
	private String mValue;

	@SerializedName("overridden")
	private boolean mIsOverriden;

	/**
	 * Constructor used by Parceler generated code
	 */
	@ParcelConstructor
	EngagePostDynamics(@ParcelProperty("mFieldId") String fieldId, @ParcelProperty("mLabel") String label, @ParcelProperty("mValue") String value,
			@ParcelProperty("mIsOverriden") boolean isOverriden)
	{
		// Values are stored exactly as given, with no null checks.
		mFieldId = fieldId;
		mLabel = label;
		mValue = value;
		mIsOverriden = isOverriden;
	}

	@ParcelProperty("mFieldId")
	public String getFieldId()
	{
		return mFieldId;
	}

	@ParcelProperty("mLabel")
	public String getLabel()
	{
		return mLabel;
	}

	@ParcelProperty("mValue")
	public String getValue()
	{
		return mValue;
	}

	@ParcelProperty("mIsOverriden")
	public boolean getIsOverriden()
	{
		return mIsOverriden;
	}
}
