/*
 * Models one publishing calendar entry as Gson reads it from JSON, with parcel support through the
 * annotated constructor and getters. Dates arrive as strings; each Date getter parses its string
 * with the publish format on first use and caches the result in the matching Date field. Items
 * sort by start date. getEntityType derives a display status from the raw entity type id, the
 * created and start dates, and the meta attributes. Meta also supplies the network type and the
 * assets that are checked for Instagram stories.
 */
package com.salesforce.socialstudio.core.rest.models.publish.calendar;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants.EntityType;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants.NetworkType;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardViewModelInterface;
import com.salesforce.socialstudio.ui.publish.PublishCalendarItemViewModel;

import java.util.Date;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class CalendarItem implements Comparable<CalendarItem> {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, the time after creation at which an Instagram story
     * item counts as expired.
     */
    private static long ONE_DAY_IN_MILLIS = 24L * 60L * 60L * 1000L;

    @SerializedName(value = "id")
    private long mItemId;

    @SerializedName(value = "calendar_id")
    private String mCalendarId;

    @SerializedName(value = "organization_id")
    private String mOrganizationId;

    /**
     * Raw entity type id; getEntityType maps it through EntityType.fromId and may override the
     * result.
     */
    @SerializedName(value = "entity_type")
    private int mEntityType;

    @SerializedName(value = "entity_class")
    private int mEntityClass;

    @SerializedName(value = "entity_id")
    private String mEntityId;

    @SerializedName(value = "title")
    private String mTitle;

    @SerializedName(value = "description")
    private String mDescription;

    /**
     * Raw date strings as received. The Date fields below start null unless the parcel constructor
     * sets them, and are filled lazily from these strings.
     */
    @SerializedName(value = "start_date")
    private String mStartDateString;
    @SerializedName(value = "end_date")
    private String mEndDateString;
    private Date mStartDate;
    private Date mEndDate;

    @SerializedName(value = "is_repeat")
    private boolean mIsRepeat;

    @SerializedName(value = "is_all_day")
    private boolean mIsAllDay;

    @SerializedName(value = "status")
    private int mStatus;

    @SerializedName(value = "created")
    private String mCreatedDateString;
    @SerializedName(value = "updated")
    private String mUpdatedDateString;
    private Date mCreatedDate;
    private Date mUpdatedDate;

    /**
     * Nested meta holding attributes, network and assets. It may be null, and the methods that use
     * meta check for that.
     */
    @SerializedName(value = "meta")
    private CalendarItemMeta mMeta;
    
    @ParcelConstructor
    CalendarItem(@ParcelProperty("mItemId") long itemId,
                 @ParcelProperty("mCalendarId") String calendarId,
                 @ParcelProperty("mOrganizationId") String organizationId,
                 @ParcelProperty("mEntityType") int entityType,
                 @ParcelProperty("mEntityClass") int entityClass,
                 @ParcelProperty("mEntityId") String entityId,
                 @ParcelProperty("mTitle") String title,
                 @ParcelProperty("mDescription") String description,
                 @ParcelProperty("mStartDateString") String startDateString,
                 @ParcelProperty("mEndDateString") String endDateString,
                 @ParcelProperty("mStartDate") Date startDate,
                 @ParcelProperty("mEndDate") Date endDate,
                 @ParcelProperty("mIsRepeat") boolean isRepeat,
                 @ParcelProperty("mIsAllDay") boolean isAllDay,
                 @ParcelProperty("mStatus") int status,
                 @ParcelProperty("mMeta") CalendarItemMeta meta,
                 @ParcelProperty("mCreatedDateString") String createdDateString,
                 @ParcelProperty("mUpdatedDateString") String updatedDateString,
                 @ParcelProperty("mCreatedDate") Date createdDate,
                 @ParcelProperty("mUpdatedDate") Date updatedDate) {
        mItemId = itemId;
        mCalendarId = calendarId;
        mOrganizationId = organizationId;
        mEntityType = entityType;
        mEntityClass = entityClass;
        mEntityId = entityId;
        mTitle = title;
        mDescription = description;
        mStartDateString = startDateString;
        mEndDateString = endDateString;
        mStartDate = startDate;
        mEndDate = endDate;
        mIsRepeat = isRepeat;
        mIsAllDay = isAllDay;
        mStatus = status;
        mCreatedDateString = createdDateString;
        mUpdatedDateString = updatedDateString;
        mCreatedDate = createdDate;
        mUpdatedDate = updatedDate;
        mMeta = meta;
    }

    @ParcelProperty("mItemId")
    public long getItemId() {
        return mItemId;
    }

    @ParcelProperty("mCalendarId")
    public String getCalendarId() {
        return mCalendarId;
    }

    @ParcelProperty("mOrganizationId")
    public String getOrganizationId() {
        return mOrganizationId;
    }

    /**
     * Returns the stored id unchanged; getEntityType gives the derived enum form.
     */
    @ParcelProperty("mEntityType")
    public int getEntityTypeValue() {
        return mEntityType;
    }

    @ParcelProperty("mEntityClass")
    public int getEntityClass() {
        return mEntityClass;
    }

    @ParcelProperty("mEntityId")
    public String getEntityId() { return mEntityId; }

    @ParcelProperty("mTitle")
    public String getTitle() {
        return mTitle;
    }

    @ParcelProperty("mDescription")
    public String getDescription() {
        return mDescription;
    }

    @ParcelProperty("mIsRepeat")
    public boolean ismIsRepeat() {
        return mIsRepeat;
    }

    @ParcelProperty("mStartDateString")
    public String getStartDateString() {
        return mStartDateString;
    }

    @ParcelProperty("mEndDateString")
    public String getEndDateString() {
        return mEndDateString;
    }

    @ParcelProperty("mStatus")
    public int getStatus() { return mStatus; }

    @ParcelProperty("mStartDate")
    public Date getStartDate() {
        // Parsed once and cached. A null parse result leaves the field null, so later calls parse
        // again.
        if (mStartDate == null) {
            mStartDate = SocialStudioDateConverter.getDateFromString(mStartDateString, SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH);
        }
        return mStartDate;
    }

    @ParcelProperty("mEndDate")
    public Date getEndDate() {
        if (mEndDate == null) {
            mEndDate = SocialStudioDateConverter.getDateFromString(mEndDateString, SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH);
        }
        return mEndDate;
    }

    @ParcelProperty("mCreatedDate")
    public Date getCreatedDate() {
        if (mCreatedDate == null) {
            mCreatedDate = SocialStudioDateConverter.getDateFromString(mCreatedDateString, SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH);
        }
        return mCreatedDate;
    }

    @ParcelProperty("mUpdatedDate")
    public Date getUpdatedDate() {
        if (mUpdatedDate == null) {
            mUpdatedDate = SocialStudioDateConverter.getDateFromString(mUpdatedDateString, SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH);
        }
        return mUpdatedDate;
    }

    @ParcelProperty("mIsAllDay")
    public boolean isIsAllDay() {
        return mIsAllDay;
    }

    @ParcelProperty("mMeta")
    public CalendarItemMeta getMeta() { return mMeta; }

    @ParcelProperty("mCreatedDateString")
    public String getCreatedDateString() { return mCreatedDateString; }

    @ParcelProperty("mUpdatedDateString")
    public String getUpdatedDateString() { return mUpdatedDateString; }

    /**
     * Sorts ascending by start date; the start dates of both items are parsed here if they are not
     * cached yet.
     */
    @Override
    public int compareTo(CalendarItem item) {
        return this.getStartDate().compareTo(item.getStartDate());
    }

    /**
     * Builds a new view model wrapping this item on each call.
     */
    public FeedCardViewModelInterface getFeedCardViewModel() {
        return new PublishCalendarItemViewModel(this);
    }

    public EntityType getEntityType() {
        // The null check at the end covers an id that maps to no EntityType.
        EntityType entityType = EntityType.fromId(mEntityType);

        // Date.compareTo returns -1, 0 or 1, so > -1 means created on or after the start. Created
        // at 10:05 with a 10:00 start gives 1, and the item becomes PROCESSING. Equal times give
        // 0, and the item also becomes PROCESSING. Created at 09:00 gives -1, and the item stays
        // SCHEDULED.
        if (EntityType.SCHEDULED.equals(entityType) && getCreatedDate() != null && getStartDate() != null && getCreatedDate().compareTo(getStartDate()) > -1) {
            // if createdDate is not before startDate
            entityType = EntityType.PROCESSING;
        } else if (EntityType.UNPUBLISHED.equals(entityType)) {
            // Only UNPUBLISHED items whose meta attributes contain the SCHEDULED_TO_FACEBOOK
            // marker are reclassified; all others stay UNPUBLISHED.
            if (mMeta != null && mMeta.getAttributes() != null && mMeta.getAttributes().contains(EntityType.SCHEDULED_TO_FACEBOOK.getMetaAttributes())) {
                // the meta attributes mark the post as scheduled on Facebook
                entityType = EntityType.SCHEDULED_TO_FACEBOOK;
            }
        }

        // An id with no EntityType falls back to SCHEDULED here, after the checks above, so it
        // never goes through the PROCESSING test.
        if (entityType == null) {
            entityType = PublishConstants.EntityType.SCHEDULED;
        }

        return entityType;
    }

    public NetworkType getNetworkType() {
        // Without meta the network is UNKNOWN; otherwise NetworkType.fromTypeString maps the meta
        // network string.
        return mMeta != null ? NetworkType.fromTypeString(mMeta.getNetwork()) : NetworkType.UNKNOWN;
    }

    public boolean isInstagramStory(){
        // Null meta or null assets means no story; otherwise a single story asset is enough to
        // return true.
        if (getMeta() != null && getMeta().getAssets() != null) {
            for (CalendarItemAsset asset : getMeta().getAssets()) {
                if(asset.isInstagramStory()) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isExpiredInstagramStory(){
        // An item created at 12:00 expires at 12:00 the next day. It counts as expired only if it
        // is also a story and the current time is past that point.
        long expirationTime = getCreatedDate().getTime() + ONE_DAY_IN_MILLIS;
        return isInstagramStory() && System.currentTimeMillis() > expirationTime;
    }
}
