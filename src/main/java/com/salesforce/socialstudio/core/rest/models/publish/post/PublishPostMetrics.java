/*
 * Holds the engagement, reach, video and carousel counters reported for one published post. Gson
 * fills it from JSON, using the keys in @SerializedName, and Parceler's @Parcel lets it pass
 * through an Android Parcel. All counters are long except average engagement, which is a double.
 * Engagement rate, click types and negative feedback are nested objects. Every field is private
 * and assigned only in the constructor. No method here changes a field afterwards; the getters
 * only return them. Each getter's @ParcelProperty name matches one constructor parameter, which is
 * how Parceler pairs a getter's value with the argument it is rebuilt into.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.publish.sharedcontent.EngagementRates;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostMetrics {

    /**
     * The JSON key, not the field name, decides which value Gson puts here, so renaming a field is
     * harmless but changing a key breaks parsing.
     */
    @SerializedName("retweets")
    private long mRetweets;
    @SerializedName("replies")
    private long mReplies;
    @SerializedName("favorites")
    private long mFavorites;
    @SerializedName("clicks")
    private long mClicks;
    /**
     * An object rather than a number. When the JSON lacks it, it stays null, unlike the long
     * fields, which default to 0.
     */
    @SerializedName("engagement_rate")
    private EngagementRates mEngagementRate;
    @SerializedName("engagement")
    private long mEngagement;
    /**
     * The only fractional metric. It is parcelled with writeDouble/readDouble, so a change to long
     * here must be matched in the wrapper.
     */
    @SerializedName("average_engagement")
    private double mAverageEngagement;
    @SerializedName("tweet_followers")
    private long mTweetFollowers;
    @SerializedName("likes")
    private long mLikes;
    @SerializedName("comments")
    private long mComments;
    @SerializedName("shares")
    private long mShares;
    @SerializedName("reach")
    private long mReach;
    /**
     * Nested breakdown object; it is parcelled through its own wrapper with the shared identity
     * collection.
     */
    @SerializedName("click_types")
    private PublishPostMetricsClickTypes mClickTypes;
    /**
     * The JSON key is "negative_feedback_by_type" while the field and getter drop "by_type", so
     * searching JSON payloads for the field name will not find it.
     */
    @SerializedName("negative_feedback_by_type")
    private PublishPostMetricsNegativeFeedback mNegativeFeedback;
    @SerializedName("organic_reach")
    private long mOrganicReach;
    @SerializedName("viral_reach")
    private long mViralReach;
    @SerializedName("paid_reach")
    private long mPaidReach;
    @SerializedName("paid_impressions")
    private long mPaidImpressions;
    @SerializedName("fan_reach")
    private long mFanReach;
    @SerializedName("fan_paid_reach")
    private long mFanPaidReach;
    @SerializedName("fan_paid_impressions")
    private long mFanPaidImpressions;
    /**
     * The JSON keys put "organic" after "video_views", the reverse of the field names; only the
     * annotation ties them together.
     */
    @SerializedName("video_views_organic")
    private long mOrganicVideoViews;
    @SerializedName("video_views_organic_unique")
    private long mOrganicVideoViewsUnique;
    @SerializedName("video_complete_views_organic")
    private long mCompleteOrganicVideoViews;
    @SerializedName("video_complete_views_organic_unique")
    private long mCompleteOrganicVideoViewsUnique;
    /**
     * The JSON key is singular "plusone" although the field is plural.
     */
    @SerializedName("plusone")
    private long mPlusOnes;
    @SerializedName("reshares")
    private long mReshares;
    @SerializedName("views")
    private long mViews;
    @SerializedName("dislikes")
    private long mDislikes;
    @SerializedName("repins")
    private long mRepins;
    @SerializedName("impressions")
    private long mImpressions;
    @SerializedName("saved")
    private long mSaved;
    @SerializedName("video_views")
    private long mVideoViews;
    @SerializedName("carousel_album_engagement")
    private long mCarouselAlbumEngagement;
    @SerializedName("carousel_album_impressions")
    private long mCarouselAlbumImpressions;
    @SerializedName("carousel_album_saved")
    private long mCarouselAlbumSaved;
    @SerializedName("carousel_album_reach")
    private long mCarouselAlbumReach;
    @SerializedName("carousel_album_video_views")
    private long mCarouselAlbumVideoViews;
    @SerializedName("exits")
    private long mExits;
    @SerializedName("taps_back")
    private long mTapsBack;
    @SerializedName("taps_forward")
    private long mTapsForward;

    @ParcelConstructor
    PublishPostMetrics(@ParcelProperty("mRetweets") long retweets,
                       @ParcelProperty("mReplies") long replies,
                       @ParcelProperty("mFavorites") long favorites,
                       @ParcelProperty("mClicks") long clicks,
                       @ParcelProperty("mEngagementRate") EngagementRates engagementRate,
                       @ParcelProperty("mEngagement") long engagement,
                       @ParcelProperty("mAverageEngagement") double averageEngagement,
                       @ParcelProperty("mTweetFollowers") long tweetFollowers,
                       @ParcelProperty("mLikes") long likes,
                       @ParcelProperty("mComments") long comments,
                       @ParcelProperty("mShares") long shares,
                       @ParcelProperty("mReach") long reach,
                       @ParcelProperty("mClickTypes") PublishPostMetricsClickTypes clickTypes,
                       @ParcelProperty("mNegativeFeedback") PublishPostMetricsNegativeFeedback negativeFeedback,
                       @ParcelProperty("mOrganicReach") long organicReach,
                       @ParcelProperty("mViralReach") long viralReach,
                       @ParcelProperty("mPaidReach") long paidReach,
                       @ParcelProperty("mPaidImpressions") long paidImpressions,
                       @ParcelProperty("mFanReach") long fanReach,
                       @ParcelProperty("mFanPaidReach") long fanPaidReach,
                       @ParcelProperty("mFanPaidImpressions") long fanPaidImpressions,
                       @ParcelProperty("mOrganicVideoViews") long organicVideoViews,
                       @ParcelProperty("mOrganicVideoViewsUnique") long organicVideoViewsUnique,
                       @ParcelProperty("mCompleteOrganicVideoViews") long completeOrganicVideoViews,
                       @ParcelProperty("mCompleteOrganicVideoViewsUnique") long completeOrganicVideoViewsUnique,
                       @ParcelProperty("mPlusOnes") long plusOnes,
                       @ParcelProperty("mReshares") long reshares,
                       @ParcelProperty("mViews") long views,
                       @ParcelProperty("mDislikes") long dislikes,
                       @ParcelProperty("mRepins") long repins,
                       @ParcelProperty("mImpressions") long impressions,
                       @ParcelProperty("mSaved") long saved,
                       @ParcelProperty("mVideoViews") long videoViews,
                       @ParcelProperty("mCarouselAlbumEngagement") long carouselAlbumEngagement,
                       @ParcelProperty("mCarouselAlbumImpressions") long carouselAlbumImpressions,
                       @ParcelProperty("mCarouselAlbumSaved") long carouselAlbumSaved,
                       @ParcelProperty("mCarouselAlbumReach") long carouselAlbumReach,
                       @ParcelProperty("mCarouselAlbumVideoViews") long carouselAlbumVideoViews,
                       @ParcelProperty("mExits") long exits,
                       @ParcelProperty("mTapsBack") long tapsBack,
                       @ParcelProperty("mTapsForward") long tapsForward) {
        // Plain assignments with no checks: negative counts and null nested objects are kept as
        // given.
        this.mRetweets = retweets;
        this.mReplies = replies;
        this.mFavorites = favorites;
        this.mClicks = clicks;
        this.mEngagementRate = engagementRate;
        this.mEngagement = engagement;
        this.mAverageEngagement = averageEngagement;
        this.mTweetFollowers = tweetFollowers;
        this.mLikes = likes;
        this.mComments = comments;
        this.mShares = shares;
        this.mReach = reach;
        this.mClickTypes = clickTypes;
        this.mNegativeFeedback = negativeFeedback;
        this.mOrganicReach = organicReach;
        this.mViralReach = viralReach;
        this.mPaidReach = paidReach;
        this.mPaidImpressions = paidImpressions;
        this.mFanReach = fanReach;
        this.mFanPaidReach = fanPaidReach;
        this.mFanPaidImpressions = fanPaidImpressions;
        this.mOrganicVideoViews = organicVideoViews;
        this.mOrganicVideoViewsUnique = organicVideoViewsUnique;
        this.mCompleteOrganicVideoViews = completeOrganicVideoViews;
        this.mCompleteOrganicVideoViewsUnique = completeOrganicVideoViewsUnique;
        this.mPlusOnes = plusOnes;
        this.mReshares = reshares;
        this.mViews = views;
        this.mDislikes = dislikes;
        this.mRepins = repins;
        this.mImpressions = impressions;
        this.mSaved = saved;
        this.mVideoViews = videoViews;
        this.mCarouselAlbumEngagement = carouselAlbumEngagement;
        this.mCarouselAlbumImpressions = carouselAlbumImpressions;
        this.mCarouselAlbumSaved = carouselAlbumSaved;
        this.mCarouselAlbumReach = carouselAlbumReach;
        this.mCarouselAlbumVideoViews = carouselAlbumVideoViews;
        this.mExits = exits;
        this.mTapsBack = tapsBack;
        this.mTapsForward = tapsForward;
    }

    @ParcelProperty("mRetweets")
    public long getRetweets() {
        return mRetweets;
    }

    @ParcelProperty("mReplies")
    public long getReplies() {
        return mReplies;
    }

    @ParcelProperty("mFavorites")
    public long getFavorites() {
        return mFavorites;
    }

    @ParcelProperty("mClicks")
    public long getClicks() {
        return mClicks;
    }

    /**
     * May be null when the JSON had no engagement_rate; the wrapper writes it with
     * writeSerializable.
     */
    @ParcelProperty("mEngagementRate")
    public EngagementRates getEngagementRate() {
        return mEngagementRate;
    }

    @ParcelProperty("mEngagement")
    public long getEngagement() {
        return mEngagement;
    }

    /**
     * Returns 0.0 when Gson found no average_engagement key.
     */
    @ParcelProperty("mAverageEngagement")
    public double getAverageEngagement() {
        return mAverageEngagement;
    }

    @ParcelProperty("mTweetFollowers")
    public long getTweetFollowers() {
        return mTweetFollowers;
    }

    @ParcelProperty("mLikes")
    public long getLikes() {
        return mLikes;
    }

    @ParcelProperty("mComments")
    public long getComments() {
        return mComments;
    }

    @ParcelProperty("mShares")
    public long getShares() {
        return mShares;
    }

    @ParcelProperty("mReach")
    public long getReach() {
        return mReach;
    }

    /**
     * May be null. The wrapper passes it straight to the click-types write together with the
     * shared identity collection.
     */
    @ParcelProperty("mClickTypes")
    public PublishPostMetricsClickTypes getClickTypes() {
        return mClickTypes;
    }

    /**
     * May be null when the JSON had no negative_feedback_by_type, since the field is filled only
     * from that key.
     */
    @ParcelProperty("mNegativeFeedback")
    public PublishPostMetricsNegativeFeedback getNegativeFeedback() {
        return mNegativeFeedback;
    }

    @ParcelProperty("mOrganicReach")
    public long getOrganicReach() {
        return mOrganicReach;
    }

    @ParcelProperty("mViralReach")
    public long getViralReach() {
        return mViralReach;
    }

    @ParcelProperty("mPaidReach")
    public long getPaidReach() {
        return mPaidReach;
    }

    @ParcelProperty("mPaidImpressions")
    public long getPaidImpressions() {
        return mPaidImpressions;
    }

    @ParcelProperty("mFanReach")
    public long getFanReach() {
        return mFanReach;
    }

    @ParcelProperty("mFanPaidReach")
    public long getFanPaidReach() {
        return mFanPaidReach;
    }

    @ParcelProperty("mFanPaidImpressions")
    public long getFanPaidImpressions() {
        return mFanPaidImpressions;
    }

    @ParcelProperty("mOrganicVideoViews")
    public long getOrganicVideoViews() {
        return mOrganicVideoViews;
    }

    /**
     * The "Unique" and plain organic view counts are separate JSON keys; nothing here derives one
     * from the other.
     */
    @ParcelProperty("mOrganicVideoViewsUnique")
    public long getOrganicVideoViewsUnique() {
        return mOrganicVideoViewsUnique;
    }

    @ParcelProperty("mCompleteOrganicVideoViews")
    public long getCompleteOrganicVideoViews() {
        return mCompleteOrganicVideoViews;
    }

    @ParcelProperty("mCompleteOrganicVideoViewsUnique")
    public long getCompleteOrganicVideoViewsUnique() {
        return mCompleteOrganicVideoViewsUnique;
    }

    @ParcelProperty("mPlusOnes")
    public long getPlusOnes() {
        return mPlusOnes;
    }

    @ParcelProperty("mReshares")
    public long getReshares() {
        return mReshares;
    }

    @ParcelProperty("mViews")
    public long getViews() {
        return mViews;
    }

    @ParcelProperty("mDislikes")
    public long getDislikes() {
        return mDislikes;
    }

    @ParcelProperty("mRepins")
    public long getRepins() {
        return mRepins;
    }

    /**
     * Impressions, reach and views are separate stored counts; no getter computes a total from the
     * others.
     */
    @ParcelProperty("mImpressions")
    public long getImpressions() {
        return mImpressions;
    }

    @ParcelProperty("mSaved")
    public long getSaved() {
        return mSaved;
    }

    @ParcelProperty("mVideoViews")
    public long getVideoViews() {
        return mVideoViews;
    }

    @ParcelProperty("mCarouselAlbumEngagement")
    public long getCarouselAlbumEngagement() {
        return mCarouselAlbumEngagement;
    }

    @ParcelProperty("mCarouselAlbumImpressions")
    public long getCarouselAlbumImpressions() {
        return mCarouselAlbumImpressions;
    }

    @ParcelProperty("mCarouselAlbumSaved")
    public long getCarouselAlbumSaved() {
        return mCarouselAlbumSaved;
    }

    @ParcelProperty("mCarouselAlbumReach")
    public long getCarouselAlbumReach() {
        return mCarouselAlbumReach;
    }

    /**
     * This getter and the four carousel ones before it map to the carousel_album_* keys and are
     * parcelled as consecutive longs.
     */
    @ParcelProperty("mCarouselAlbumVideoViews")
    public long getCarouselAlbumVideoViews() {
        return mCarouselAlbumVideoViews;
    }

    @ParcelProperty("mExits")
    public long getExits() {
        return mExits;
    }

    @ParcelProperty("mTapsBack")
    public long getTapsBack() {
        return mTapsBack;
    }

    /**
     * The last value in both parcel order and constructor order. A new metric added after it must
     * also be added to write, read and the constructor call.
     */
    @ParcelProperty("mTapsForward")
    public long getTapsForward() {
        return mTapsForward;
    }
}
