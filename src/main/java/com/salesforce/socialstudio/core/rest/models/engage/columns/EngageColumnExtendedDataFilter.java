/*
 * Holds the settings of a column's extended data filter, mapped to JSON through Gson's
 * @SerializedName keys and carried between Android components by Parceler through the annotated
 * constructor and getters. Dates arrive as strings and are parsed lazily into cached Date fields
 * that the engage and analyze getters share. The two date-string setters clear that cache. The
 * sort key string maps onto SortByType, with a default when the key is missing or unknown.
 */
package com.salesforce.socialstudio.core.rest.models.engage.columns;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngageColumnExtendedDataFilter implements Serializable {
    // region members
    @SerializedName("id")
    private String mExtendedDataFilterId;

    @SerializedName("title")
    private String mExtendedDataFilterName;

    @SerializedName("topicFilters")
    private List<EngageColumnTopicFilter> mTopicFilters;

    @SerializedName("mediaTypeIds")
    private List<String> mMediaTypeIds;

    @SerializedName("extendedMediaTypeIds")
    private List<String> mExtendedMediaTypeIds;

    @SerializedName("keywordGroupIds")
    private List<String> mKeywordGroupIds;

    @SerializedName("keywords")
    private List<String> mKeywords;

    @SerializedName("languages")
    private List<String> mLanguages;

    @SerializedName("regions")
    private List<String> mRegions;

    @SerializedName("postLabels")
    private List<String> mPostLabels;

    @SerializedName("statuses")
    private List<String> mStatuses;

    @SerializedName("sentiments")
    private List<String> mSentiments;

    /**
     * These are the raw date strings as sent in JSON; the Date fields below are parsed from them
     * on demand.
     */
    @SerializedName("endDate")
    private String mEndDateString;

    @SerializedName("startDate")
    private String mStartDateString;

    @SerializedName("realTimeDateId")
    private int mRealTimeDateId;

    @SerializedName("assignment")
    private int mAssignment;

    @SerializedName("sourceLabel")
    private String mSourceLabel;

    @SerializedName("priority")
    private String mPriority;

    @SerializedName("sortBy")
    private String mSortBy;

    @SerializedName("classification")
    private String mClassification;

    /**
     * The JSON key includeSpam feeds mShowDeletedItemsAndSpam and unassigned feeds
     * mShowUnassigned, so these keys differ from the field names.
     */
    @SerializedName("includeSpam")
    private boolean mShowDeletedItemsAndSpam;

    @SerializedName("unassigned")
    private boolean mShowUnassigned;

    private Date mStartDate;
    private Date mEndDate;
    // endregion

    // region constructor/getters
    public EngageColumnExtendedDataFilter(String extendedDataFilterId) {
        mExtendedDataFilterId = extendedDataFilterId;
    }

    @ParcelConstructor
    EngageColumnExtendedDataFilter (@ParcelProperty ("mExtendedDataFilterId") String extendedDataFilterId,
                                    @ParcelProperty ("mExtendedDataFilterName") String extendedDataFilterName,
                                    @ParcelProperty ("mTopicFilters") List<EngageColumnTopicFilter> topicFilters,
                                    @ParcelProperty ("mMediaTypeIds") List<String> mediaTypeIds,
                                    @ParcelProperty ("mExtendedMediaTypeIds") List<String> extendedMediaTypeIds,
                                    @ParcelProperty ("mKeywordGroupIds") List<String> keywordGroupIds,
                                    @ParcelProperty ("mKeywords") List<String> keywords,
                                    @ParcelProperty ("mLanguages") List<String> languages,
                                    @ParcelProperty ("mRegions") List<String> regions,
                                    @ParcelProperty ("mPostLabels") List<String> postLabels,
                                    @ParcelProperty ("mStatuses") List<String> statuses,
                                    @ParcelProperty ("mSentiments") List<String> sentiments,
                                    @ParcelProperty ("mEndDateString") String endDateString,
                                    @ParcelProperty ("mStartDateString") String startDateString,
                                    @ParcelProperty ("mRealTimeDateId") int realTimeDateId,
                                    @ParcelProperty ("mAssignment") int assignment,
                                    @ParcelProperty ("mSourceLabel") String sourceLabel,
                                    @ParcelProperty ("mPriority") String priority,
                                    @ParcelProperty ("mSortBy") String sortBy,
                                    @ParcelProperty ("mClassification") String classification,
                                    @ParcelProperty ("mShowDeletedItemsAndSpam") boolean showDeletedItemsAndSpam,
                                    @ParcelProperty ("mShowUnassigned") boolean showUnassigned,
                                    @ParcelProperty ("mStartDate") Date startDate,
                                    @ParcelProperty ("mEndDate") Date endDate) {
        mExtendedDataFilterId = extendedDataFilterId;
        mExtendedDataFilterName = extendedDataFilterName;
        mTopicFilters = topicFilters;
        mMediaTypeIds = mediaTypeIds;
        mExtendedMediaTypeIds = extendedMediaTypeIds;
        mKeywordGroupIds = keywordGroupIds;
        mKeywords = keywords;
        mLanguages = languages;
        mRegions = regions;
        mPostLabels = postLabels;
        mStatuses = statuses;
        mSentiments = sentiments;
        mEndDateString = endDateString;
        mStartDateString = startDateString;
        mRealTimeDateId = realTimeDateId;
        mAssignment = assignment;
        mSourceLabel = sourceLabel;
        mPriority = priority;
        mSortBy = sortBy;
        mClassification = classification;
        mShowDeletedItemsAndSpam = showDeletedItemsAndSpam;
        mShowUnassigned = showUnassigned;
        mStartDate = startDate;
        mEndDate = endDate;
    }

    @ParcelProperty("mExtendedDataFilterId")
    public String getExtendedDataFilterId() {
        return mExtendedDataFilterId;
    }

    @ParcelProperty("mExtendedDataFilterName")
    public String getExtendedDataFilterName() {
        return mExtendedDataFilterName;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this filter. The other
     * list getters below behave the same way.
     */
    @ParcelProperty("mTopicFilters")
    public List<EngageColumnTopicFilter> getTopicFilters() {
        return mTopicFilters;
    }

    @ParcelProperty("mMediaTypeIds")
    public List<String> getMediaTypeIds() {
        return mMediaTypeIds;
    }

    @ParcelProperty("mExtendedMediaTypeIds")
    public List<String> getExtendedMediaTypeIds() {
        return mExtendedMediaTypeIds;
    }

    @ParcelProperty("mKeywordGroupIds")
    public List<String> getKeywordGroupIds() {
        return mKeywordGroupIds;
    }

    @ParcelProperty("mKeywords")
    public List<String> getKeywords() {
        return mKeywords;
    }

    @ParcelProperty("mLanguages")
    public List<String> getLanguages() {
        return mLanguages;
    }

    @ParcelProperty("mRegions")
    public List<String> getRegions() {
        return mRegions;
    }

    @ParcelProperty("mPostLabels")
    public List<String> getPostLabels() {
        return mPostLabels;
    }

    @ParcelProperty("mStatuses")
    public List<String> getStatuses() {
        return mStatuses;
    }

    @ParcelProperty("mSentiments")
    public List<String> getSentiments() {
        return mSentiments;
    }

    @ParcelProperty("mEndDateString")
    public String getEndDateString() {
        return mEndDateString;
    }

    @ParcelProperty("mStartDateString")
    public String getStartDateString() {
        return mStartDateString;
    }

    @ParcelProperty("mRealTimeDateId")
    public int getRealTimeDateId() {
        return mRealTimeDateId;
    }

    @ParcelProperty("mAssignment")
    public int getAssignment() {
        return mAssignment;
    }

    @ParcelProperty("mSourceLabel")
    public String getSourceLabel() {
        return mSourceLabel;
    }

    @ParcelProperty("mPriority")
    public String getPriority() {
        return mPriority;
    }

    @ParcelProperty("mSortBy")
    public String getSortBy() {
        return mSortBy;
    }

    @ParcelProperty("mClassification")
    public String getClassification() {
        return mClassification;
    }

    @ParcelProperty("mShowDeletedItemsAndSpam")
    public boolean getShowDeletedItemsAndSpam() {
        return mShowDeletedItemsAndSpam;
    }

    @ParcelProperty("mShowUnassigned")
    public boolean getShowUnassigned() {
        return mShowUnassigned;
    }

    /**
     * Parceler reads mStartDate through this getter, so parcelling parses the start string in the
     * engage format when the cache is empty. If the parse gives null, the next call tries again.
     */
    @ParcelProperty("mStartDate")
    public Date getEngageStartDate() {
        if (mStartDate == null) {
            mStartDate = SocialStudioDateConverter.getDateFromString(mStartDateString, SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_ENGAGE_DATA_FILTER);
        }
        return mStartDate;
    }

    /**
     * Parcelling reads mEndDate through this getter, with the same lazy engage-format parse and
     * retry on null as the start date.
     */
    @ParcelProperty("mEndDate")
    public Date getEngageEndDate() {
        if (mEndDate == null) {
            mEndDate = SocialStudioDateConverter.getDateFromString(mEndDateString, SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_ENGAGE_DATA_FILTER);
        }
        return mEndDate;
    }

    public Date getAnalyzeStartDate() {
        // Engage and analyze getters share mStartDate, so whichever runs first fixes the date
        // format, and later calls to either getter return that cached Date. setStartDateString
        // clears the cache, so a new string is parsed again on the next call.
        // While the parsed result is null, each call parses again.
        if (mStartDate == null) {
            mStartDate = SocialStudioDateConverter.getDateFromString(mStartDateString, SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_ANALYZE_DATA_FILTER);
        }
        return mStartDate;
    }

    /**
     * Shares mEndDate with getEngageEndDate. The first getter called decides the format, and
     * setEndDateString resets the cache.
     */
    public Date getAnalyzeEndDate() {
        // As with the start date, a null parse leaves the cache empty, so the next call parses
        // again.
        if (mEndDate == null) {
            mEndDate = SocialStudioDateConverter.getDateFromString(mEndDateString, SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_ANALYZE_DATA_FILTER);
        }
        return mEndDate;
    }

    /**
     * The value is not checked. An unknown key makes getSortByType fall back to
     * SORT_ORDER_RECEIVED_NEWEST_FIRST.
     */
    public void setSortBy(String sortBy) {
        mSortBy = sortBy;
    }

    public void setStartDateString(String startDateString) {
        // Clearing mStartDate forces the next date getter to parse the new string, in whichever
        // format that getter uses.
        mStartDateString = startDateString;
        mStartDate = null;
    }

    public void setEndDateString(String endDateString) {
        // Clearing mEndDate makes the next end-date getter parse the new string instead of
        // returning the old Date.
        mEndDateString = endDateString;
        mEndDate = null;
    }

    public void setShowUnassigned(boolean showUnassigned) {
        mShowUnassigned = showUnassigned;
    }

    /**
     * Matches mSortBy against each constant's key with case-sensitive equals. For example,
     * "publishedDate-ascending" gives SORT_ORDER_PUBLISHED_OLDEST_FIRST, while null,
     * "PublishedDate" or any other string gives SORT_ORDER_RECEIVED_NEWEST_FIRST.
     */
    public SortByType getSortByType() {
        SortByType sortByType = SortByType.SORT_ORDER_RECEIVED_NEWEST_FIRST;
        if (mSortBy != null) {
            if (mSortBy.equals(SortByType.SORT_ORDER_RECEIVED_NEWEST_FIRST.getSortType())) {
                sortByType = SortByType.SORT_ORDER_RECEIVED_NEWEST_FIRST;
            } else if (mSortBy.equals(SortByType.SORT_ORDER_RECEIVED_OLDEST_FIRST.getSortType())) {
                sortByType = SortByType.SORT_ORDER_RECEIVED_OLDEST_FIRST;
            } else if (mSortBy.equals(SortByType.SORT_ORDER_PUBLISHED_NEWEST_FIRST.getSortType())) {
                sortByType = SortByType.SORT_ORDER_PUBLISHED_NEWEST_FIRST;
            } else if (mSortBy.equals(SortByType.SORT_ORDER_PUBLISHED_OLDEST_FIRST.getSortType())) {
                sortByType = SortByType.SORT_ORDER_PUBLISHED_OLDEST_FIRST;
            } else if (mSortBy.equals(SortByType.SORT_ORDER_RELEVANCY.getSortType())) {
                sortByType = SortByType.SORT_ORDER_RELEVANCY;
            }
        }
        return sortByType;
    }

    /**
     * Each sort order is paired with the key string stored in mSortBy and sent under sortBy.
     */
    public enum SortByType {
        SORT_ORDER_RECEIVED_NEWEST_FIRST("blogPostId"),
        SORT_ORDER_RECEIVED_OLDEST_FIRST("blogPostId-ascending"),
        SORT_ORDER_PUBLISHED_NEWEST_FIRST("publishedDate"),
        SORT_ORDER_PUBLISHED_OLDEST_FIRST("publishedDate-ascending"),
        SORT_ORDER_RELEVANCY("rankBM25");

        private String mType;

        SortByType(String type) {
            mType = type;
        }

        public String getSortType() {
            return mType;
        }

        /**
         * True for the two ascending orders, received or published oldest first. False for both
         * newest-first orders and for relevance.
         */
        public boolean isSortByOldestPost () {
            return this.equals(SORT_ORDER_PUBLISHED_OLDEST_FIRST) || this.equals(SORT_ORDER_RECEIVED_OLDEST_FIRST)
                    ? true : false;
        }
    }
    // endregion
}
