/*
 * Keeps a list of SocialProperty entries and answers lookups over it: a sorted listing, filters by
 * network name or topic id, a default per network, and searches by generic name or id.
 * getSocialProperties sorts the stored list in place, and the filtering methods build on it, so
 * their results come out in that order. The name and id searches scan the list in whatever order
 * it currently holds.
 */
package com.salesforce.socialstudio.core.rest.models.socialproperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SocialProperties implements Serializable {
	private ArrayList<SocialProperty> mSocialProperties = new ArrayList<SocialProperty>();

	public SocialProperties(ArrayList<SocialProperty> socialProperties) {
		// The caller's list is stored without copying, so the sort in getSocialProperties reorders
		// the caller's list as well.
		mSocialProperties = socialProperties;
	}

	public ArrayList<SocialProperty> getSocialProperties() {
		// Lowercasing with Locale.US keeps the order independent of the device locale; for example
		// "beta" and "Alpha" compare as "alpha" before "beta".
		Collections.sort(mSocialProperties, new Comparator<SocialProperty>() {

			@Override
			public int compare(SocialProperty lhs, SocialProperty rhs) {
				String lhsString = lhs.getGenericName().toLowerCase(Locale.US);
				String rhsString = rhs.getGenericName().toLowerCase(Locale.US);
				return (lhsString.compareTo(rhsString));
			}
		});
		return mSocialProperties;
	}

	public enum MediaType {
		TWITTER("Twitter Feed"),
		FACEBOOK("Facebook Page"),
		LINKEDIN("LinkedIn Page"),
		GOOGLE_PLUS_SOCIAL("Google+ Page"),
		YOUTUBE("YouTube Channel"),
		PINTREST("Pintrest"),
		INSTAGRAM("Instagram Feed"),
		INSTAGRAM_BUSINESS("Instagram Business Feed"),
		UNKNOWN("Unknown");

		private String mSocialPropertyValue;

		MediaType(String socialPropertyValue) {
			mSocialPropertyValue = socialPropertyValue;
		}

		public String getValue() {
			return mSocialPropertyValue;
		}
	}

	public ArrayList<SocialProperty> getSocialPropertiesBy(MediaType mediaType) {

		ArrayList<SocialProperty> socialPropertiesByType = getSocialProperties();
		ArrayList<SocialProperty> socialProperties = new ArrayList<SocialProperty>();

		for (SocialProperty socialProperty : socialPropertiesByType) {
			// The match is exact and case-sensitive against the enum text, so a network named
			// "twitter feed" matches no MediaType.
			if (socialProperty.getSocialNetwork().getName().equals(mediaType.getValue())) {
				socialProperties.add(socialProperty);
			}
		}

		return socialProperties;
	}

	public ArrayList<SocialProperty> getSocialPropertiesBy(MediaType mediaType, List<Long> topicIds) {
		return getSocialPropertiesThatApply(getSocialPropertiesBy(mediaType), topicIds);
	}

	public ArrayList<SocialProperty> getSocialPropertiesBy(List<Long> topicIds) {
		return getSocialPropertiesThatApply(getSocialProperties(), topicIds);
	}

	private ArrayList<SocialProperty> getSocialPropertiesThatApply(List<SocialProperty> socialPropertiesByType, List<Long> topicIds) {
		ArrayList<SocialProperty> results = new ArrayList<SocialProperty>();

		// Results follow the order of topicIds and hold at most one property per id: the first
		// property in sorted order whose topic id string equals the id. For example, ids [7, 3]
		// give the match for "7" and then the match for "3". A repeated id adds its match again,
		// and an id with no match is skipped.
		for (Long topicId : topicIds) {
			for (SocialProperty socialProperty : socialPropertiesByType) {
				if (socialProperty.getTopic().getId().equals(topicId.toString())) {
					results.add(socialProperty);
					break;
				}
			}
		}
		return results;
	}

	public SocialProperty getDefaultPropertyBy(MediaType mediaType) {
		SocialProperty defaultProperty = null;

		// The result is the alphabetically first property of that network, or null when the list
		// is empty or has none of that type.
		if (mSocialProperties.size() > 0) {
			ArrayList<SocialProperty> socialPropertiesByType = getSocialPropertiesBy(mediaType);
			if (!socialPropertiesByType.isEmpty()) {
				defaultProperty = socialPropertiesByType.get(0);
			}
		}
		return defaultProperty;
	}

	public SocialProperty getSocialPropertyBy(String genericName) {
		for (SocialProperty socialProperty : mSocialProperties) {
			if (socialProperty.getGenericName().equals(genericName)) {
				return socialProperty;
			}
		}
		return null;
	}

	public SocialProperty getSocialPropertyById(String genericId) {
		for (SocialProperty socialProperty : mSocialProperties) {
			if (socialProperty.getGenericId().equals(genericId)) {
				return socialProperty;
			}
		}
		return null;
	}
}
