/*
 * Holds one social property as decoded from JSON by Gson, each field keyed by its @SerializedName.
 * The fields are set only by the constructor and have no setters. Parceler uses the @Parcel and
 * @ParcelProperty annotations to generate SocialProperty$$Parcelable, which reads values through
 * the getters and rebuilds objects through the annotated constructor. The class also implements
 * GenericListViewItemInterface, giving a list view an id and a display name.
 */
package com.salesforce.socialstudio.core.rest.models.socialproperties;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItemInterface;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class SocialProperty implements Serializable, GenericListViewItemInterface
{

	@SerializedName("id")
	private String mId;

	@SerializedName("link")
	private String mLink;

	@SerializedName("updated")
	private String mUpdated;

	@SerializedName("title")
	private String mTitle;

	@SerializedName("topic")
	private SocialPropertyTopic mSocialPropertyTopic;

	/**
	 * Creator is this package's type, not Parcelable.Creator.
	 */
	@SerializedName("creator")
	private Creator mCreator;

	@SerializedName("registration")
	private Registration mRegistration;

	@SerializedName("lastValidatedTime")
	private String mLastValidatedTime;

	@SerializedName("avatar")
	private String mAvatar;

	@SerializedName("usedBySalesforce")
	private String mUsedBySalesforce;

	@SerializedName("visibility")
	private String mVisibility;

	@SerializedName("uniqueName")
	private String mUniqueName;

	@SerializedName("realName")
	private String mRealName;

	@SerializedName("displayName")
	private String mDisplayName;

	@SerializedName("socialNetwork")
	private SocialNetwork mSocialNetwork;

	@SerializedName("status")
	private String mStatus;

	@SerializedName("tokens")
	private Tokens mTokens;

	@SerializedName("pageUrl")
	private String mPageUrl;

	@ParcelConstructor
	SocialProperty( @ParcelProperty("mId") String id,
					@ParcelProperty("mLink") String link,
					@ParcelProperty("mUpdated") String updated,
					@ParcelProperty("mTitle") String title,
					@ParcelProperty("mSocialPropertyTopic") SocialPropertyTopic socialPropertyTopic,
					@ParcelProperty("mCreator") Creator creator,
					@ParcelProperty("mRegistration") Registration registration,
					@ParcelProperty("mLastValidatedTime") String lastValidatedTime,
					@ParcelProperty("mAvatar") String avatar,
					@ParcelProperty("mUsedBySalesforce") String usedBySalesforce,
					@ParcelProperty("mVisibility") String visibility,
					@ParcelProperty("mUniqueName") String uniqueName,
					@ParcelProperty("mRealName") String realName,
					@ParcelProperty("mDisplayName") String displayName,
					@ParcelProperty("mSocialNetwork") SocialNetwork socialNetwork,
					@ParcelProperty("mStatus") String status,
					@ParcelProperty("mTokens") Tokens tokens,
					@ParcelProperty("mPageUrl") String pageUrl )
	{
		mId = id;
		mLink = link;
		mUpdated = updated;
		mTitle = title;
		mSocialPropertyTopic = socialPropertyTopic;
		mCreator = creator;
		mRegistration = registration;
		mLastValidatedTime = lastValidatedTime;
		mAvatar = avatar;
		mUsedBySalesforce = usedBySalesforce;
		mVisibility = visibility;
		mUniqueName = uniqueName;
		mRealName = realName;
		mDisplayName = displayName;
		mSocialNetwork = socialNetwork;
		mStatus = status;
		mTokens = tokens;
		mPageUrl = pageUrl;
	}

	@ParcelProperty("mId")
	public String getId() {
		return mId;
	}

	@ParcelProperty("mLink")
	public String getLink() {
		return mLink;
	}

	@ParcelProperty("mUpdated")
	public String getUpdated() {
		return mUpdated;
	}

	@ParcelProperty("mTitle")
	public String getTitle() {
		return mTitle;
	}

	/**
	 * The getter is named getTopic while the property is mSocialPropertyTopic; the annotation
	 * links it to the constructor parameter.
	 */
	@ParcelProperty("mSocialPropertyTopic")
	public SocialPropertyTopic getTopic() {
		return mSocialPropertyTopic;
	}

	@ParcelProperty("mCreator")
	public Creator getCreator() {
		return mCreator;
	}

	@ParcelProperty("mRegistration")
	public Registration getRegistration() {
		return mRegistration;
	}

	@ParcelProperty("mLastValidatedTime")
	public String getLastValidatedTime() {
		return mLastValidatedTime;
	}

	@ParcelProperty("mAvatar")
	public String getAvatar() {
		return mAvatar;
	}

	@ParcelProperty("mUsedBySalesforce")
	public String getUsedBySalesforce() {
		return mUsedBySalesforce;
	}

	@ParcelProperty("mVisibility")
	public String getVisibility() {
		return mVisibility;
	}

	@ParcelProperty("mUniqueName")
	public String getUniqueName() {
		return mUniqueName;
	}

	@ParcelProperty("mRealName")
	public String getRealName() {
		return mRealName;
	}

	@ParcelProperty("mDisplayName")
	public String getDisplayName() {
		return mDisplayName;
	}

	@ParcelProperty("mSocialNetwork")
	public SocialNetwork getSocialNetwork() {
		return mSocialNetwork;
	}

	@ParcelProperty("mStatus")
	public String getStatus() {
		return mStatus;
	}

	@ParcelProperty("mTokens")
	public Tokens getTokens() {
		return mTokens;
	}

	@ParcelProperty("mPageUrl")
	public String getPageUrl() {
		return mPageUrl;
	}

	/* GenericListViewItem Interface Methods */
	@Override
	public String getGenericId() {
		// The list view identifies the property by the same id Gson read from "id".
		return mId;
	}

	@Override
	public String getGenericName() {
		// Prefers the title when it is non-null and non-empty, otherwise falls back to the display
		// name, which may itself be null; e.g. title "" with display name "Main Page" gives "Main
		// Page", title "News" gives "News".
		String name = mDisplayName;
		if (mTitle != null && mTitle.length() > 0) {
			name = mTitle;
		}
		return name;
	}
}
