/*
 * Models a social-network post in the publishing flow. Gson maps JSON keys onto it through
 * SerializedName, and Parceler moves it between Android components by building it with the
 * ParcelConstructor and reading it through getters tagged with matching ParcelProperty names.
 * Dates arrive as strings and are parsed on demand into cached Date fields, which Gson is told not
 * to expose. The network is resolved first from the numeric network id and then from the network
 * name, and the resolved type decides whether a draft is editable. Asset helpers filter the asset
 * list by PublishAssetType, and the status enum feeds the check for posted performance.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAsset;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetType;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.utilities.DateHelper;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPost implements Serializable {

    @SerializedName("id")
    private String mId;

    @SerializedName("network_id")
    private int mNetworkId;

    @SerializedName("network")
    private String mNetwork;

    @SerializedName("type")
    private int mType;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("description")
    private String mDescription;

    /**
     * Lists are null rather than empty until they are set, and the parcel wrapper keeps that
     * distinction.
     */
    @SerializedName("shorteners")
    private List<PublishPostShortener> mShorteners;

    @SerializedName("labels")
    private List<PublishPostLabel> mLabels;

    @SerializedName("targets")
    private List<PublishPostTarget> mTargets;

    @SerializedName("targeting")
    private List<PublishPostTargeting> mTargeting;

    @SerializedName("assets")
    private List<PublishAsset> mAssets;

    @SerializedName("metadata")
    private List<PublishPostMetadata> mMetadata;

    @SerializedName("web_analytics")
    private List<PublishPostWebAnalytic> mWebAnalytics;

    @SerializedName("publishable")
    private boolean mIsPublishable;

    @SerializedName("workspace_id")
    private String mWorkspaceId;

    @SerializedName("parent_post_id")
    private String mParentPostId;

    @SerializedName("author")
    private PublishPostAuthor mAuthor;

    @SerializedName("created")
    private String mCreated;

    @SerializedName("metrics")
    private PublishPostMetrics mMetrics;

    @SerializedName("posted")
    private boolean mIsPosted;

    @SerializedName("failed")
    private boolean mIsFailed;

    @SerializedName("draft")
    private boolean mIsDraft;

    /**
     * Raw scheduled time in the publish date format; getScheduledDate parses it lazily and
     * setScheduledDate rewrites it.
     */
    @SerializedName("scheduled_time")
    private String mScheduledDateString;

    /**
     * Compared against PublishPostStatus ids in hasPerformance.
     */
    @SerializedName("status")
    private int mStatus;

    @SerializedName("updated")
    private String mUpdatedDateString;

    @SerializedName("start_date")
    private String mStartDate;

    @SerializedName("end_date")
    private String mEndDate;

    /**
     * Raw "archived" value, read by isContentEnabled.
     */
    @SerializedName("archived")
    private String mContentEnabled;

    /**
     * UI selection flag. Transient keeps it out of Java serialization and, under Gson's default
     * rules, out of JSON. The parcel wrapper does not carry it either, so it is false again after
     * any round trip.
     */
    private transient boolean selected;

    /**
     * Cached parse of mScheduledDateString. With serialize and deserialize both false, Gson skips
     * it when configured to honor Expose, yet Parceler still carries it.
     */
    @Expose(serialize = false, deserialize = false)
    private Date mScheduledDate;

    /**
     * Cached parse of mUpdatedDateString, kept out of JSON in the same way.
     */
    @Expose(serialize = false, deserialize = false)
    private Date mUpdatedDate;

    /**
     * Set from mCreated only by getCreatedDateWithFormat, or restored from a parcel.
     */
    @Expose(serialize = false, deserialize = false)
    private Date mCreatedDate;

    @SerializedName("activeTargeting")
    private PublishPostActiveTargeting mActiveTargeting;

    /**
     * Builds a new post for publishing. Id, assets, labels and the other lists stay null and
     * mNetworkId stays 0, so getNetworkType relies on the network name unless 0 matches some
     * network id.
     */
    public PublishPost(String network, int type, String message, List<PublishPostTarget> targets,
                       boolean isPublishable, String workspaceId) {
        this.mNetwork = network;
        this.mType = type;
        this.mMessage = message;
        this.mTargets = targets;
        this.mIsPublishable = isPublishable;
        this.mWorkspaceId = workspaceId;
    }

    /**
     * Same as the short constructor, adding a parent post id and a metadata list.
     */
    public PublishPost(String network, int type, String message, List<PublishPostTarget> targets,
                       boolean isPublishable, String workspaceId,
                       String parentPostId, List<PublishPostMetadata> metadata) {
        this(network, type, message, targets, isPublishable, workspaceId);
        this.mParentPostId = parentPostId;
        this.mMetadata = metadata;
    }

    /**
     * Used by Parceler when rebuilding from a parcel. Each ParcelProperty name must equal the one
     * on the matching getter, because the generated wrapper writes through the getters and passes
     * the values back here in its own argument order.
     */
    @ParcelConstructor
    public PublishPost(@ParcelProperty("mId") String mId,
                       @ParcelProperty("mAssets") List<PublishAsset> mAssets,
                       @ParcelProperty("mNetworkId") int mNetworkId,
                       @ParcelProperty("mNetwork") String mNetwork,
                       @ParcelProperty("mType") int mType,
                       @ParcelProperty("mMessage") String mMessage,
                       @ParcelProperty("mShorteners") List<PublishPostShortener> mShorteners,
                       @ParcelProperty("mLabels") List<PublishPostLabel> mLabels,
                       @ParcelProperty("mTargets") List<PublishPostTarget> mTargets,
                       @ParcelProperty("mTargeting") List<PublishPostTargeting> mTargeting,
                       @ParcelProperty("mWebAnalytics") List<PublishPostWebAnalytic> mWebAnalytics,
                       @ParcelProperty("mIsPublishable") boolean mIsPublishable,
                       @ParcelProperty("mWorkspaceId") String mWorkspaceId,
                       @ParcelProperty("mAuthor") PublishPostAuthor mAuthor,
                       @ParcelProperty("mMetrics") PublishPostMetrics mMetrics,
                       @ParcelProperty("mIsPosted") boolean mIsPosted,
                       @ParcelProperty("mIsFailed") boolean mIsFailed,
                       @ParcelProperty("mIsDraft") boolean mIsDraft,
                       @ParcelProperty("mScheduledDateString") String mScheduledDateString,
                       @ParcelProperty("mScheduledDate") Date mScheduledDate,
                       @ParcelProperty("mStatus") int mStatus,
                       @ParcelProperty("mUpdatedDateString") String mUpdatedDateString,
                       @ParcelProperty("mUpdatedDate") Date mUpdatedDate,
                       @ParcelProperty("mMetadata") List<PublishPostMetadata> mMetadata,
                       @ParcelProperty("mStartDate") String mStartDate,
                       @ParcelProperty("mEndDate") String mEndDate,
                       @ParcelProperty("mCreated") String mCreated,
                       @ParcelProperty("mCreatedDate") Date mCreatedDate,
                       @ParcelProperty("mDescription") String mDescription,
                       @ParcelProperty("mContentEnabled") String mContentEnabled,
                       @ParcelProperty("mParentPostId") String mParentPostId,
                       @ParcelProperty("mActiveTargeting") PublishPostActiveTargeting mActiveTargeting) {
        this.mId = mId;
        this.mAssets = mAssets;
        this.mNetworkId = mNetworkId;
        this.mNetwork = mNetwork;
        this.mType = mType;
        this.mMessage = mMessage;
        this.mShorteners = mShorteners;
        this.mLabels = mLabels;
        this.mTargets = mTargets;
        this.mTargeting = mTargeting;
        this.mWebAnalytics = mWebAnalytics;
        this.mIsPublishable = mIsPublishable;
        this.mWorkspaceId = mWorkspaceId;
        this.mAuthor = mAuthor;
        this.mMetrics = mMetrics;
        this.mIsPosted = mIsPosted;
        this.mIsFailed = mIsFailed;
        this.mIsDraft = mIsDraft;
        this.mScheduledDateString = mScheduledDateString;
        this.mStatus = mStatus;
        this.mUpdatedDateString = mUpdatedDateString;
        this.mScheduledDate = mScheduledDate;
        this.mUpdatedDate = mUpdatedDate;
        this.mMetadata = mMetadata;
        this.mStartDate = mStartDate;
        this.mEndDate = mEndDate;
        this.mCreated = mCreated;
        this.mCreatedDate = mCreatedDate;
        this.mDescription = mDescription;
        this.mContentEnabled = mContentEnabled;
        this.mParentPostId = mParentPostId;
        this.mActiveTargeting = mActiveTargeting;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    @ParcelProperty("mIsPosted")
    public boolean getIsPosted() {
        return mIsPosted;
    }

    @ParcelProperty("mIsFailed")
    public boolean getIsFailed() {
        return mIsFailed;
    }

    @ParcelProperty("mIsDraft")
    public boolean getIsDraft() {
        return mIsDraft;
    }

    @ParcelProperty("mIsPublishable")
    public boolean getIsPublishabe() {
        return mIsPublishable;
    }

    @ParcelProperty("mNetworkId")
    public int getNetworkId() {
        return mNetworkId;
    }

    @ParcelProperty("mNetwork")
    public String getNetwork() {
        return mNetwork;
    }

    @ParcelProperty("mType")
    public int getType() {
        return mType;
    }

    @ParcelProperty("mMessage")
    public String getMessage() {
        return mMessage;
    }

    @ParcelProperty("mDescription")
    public String getDescription() {
        return mDescription;
    }

    @ParcelProperty("mShorteners")
    public List<PublishPostShortener> getShorteners() {
        return mShorteners;
    }

    @ParcelProperty("mLabels")
    public List<PublishPostLabel> getLabels() {
        return mLabels;
    }

    @ParcelProperty("mTargets")
    public List<PublishPostTarget> getTargets () {
        return mTargets;
    }

    @ParcelProperty("mTargeting")
    public List<PublishPostTargeting> getTargeting () {
        return mTargeting;
    }

    @ParcelProperty("mAssets")
    public List<PublishAsset> getAssets() { return mAssets; }

    @ParcelProperty("mMetadata")
    public List<PublishPostMetadata> getMetadata() {
        return this.mMetadata;
    }

    @ParcelProperty("mParentPostId")
    public String getParentPostId() {
        return this.mParentPostId;
    }

    public void setIsDraft(boolean isDraft) {
        this.mIsDraft = isDraft;
    }

    public void setIsPublishable(boolean isPublishable) {
        this.mIsPublishable = isPublishable;
    }

    /**
     * Removes in place every asset whose type string equals type.getType(), using the iterator's
     * remove so the list can change while it is scanned. mAssets must be non-null here, and each
     * asset's getType() must be non-null because equals is called on it.
     */
    public void removeAssetByType(PublishAssetType type) {
        Iterator<PublishAsset> iterator = mAssets.iterator();
        while (iterator.hasNext()) {
            PublishAsset asset = iterator.next();
            if (asset.getType().equals(type.getType())) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns a new list of matching assets and never null; a null asset list gives an empty
     * result, and the post's own list is left unchanged.
     */
    public List<PublishAsset> getAssetByType(PublishAssetType type) {
        List<PublishAsset> correctAssets = new ArrayList<PublishAsset>();
        if (mAssets != null) {
            for (PublishAsset asset : mAssets) {
                if (asset.getType().equals(type.getType())) {
                    correctAssets.add(asset);
                }
            }
        }
        return correctAssets;
    }

    @ParcelProperty("mWebAnalytics")
    public List<PublishPostWebAnalytic> getWebAnalytics() {
        return mWebAnalytics;
    }

    public void setWebAnalytics(List<PublishPostWebAnalytic> mWebAnalytics) {
        this.mWebAnalytics = mWebAnalytics;
    }

    @ParcelProperty("mWorkspaceId")
    public String getWorkspaceId() {
        return mWorkspaceId;
    }

    @ParcelProperty("mAuthor")
    public PublishPostAuthor getAuthor() {
        return mAuthor;
    }

    @ParcelProperty("mMetrics")
    public PublishPostMetrics getMetrics() {
        return mMetrics;
    }

    @ParcelProperty("mScheduledDateString")
    public String getScheduledDateString() {
        return mScheduledDateString;
    }

    @ParcelProperty("mStatus")
    public int getStatus() {
        return mStatus;
    }

    @ParcelProperty("mUpdatedDateString")
    public String getUpdatedDateString() {
        return mUpdatedDateString;
    }

    @ParcelProperty("mScheduledDate")
    public Date getScheduledDate() {
        // The string is parsed only while no Date is cached, so the first successful parse is
        // reused by later calls; a parse that yields null is tried again on the next call.
        // setScheduledDate updates the Date and the string together.
        if (mScheduledDate == null && mScheduledDateString != null) {
            mScheduledDate = SocialStudioDateConverter.getDateFromString(mScheduledDateString,
                    SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH);
        }
        return mScheduledDate;
    }

    @ParcelProperty("mUpdatedDate")
    public Date getUpdatedDate() {
        // Same lazy parse for the updated time, in the same publish format.
        if (mUpdatedDate == null && mUpdatedDateString != null) {
            mUpdatedDate = SocialStudioDateConverter.getDateFromString(mUpdatedDateString,
                    SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH);
        }
        return mUpdatedDate;
    }

    @ParcelProperty("mCreatedDate")
    public Date getCreatedDate() {
        // Does not parse mCreated; it returns null until getCreatedDateWithFormat has run or a
        // parcel has supplied the value.
        return this.mCreatedDate;
    }

    /**
     * Parses mCreated in the caller's format on every call and overwrites the cache, so the last
     * format used wins. With no created string, the previously cached value is returned.
     */
    public Date getCreatedDateWithFormat(SocialStudioDateConverter.SocialStudioDateFormat dateFormat) {
        if (mCreated != null) {
            mCreatedDate = SocialStudioDateConverter.getDateFromString(mCreated, dateFormat);
        }
        return this.mCreatedDate;
    }

    @ParcelProperty("mCreated")
    public String getCreated() {
        return this.mCreated;
    }

    @ParcelProperty("mStartDate")
    public String getStartDate() {
        return mStartDate;
    }

    @ParcelProperty("mEndDate")
    public String getEndDate() {
        return mEndDate;
    }

    @ParcelProperty("mContentEnabled")
    public String getContentEnabled() {
        return mContentEnabled;
    }

    @ParcelProperty("mActiveTargeting")
    public PublishPostActiveTargeting getActiveTargeting() {
        return mActiveTargeting;
    }

    public void setActiveTargeting(PublishPostActiveTargeting mActiveTargeting) {
        this.mActiveTargeting = mActiveTargeting;
    }

    // The "archived" value is "1" when the content is disabled
    public boolean isContentEnabled() {
        // Calls equals on mContentEnabled, so the "archived" value must be present; any value
        // other than exactly "1" counts as enabled.
        return !mContentEnabled.equals("1");
    }

    /**
     * Tries the numeric network id against nine network types first, and only when none match
     * compares the network name with each type's getType() string. A null name, or a name matching
     * none, gives UNKNOWN. For example, a post with network id 0 and a name equal to
     * TWITTER.getType() resolves to TWITTER unless 0 is some type's id.
     */
    public PublishConstants.NetworkType getNetworkType() {
        if (mNetworkId == PublishConstants.NetworkType.FACEBOOK.getNetworkId()) {
            return PublishConstants.NetworkType.FACEBOOK;
        } else if (mNetworkId == PublishConstants.NetworkType.TWITTER.getNetworkId()) {
            return PublishConstants.NetworkType.TWITTER;
        } else if (mNetworkId == PublishConstants.NetworkType.GOOGLE_PLUS.getNetworkId()) {
            return PublishConstants.NetworkType.GOOGLE_PLUS;
        } else if (mNetworkId == PublishConstants.NetworkType.INSTAGRAM.getNetworkId()) {
            return PublishConstants.NetworkType.INSTAGRAM;
        } else if (mNetworkId == PublishConstants.NetworkType.LINKEDIN.getNetworkId()) {
            return PublishConstants.NetworkType.LINKEDIN;
        } else if (mNetworkId == PublishConstants.NetworkType.PINTEREST.getNetworkId()) {
            return PublishConstants.NetworkType.PINTEREST;
        } else if (mNetworkId == PublishConstants.NetworkType.YOUTUBE.getNetworkId()) {
            return PublishConstants.NetworkType.YOUTUBE;
        } else if (mNetworkId == PublishConstants.NetworkType.SINA_WEIBO.getNetworkId()) {
            return PublishConstants.NetworkType.SINA_WEIBO;
        } else if (mNetworkId == PublishConstants.NetworkType.INSTAGRAM_BUSINESS.getNetworkId()) {
            return PublishConstants.NetworkType.INSTAGRAM_BUSINESS;
        }
        // Fallback for posts whose id matched nothing, such as those built with the publishing
        // constructors, which never set mNetworkId.
        if (mNetwork == null) {
            return PublishConstants.NetworkType.UNKNOWN;
        } else if (mNetwork.equals(PublishConstants.NetworkType.FACEBOOK.getType())) {
            return PublishConstants.NetworkType.FACEBOOK;
        } else if (mNetwork.equals(PublishConstants.NetworkType.TWITTER.getType())) {
            return PublishConstants.NetworkType.TWITTER;
        } else if (mNetwork.equals(PublishConstants.NetworkType.GOOGLE_PLUS.getType())) {
            return PublishConstants.NetworkType.GOOGLE_PLUS;
        } else if (mNetwork.equals(PublishConstants.NetworkType.INSTAGRAM.getType())) {
            return PublishConstants.NetworkType.INSTAGRAM;
        } else if (mNetwork.equals(PublishConstants.NetworkType.LINKEDIN.getType())) {
            return PublishConstants.NetworkType.LINKEDIN;
        } else if (mNetwork.equals(PublishConstants.NetworkType.PINTEREST.getType())) {
            return PublishConstants.NetworkType.PINTEREST;
        } else if (mNetwork.equals(PublishConstants.NetworkType.YOUTUBE.getType())) {
            return PublishConstants.NetworkType.YOUTUBE;
        } else if (mNetwork.equals(PublishConstants.NetworkType.SINA_WEIBO.getType())) {
            return PublishConstants.NetworkType.SINA_WEIBO;
        } else if (mNetwork.equals(PublishConstants.NetworkType.INSTAGRAM_BUSINESS.getType())) {
            return PublishConstants.NetworkType.INSTAGRAM_BUSINESS;
        }
        return PublishConstants.NetworkType.UNKNOWN;
    }

    /**
     * Maps to the social-properties media type by numeric id only. There is no name fallback and
     * SINA_WEIBO has no branch, so those cases return UNKNOWN.
     */
    public SocialProperties.MediaType getSocialPropertiesNetworkType() {
        if (mNetworkId == PublishConstants.NetworkType.FACEBOOK.getNetworkId()) {
            return SocialProperties.MediaType.FACEBOOK;
        } else if (mNetworkId == PublishConstants.NetworkType.TWITTER.getNetworkId()) {
            return SocialProperties.MediaType.TWITTER;
        } else if (mNetworkId == PublishConstants.NetworkType.GOOGLE_PLUS.getNetworkId()) {
            return SocialProperties.MediaType.GOOGLE_PLUS_SOCIAL;
        } else if (mNetworkId == PublishConstants.NetworkType.INSTAGRAM.getNetworkId()) {
            return SocialProperties.MediaType.INSTAGRAM;
        } else if (mNetworkId == PublishConstants.NetworkType.LINKEDIN.getNetworkId()) {
            return SocialProperties.MediaType.LINKEDIN;
        } else if (mNetworkId == PublishConstants.NetworkType.PINTEREST.getNetworkId()) {
            return SocialProperties.MediaType.PINTREST;
        } else if (mNetworkId == PublishConstants.NetworkType.YOUTUBE.getNetworkId()) {
            return SocialProperties.MediaType.YOUTUBE;
        } else if (mNetworkId == PublishConstants.NetworkType.INSTAGRAM_BUSINESS.getNetworkId()) {
            return SocialProperties.MediaType.INSTAGRAM_BUSINESS;
        }
        return SocialProperties.MediaType.UNKNOWN;
    }

    /**
     * True if at least one asset matches; the loop scans the whole list without stopping early.
     * Like removeAssetByType, it needs a non-null asset list.
     */
    public boolean hasAssetType(PublishAssetType type) {
        boolean hasType = false;
        for (PublishAsset asset : mAssets) {
            if (asset.getType().equals(type.getType())) {
                hasType = true;
            }
        }
        return hasType;
    }

    public void setAssets(List<PublishAsset> assets) {
        this.mAssets = assets;
    }

    /**
     * Keeps the Date and its string in step. A non-null date is formatted back into
     * mScheduledDateString in the publish format, and null clears both so getScheduledDate does
     * not re-parse the old string.
     */
    public void setScheduledDate(Date mScheduledDate) {
        this.mScheduledDate = mScheduledDate;
        if (mScheduledDate != null) {
            this.mScheduledDateString = SocialStudioDateConverter.getStringFromDate(mScheduledDate,
                    SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH);
        } else {
            this.mScheduledDateString = null;
        }
    }

    /**
     * Parses the start and end strings with the short publish format, leaving a bound null when
     * its string is absent. It returns DateHelper.betweenTwoDates for the current time and those
     * bounds, and how a null bound is treated is up to DateHelper.
     */
    public boolean isContentExpired() {
        Date now = new Date();
        Date start = null, end = null;
        if (mStartDate != null) {
            start = SocialStudioDateConverter.getDateFromString(mStartDate,
                    SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH_SHORT);
        }
        if (mEndDate != null) {
            end = SocialStudioDateConverter.getDateFromString(mEndDate,
                    SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH_SHORT);
        }
        return DateHelper.betweenTwoDates(now, start, end);
    }

    /**
     * Editable only for five network types. Each comparison calls getNetworkType again, which
     * repeats the id and name lookup.
     */
    public boolean isEditableDraft() {
        return (getNetworkType() == PublishConstants.NetworkType.FACEBOOK
                || getNetworkType() == PublishConstants.NetworkType.TWITTER
                || getNetworkType() == PublishConstants.NetworkType.LINKEDIN
                || getNetworkType() == PublishConstants.NetworkType.INSTAGRAM_BUSINESS
                || getNetworkType() == PublishConstants.NetworkType.YOUTUBE);
    }

    /**
     * Action kinds with fixed numeric ids. The ids have gaps (9 is unused, and the later groups
     * start at 100 and 201), so code must use getTypeId rather than ordinal().
     */
    public enum PublishPostType {
        POST(1), COMMENT(2), COMMENT_REPLY(3),
        LIKE(4), PRIVATE_MESSAGE(5), UNLIKE(6),
        FOLLOW(7), UNFOLLOW(8), MEDIA_MENTION_CAPTION_REPLY(10),
        MEDIA_MENTION_COMMENT_REPLY(11), POST_REPLY(100), SHARE(101),
        POST_DELETE(201), COMMENT_DELETE(202);

        private int mTypeId;

        PublishPostType(int typeId) {
            this.mTypeId = typeId;
        }

        public int getTypeId() {
            return mTypeId;
        }
    }

    /**
     * Named differently from getLabels; it replaces the labels list that the parcel wrapper
     * writes.
     */
    public void setPostLabels(List<PublishPostLabel> labels) {
        mLabels = labels;
    }

    public void setShorteners(List<PublishPostShortener> shorteners) {
        this.mShorteners = shorteners;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setTargets(List<PublishPostTarget> targets) {
        this.mTargets = targets;
    }

    /**
     * True only for a posted post whose status is none of the three mobile publish request
     * statuses (ids 207, 208 and 209). A posted post with status 201, for example, returns true.
     */
    public boolean hasPerformance() {
        return (getIsPosted()
                && ((getStatus() != PublishPostStatus.STATUS_MOBILE_PUBLISH_REQUESTS_SENT.getStatusId())
                    && (getStatus() != PublishPostStatus.STATUS_MOBILE_PUBLISH_REQUESTS_ACKNOWLEDGED.getStatusId())
                    && (getStatus() != PublishPostStatus.STATUS_MOBILE_PUBLISH_REQUESTS_DECLINED.getStatusId())));
    }

    /**
     * Status codes matched against mStatus. As with PublishPostType the ids are sparse, so compare
     * getStatusId values rather than ordinals.
     */
    public enum PublishPostStatus {
        READY(0), MANUAL_RETRY(1),
        WAITING_TO_PROCESS(20), APPROVAL_REQUIRED(21),
        FAILED_TOTAL(100), PARTIAL(104),
        PUBLIC_LIVE(201), ALL_DARK_PUBLISHED(202),
        PUBLISHED_WAITING_PROCESSING(203), CONTAINS_DARK_PUBLIC_TARGET_MIX(204),
        ALL_TARGETS_DELETED_ON_SOCIAL_NETWORK(205), SOME_TARGETS_DELETED_ON_SOCIAL_NETWORK(206),
        STATUS_MOBILE_PUBLISH_REQUESTS_SENT(207), STATUS_MOBILE_PUBLISH_REQUESTS_ACKNOWLEDGED(208),
        STATUS_MOBILE_PUBLISH_REQUESTS_DECLINED(209);

        private int mStatusId;

        PublishPostStatus(int statusId) {
            this.mStatusId = statusId;
        }

        public int getStatusId() {
            return mStatusId;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
