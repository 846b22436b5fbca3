/*
 * Holds per-post metadata that Gson fills from the JSON keys named in @SerializedName and that
 * Parceler carries across Android parcels. Gson sets the fields directly; the parcel wrapper
 * instead reads every value through the getters and rebuilds the object through the annotated
 * constructor, and each @ParcelProperty name pairs one getter with one constructor parameter.
 * Beyond plain getters, two helpers derive values: an image count that treats null as zero, and a
 * check on whether the link images belong to a video.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostMetaData {

    /**
     * Gson matches dotted keys such as app.id as literal flat names, not as paths into nested
     * objects.
     */
    @SerializedName("app.id")
    private String mApplicationId;

    @SerializedName("from.id")
    private String mFromExternalId;

    @SerializedName("obj.id")
    private String mExternalPostId;

    @SerializedName("privacy.desc")
    private String mPrivacyDescription;

    /**
     * Returned by getPrivacyIdentifier; the shared property name mPrivacy is what ties that getter
     * to the constructor's privacy parameter.
     */
    @SerializedName("privacy")
    private String mPrivacy;

    /**
     * JSON key links lands here and is returned by getExternalLinks; the property name mLinks
     * links the two for parceling.
     */
    @SerializedName("links")
    private List<String> mLinks;

    @SerializedName("links.img")
    private List<String> mLinkImageURLs;

    @SerializedName("links.img.type")
    private String mLinkImageType;

    @SerializedName("links.desc")
    private List<String> mLinkDescriptions;

    @SerializedName("links.short")
    private List<String> mShortenedLinkURLs;

    /**
     * Returned by getLinkIcon and bound to the constructor through the property name mIcon.
     */
    @SerializedName("links.icon")
    private String mIcon;

    @SerializedName("links.title")
    private List<String> mLinkTitles;

    @SerializedName("links.vid")
    private List<String> mVideoURLs;

    @SerializedName("links.vid.img")
    private List<String> mVideoImages;

    /**
     * Parceled by its own wrapper rather than inline, so it keeps a separate identity within a
     * parcel.
     */
    @SerializedName("links.vid.title")
    private EngagePostMetaDataVideoTitles mVideoTitles;

    @SerializedName("app.name")
    private String mApplicationName;

    @SerializedName("update.key")
    private String mUpdateKey;

    @SerializedName("display_text_range")
    private List<Integer> mDisplayTextRange;

    /**
     * Primitive ints: a JSON record without these keys leaves them at 0, so an absent value cannot
     * be told apart from a real zero.
     */
    @SerializedName("review.rating.scale")
    private int mRatingScale;

    @SerializedName("review.rating")
    private int mRatingScore;

    @SerializedName("mediaType")
    private String mMediaType;

    @SerializedName("review.recommendation")
    private String mRatingRecommendation;

    public static final String POSITIVE_RECOMMENDATION = "positive";
    public static final String NEGATIVE_RECOMMENDATION = "negative";

    /**
     * EngagePostMetaData$$Parcelable calls this constructor with its arguments in parameter order,
     * so any reordering of parameters has to be matched there.
     */
    @ParcelConstructor
    EngagePostMetaData(
            @ParcelProperty("mApplicationId")           String applicationId,
            @ParcelProperty("mFromExternalId")          String fromExternalId,
            @ParcelProperty("mExternalPostId")          String externalPostId,
            @ParcelProperty("mPrivacyDescription")      String privacyDescription,
            @ParcelProperty("mPrivacy")                 String privacy,
            @ParcelProperty("mLinks")                   List<String> externalLinks,
            @ParcelProperty("mLinkImageURLs")           List<String> linkImageURLs,
            @ParcelProperty("mLinkImageType")           String linkImageType,
            @ParcelProperty("mLinkTitles")              List<String> linkTitles,
            @ParcelProperty("mLinkDescriptions")        List<String> linkDescriptions,
            @ParcelProperty("mShortenedLinkURLs")       List<String> shortenedLinkURLs,
            @ParcelProperty("mIcon")                    String linkIcon,
            @ParcelProperty("mVideoURLs")               List<String> videoURLs,
            @ParcelProperty("mVideoImages")             List<String> videoImages,
            @ParcelProperty("mVideoTitles")             EngagePostMetaDataVideoTitles videoTitles,
            @ParcelProperty("mApplicationName")         String applicationName,
            @ParcelProperty("mUpdateKey")               String updateKey,
            @ParcelProperty("mDisplayTextRange")        List<Integer> displayTextRange,
            @ParcelProperty("mRatingScale")             int mRatingScale,
            @ParcelProperty("mRatingScore")             int mRatingScore,
            @ParcelProperty("mMediaType")               String mediaType,
            @ParcelProperty("mRatingRecommendation")    String ratingRecommendation)
    {
        mApplicationId = applicationId;
        mFromExternalId = fromExternalId;
        mExternalPostId = externalPostId;
        mPrivacyDescription = privacyDescription;
        mPrivacy = privacy;
        mLinks = externalLinks;
        mLinkImageURLs = linkImageURLs;
        mLinkImageType = linkImageType;
        // The assignments run in a different order from the parameters, but each parameter still
        // lands in its own field.
        mLinkDescriptions = linkDescriptions;
        mShortenedLinkURLs = shortenedLinkURLs;
        mIcon = linkIcon;
        mLinkTitles = linkTitles;
        mVideoURLs = videoURLs;
        mVideoImages = videoImages;
        mVideoTitles = videoTitles;
        mApplicationName = applicationName;
        mUpdateKey = updateKey;
        mDisplayTextRange = displayTextRange;
        // The this. prefix is needed because these parameters share the field names.
        this.mRatingScale = mRatingScale;
        this.mRatingScore = mRatingScore;
        mMediaType = mediaType;
        this.mRatingRecommendation = ratingRecommendation;
    }

    @ParcelProperty("mApplicationId")
    public String getApplicationId() {
        return mApplicationId;
    }

    @ParcelProperty("mFromExternalId")
    public String getFromExternalId() {
        return mFromExternalId;
    }

    @ParcelProperty("mExternalPostId")
    public String getExternalPostId() {
        return mExternalPostId;
    }

    @ParcelProperty("mPrivacyDescription")
    public String getPrivacyDescription() {
        return mPrivacyDescription;
    }

    @ParcelProperty("mPrivacy")
    public String getPrivacyIdentifier() {
        return mPrivacy;
    }

    @ParcelProperty("mLinks")
    public List<String> getExternalLinks() {
        return mLinks;
    }

    @ParcelProperty("mLinkImageURLs")
    public List<String> getLinkImageURLs() {
        return mLinkImageURLs;
    }

    /**
     * Returns 0 instead of failing when the JSON had no links.img array, so the result can serve
     * directly as a loop bound.
     */
    public int getCountOfImageURLs() {
        if (mLinkImageURLs != null) {
            return mLinkImageURLs.size();
        }
        return 0;
    }

    /**
     * True only for the exact, case-sensitive strings video or animated_gif; a null or any other
     * type gives false.
     */
    public boolean isImageURLsForVideo() {
        return (mLinkImageType != null &&
                (mLinkImageType.equals("video") || mLinkImageType.equals("animated_gif")));
    }

    @ParcelProperty("mLinkTitles")
    public List<String> getLinkTitles() {
        return mLinkTitles;
    }

    @ParcelProperty("mLinkImageType")
    public String getLinkImageType() {
        return mLinkImageType;
    }

    @ParcelProperty("mLinkDescriptions")
    public List<String> getLinkDescriptions() {
        return mLinkDescriptions;
    }

    @ParcelProperty("mShortenedLinkURLs")
    public List<String> getShortenedLinkURLs() {
        return mShortenedLinkURLs;
    }

    @ParcelProperty("mIcon")
    public String getLinkIcon() {
        return mIcon;
    }

    @ParcelProperty("mVideoURLs")
    public List<String> getVideoURLs() {
        return mVideoURLs;
    }

    @ParcelProperty("mVideoImages")
    public List<String> getVideoImages() {
        return mVideoImages;
    }

    @ParcelProperty("mVideoTitles")
    public EngagePostMetaDataVideoTitles getVideoTitles() {
        return mVideoTitles;
    }

    @ParcelProperty("mApplicationName")
    public String getApplicationName() {
        return mApplicationName;
    }

    @ParcelProperty("mUpdateKey")
    public String getUpdateKey() {
        return mUpdateKey;
    }

    @ParcelProperty("mDisplayTextRange")
    public List<Integer> getDisplayTextRange() {
        return mDisplayTextRange;
    }

    @ParcelProperty("mRatingScale")
    public int getRatingScale() {
        return mRatingScale;
    }

    @ParcelProperty("mRatingScore")
    public int getRatingScore() {
        return mRatingScore;
    }

    @ParcelProperty("mMediaType")
    public String getMediaType() {
        return mMediaType;
    }

    @ParcelProperty("mRatingRecommendation")
    public String getRatingRecommendation() {
        return mRatingRecommendation;
    }

}
