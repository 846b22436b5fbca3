/*
 * Models one analyze dashboard read from JSON through Gson field names, and sorts it into an
 * AnalyzeGalleryType that bundles an icon, a title resource, a network type id and an analytics
 * event key. getGalleryType checks the dashboard type string first, then the topic profiles and
 * social properties in the resource list. Two private checks on the property list choose between
 * INSTAGRAM and MIXED_DASHBOARD. When neither applies, the private lookup maps the first
 * property's network type id to a constant.
 */
package com.salesforce.socialstudio.core.rest.models.analyze.gallery;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

import java.io.Serializable;
import java.util.List;

public class AnalyzeGallery implements Serializable {

    /**
     * Dashboard type strings that getGalleryType matches exactly, case included, before it looks
     * at the resources.
     */
    private static final String ENGAGEMENT_SUMMARY_DASHBOARD_TYPE = "ENGAGEMENT_SUMMARY";
    private static final String INSTAGRAM_HASHTAG_SUMMARY_DASHBOARD_TYPE = "INSTAGRAM_HASHTAGS";
    private static final String BLANK_TEMPLATE_SUMMARY_DASHBOARD_TYPE = "BLANK";

    @SerializedName("id")
    private String mId;
    @SerializedName("owner")
    private AnalyzeGalleryOwner mOwner;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("resourceList")
    private AnalyzeGalleryResourceList mResourceList;
    @SerializedName("shared")
    private boolean mShared;
    @SerializedName("modifiedDate")
    private String mModifiedDate;
    @SerializedName("dashboardType")
    private String mDashboardType = "";

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public AnalyzeGalleryOwner getOwner() {
        return mOwner;
    }

    public AnalyzeGalleryResourceList getResourceList() {
        return mResourceList;
    }

    public boolean isShared() {
        return mShared;
    }

    public String getModifiedDate() {
        return mModifiedDate;
    }

    public String getDashboardType() {
        return mDashboardType;
    }

    public AnalyzeGalleryType getGalleryType() {
        // Without a resource list nothing else is inspected, so even an ENGAGEMENT_SUMMARY
        // dashboard type yields UNKNOWN.
        if (mResourceList != null) {
            if (mDashboardType != null && mDashboardType.equals(ENGAGEMENT_SUMMARY_DASHBOARD_TYPE)) {
                return AnalyzeGalleryType.ENGAGEMENT_SUMMARY;
            }
            if (mDashboardType != null && mDashboardType.equals(INSTAGRAM_HASHTAG_SUMMARY_DASHBOARD_TYPE)) {
                return AnalyzeGalleryType.INSTAGRAM_HASHTAG_SUMMARY;
            }
            // BLANK counts only when the resource count is zero; BLANK with count 3 and one topic
            // profile falls through and becomes BROAD_LISTENING.
            if (mDashboardType != null && mDashboardType.equals(BLANK_TEMPLATE_SUMMARY_DASHBOARD_TYPE) && mResourceList.getCount() == 0) {
                return AnalyzeGalleryType.BLANK_TEMPLATE;
            }

            // Topic profiles and social properties together make a mixed dashboard, and topic
            // profiles alone mean broad listening. When both lists are null or empty, the method
            // ends at UNKNOWN.
            if (mResourceList.getTopicProfiles() != null && mResourceList.getTopicProfiles().size() > 0 &&
                    mResourceList.getSocialProperties() != null && mResourceList.getSocialProperties().size() > 0) {
                return AnalyzeGalleryType.MIXED_DASHBOARD;
            } else if (mResourceList.getTopicProfiles() != null && mResourceList.getTopicProfiles().size() > 0) {
                return AnalyzeGalleryType.BROAD_LISTENING;
            } else if (mResourceList.getSocialProperties() != null && mResourceList.getSocialProperties().size() > 0) {
                // The Instagram test runs before the mixed test, so ids 29 and 32 together give
                // INSTAGRAM rather than MIXED_DASHBOARD, while ids 3 and 4 give MIXED_DASHBOARD.
                if (isInstagramDashboard(mResourceList.getSocialProperties())) {
                    return AnalyzeGalleryType.INSTAGRAM;
                } else if (isMixedSocialPropertyDashboard(mResourceList.getSocialProperties())) {
                    return AnalyzeGalleryType.MIXED_DASHBOARD;
                }
                // Reached only when every property has the same network type id, so the first one
                // stands for all; an id with no matching constant gives UNKNOWN.
                return getGalleryType(mResourceList.getSocialProperties().get(0).getNetworkTypeId());
            }
        }
        return AnalyzeGalleryType.UNKNOWN;
    }

    /**
     * @return true if the list of social properties are either all INSTAGRAM and/or INSTAGRAM_BUSINESS.
     */
    private boolean isInstagramDashboard(final List<AnalyzeGallerySocialProperty> socialPropertyList) {
        // Stays false for an empty list, so an empty list is never an Instagram dashboard.
        boolean isInstagramDashboard = false;
        for (AnalyzeGallerySocialProperty socialProperty : socialPropertyList) {
            // Both the INSTAGRAM id and the INSTAGRAM_BUSINESS id count, so a mix of the two still
            // qualifies, while any other id returns false at once.
            if (socialProperty.getNetworkTypeId() == AnalyzeGalleryType.INSTAGRAM.getNetworkTypeId() ||
                    socialProperty.getNetworkTypeId() == AnalyzeGalleryType.INSTAGRAM_BUSINESS.getNetworkTypeId()) {
                isInstagramDashboard = true;
            } else {
                return false;
            }
        }
        return isInstagramDashboard;
    }

    /**
     * @return TRUE if the socialPropertyList items are not all the same network type.
     */
    private boolean isMixedSocialPropertyDashboard(final List<AnalyzeGallerySocialProperty> socialPropertyList) {
        // -1 marks that no id has been seen yet; the first property sets the reference id and each
        // later one is compared against it. A list of zero or one property is never mixed.
        int networkType = -1;
        for (AnalyzeGallerySocialProperty socialProperty : socialPropertyList) {
            if (networkType == -1) {
                networkType = socialProperty.getNetworkTypeId();
            } else {
                if (networkType != socialProperty.getNetworkTypeId()){
                    return true;
                }
            }
        }
        return false;
    }

    private AnalyzeGalleryType getGalleryType(final int networkTypeId) {
        // Compares against the ids carried by the enum constants. Constants built without an id
        // hold 0 and are not checked here, so id 0 or any unlisted id returns UNKNOWN.
        if (networkTypeId == AnalyzeGalleryType.TWITTER.getNetworkTypeId()) {
            return AnalyzeGalleryType.TWITTER;
        } else if (networkTypeId == AnalyzeGalleryType.FACEBOOK.getNetworkTypeId()) {
            return AnalyzeGalleryType.FACEBOOK;
        } else if (networkTypeId == AnalyzeGalleryType.GOOGLE_PLUS.getNetworkTypeId()) {
            return AnalyzeGalleryType.GOOGLE_PLUS;
        } else if (networkTypeId == AnalyzeGalleryType.LINKEDIN.getNetworkTypeId()) {
            return AnalyzeGalleryType.LINKEDIN;
        } else if (networkTypeId == AnalyzeGalleryType.SINA_WEIBO.getNetworkTypeId()) {
            return AnalyzeGalleryType.SINA_WEIBO;
        } else if (networkTypeId == AnalyzeGalleryType.YOUTUBE.getNetworkTypeId()) {
            return AnalyzeGalleryType.YOUTUBE;
        } else if (networkTypeId == AnalyzeGalleryType.INSTAGRAM.getNetworkTypeId()) {
            return AnalyzeGalleryType.INSTAGRAM;
        } else if (networkTypeId == AnalyzeGalleryType.PINTEREST.getNetworkTypeId()) {
            return AnalyzeGalleryType.PINTEREST;
        } else if (networkTypeId == AnalyzeGalleryType.INSTAGRAM_BUSINESS.getNetworkTypeId()){
            return AnalyzeGalleryType.INSTAGRAM_BUSINESS;
        }
        return AnalyzeGalleryType.UNKNOWN;
    }

    /**
     * Each constant bundles a drawable, a title string resource and a usage analytics event key.
     * Only the per-network constants also carry the network type id that the lookups above match
     * against social property ids.
     */
    public enum AnalyzeGalleryType {

        /**
         * Constants built with the three-argument constructor have no network type id and keep the
         * field default of 0.
         */
        BROAD_LISTENING(R.drawable.social_listening_dashboard, R.string.analyze_social_listening_summary, UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_VALUE_SOCIAL),
        MIXED_DASHBOARD(R.drawable.mixed_dashboard, R.string.analyze_mixed_account_summary, UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_VALUE_MIXED),
        BLANK_TEMPLATE(R.drawable.blank_dashboard, R.string.analyze_blank_dashboard_template, UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_VALUE_BLANK_TEMPLATE),
        ENGAGEMENT_SUMMARY(R.drawable.engagement_summary_dashboard, R.string.analyze_engagement_summary_dashboard, UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_VALUE_ENGAGEMENT_SUMMARY),
        INSTAGRAM_HASHTAG_SUMMARY(R.drawable.instagram_hashtag_dashboard, R.string.analyze_instagram_hashtag_summary_dashboard, UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_VALUE_INSTAGRAM_HASHTAG_SUMMARY),
        TWITTER(R.drawable.twitter_large, R.string.analyze_twitter_account_summary, 3, UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_VALUE_TWITTER),
        FACEBOOK(R.drawable.facebook_large, R.string.analyze_facebook_account_summary, 4, UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_VALUE_FACEBOOK),
        GOOGLE_PLUS(R.drawable.google_plus_large, R.string.analyze_google_plus_account_summary, 24, UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_VALUE_GOOGLE_PLUS),
        LINKEDIN(R.drawable.linkedin_large, R.string.analyze_linkedin_account_summary, 25, UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_VALUE_LINKEDIN),
        SINA_WEIBO(R.drawable.weibo, R.string.analyze_sina_weibo_account_summary, 27, UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_VALUE_SINA_WEIBO),
        YOUTUBE(R.drawable.ic_youtube_red, R.string.analyze_youtube_account_summary, 28, UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_VALUE_YOUTUBE),
        INSTAGRAM(R.drawable.instagram_large, R.string.analyze_instagram_account_summary, 29, UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_VALUE_INSTAGRAM),
        PINTEREST(R.drawable.pinterest, R.string.analyze_pinterest_account_summary, 30, UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_VALUE_PINTEREST),
        /**
         * Shares its icon, title and event key with INSTAGRAM, so the two differ only in network
         * type id.
         */
        INSTAGRAM_BUSINESS(R.drawable.instagram_large, R.string.analyze_instagram_account_summary, 32, UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_VALUE_INSTAGRAM),
        UNKNOWN(R.drawable.default_image, R.string.analyze_account_summary, UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_VALUE_UNKNOWN);

        private int mDefaultIconResource;
        private int mTitleResource;
        private int mNetworkTypeId = 0;
        private UsageAnalytics.EventKeys mUsageEvent;

        AnalyzeGalleryType(final int drawableResource, final int titleResource, final UsageAnalytics.EventKeys usageEvent) {
            mDefaultIconResource = drawableResource;
            mTitleResource = titleResource;
            mUsageEvent = usageEvent;
        }

        AnalyzeGalleryType(final int drawableResource, final int titleResource, final int networkTypeId, final UsageAnalytics.EventKeys eventKey) {
            mDefaultIconResource = drawableResource;
            mTitleResource = titleResource;
            mNetworkTypeId = networkTypeId;
            mUsageEvent = eventKey;
        }

        public int getDrawable() {
            return mDefaultIconResource;
        }

        public int getNetworkTypeId() {
            return mNetworkTypeId;
        }

        public int getTitleResource() {
            return mTitleResource;
        }

        public UsageAnalytics.EventKeys getUsageEvent() {
            return mUsageEvent;
        }
    }
}
