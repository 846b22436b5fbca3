/*
 * Adapts one CalendarItem to the feed card interface, so scheduled posts can be drawn with the
 * same card as other feed content. The item's title fills the author name, its description fills
 * both the full and summary text, its entity type sets the hat text and colors, and its network
 * type gives the icon and mention network. Its asset list supplies the card media and decides
 * whether the card is a story, a carousel or plain multimedia. Ratings, mentions, links, avatars
 * and quote tweets return fixed empty, zero, false or null values.
 */
package com.salesforce.socialstudio.ui.publish;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetType;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItem;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemMeta;
import com.salesforce.socialstudio.core.utilities.DateHelper;
import com.salesforce.socialstudio.core.utilities.mention.MentionNetworkType;
import com.salesforce.socialstudio.ui.generic.MediaType;
import com.salesforce.socialstudio.ui.generic.feedcard.ContentMedia;
import com.salesforce.socialstudio.ui.generic.feedcard.DisplayableUrlInterface;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardMediaType;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardRatingType;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardViewModelInterface;
import com.salesforce.socialstudio.ui.generic.feedcard.MentionInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * View model to get calendar items ready for the feed card
 */
public class PublishCalendarItemViewModel implements FeedCardViewModelInterface {

    /**
     * The wrapped item; most getters read it without a null check, so it must be non-null apart
     * from the two story checks.
     */
    protected CalendarItem mCalendarItem;
    public PublishCalendarItemViewModel(CalendarItem calendarItem) {
        mCalendarItem = calendarItem;
    }

    @Override
    public String getAuthorName() {
        return mCalendarItem.getTitle();
    }

    @Override
    public String getAuthorHandle() {
        return "";
    }

    @Override
    public boolean isVerifiedAccount() {
        return false;
    }

    @Override
    public String getAvatarURL() {
        return "";
    }

    @Override
    public int getDefaultAvatarImageResource() {
        return 0;
    }

    @Override
    public String getPostContent() {
        return mCalendarItem.getDescription();
    }

    @Override
    public String getSummaryPostContent() {
        return mCalendarItem.getDescription();
    }

    @Override
    public List<ContentMedia> getMedia() {
        // Keeps asset order and skips assets that match no branch, such as the carousel container
        // types. For example, the assets [MULTIMEDIA_CAROUSEL, MULTIMEDIA_CAROUSEL_ITEM_IMAGE,
        // MULTIMEDIA_CAROUSEL_ITEM_VIDEO] give two entries, an image and then a video. With no
        // assets the list is empty, never null.
        List<ContentMedia> contentMedia = new ArrayList<>();
        if (hasAssetMetadata()) {
            for (CalendarItemAsset asset : mCalendarItem.getMeta().getAssets()) {
                // The image test runs first, so LINK_CAROUSEL_ITEM and
                // MULTIMEDIA_CAROUSEL_ITEM_IMAGE assets become images.
                if (isAssetAnImage(asset)) {
                    contentMedia.add(getImage(asset));
                } else if (isAssetAVideo(asset)) {
                    contentMedia.add(getNormalVideo(asset));
                } else if (isAssetACarouselVideo(asset)) {
                    contentMedia.add(getCarouselVideo(asset));
                }
            }
        }
        return contentMedia;
    }

    private ContentMedia getImage(CalendarItemAsset asset) {
        return new ContentMedia(MediaType.IMAGE, asset.getUrl());
    }

    private ContentMedia getNormalVideo(CalendarItemAsset asset) {
        // Falls back to an empty thumbnail when the metadata or its thumbnail URL is missing.
        String thumbnail = "";
        if(asset.getMetadata() != null && asset.getMetadata().getThumbnailUrl() != null) {
            thumbnail = asset.getMetadata().getThumbnailUrl();
        }
        return new ContentMedia(MediaType.VIDEO, asset.getUrl(), thumbnail);
    }

    private ContentMedia getCarouselVideo(CalendarItemAsset asset) {
        // A carousel video takes the first entry of its metadata image list as the thumbnail, or
        // an empty string if that list is missing or empty.
        String thumbnail = "";
        if(asset.getMetadata() != null && asset.getMetadata().getImages() != null && asset.getMetadata().getImages().size() > 0) {
            thumbnail = asset.getMetadata().getImages().get(0);
        }
        return new ContentMedia(MediaType.VIDEO, asset.getUrl(), thumbnail);
    }

    private boolean isAssetACarouselVideo(CalendarItemAsset asset) {
        // This and the other type tests call equals on asset.getType(), so every asset is expected
        // to carry a non-null type string.
        return asset.getType().equals(PublishAssetType.MULTIMEDIA_CAROUSEL_ITEM_VIDEO.getType());
    }

    private boolean isAssetAVideo(CalendarItemAsset asset){
        return asset.getType().equals(PublishAssetType.VIDEO.getType()) || asset.getType().equals(PublishAssetType.STORY_VIDEO.getType());
    }

    private boolean isAssetAnImage(CalendarItemAsset asset){
        return asset.getType().equals(PublishAssetType.IMAGE.getType())
                || asset.getType().equals(PublishAssetType.LINK_CAROUSEL_ITEM.getType())
                || asset.getType().equals(PublishAssetType.MULTIMEDIA_CAROUSEL_ITEM_IMAGE.getType())
                || asset.getType().equals(PublishAssetType.STORY_IMAGE.getType());
    }

    @Override
    public FeedCardMediaType getMediaType() {
        // A story outranks everything: a story with carousel assets is still shown as STORY.
        if(mCalendarItem != null && mCalendarItem.isInstagramStory()) {
            return FeedCardMediaType.STORY;
        } else if (hasAssetMetadata()) {
            // A single carousel-related asset anywhere in the list makes the whole card a
            // CAROUSEL; with no assets, or none of those types, the card is MULTIMEDIA.
            for (CalendarItemAsset asset : mCalendarItem.getMeta().getAssets()) {
                if (isCarousel(asset)) {
                    return FeedCardMediaType.CAROUSEL;
                }
            }
        }

        return FeedCardMediaType.MULTIMEDIA;
    }

    private boolean hasAssetMetadata() {
        // True only when meta exists, has an asset list, and that list holds at least one asset.
        return mCalendarItem.getMeta() != null && mCalendarItem.getMeta().getAssets() != null && mCalendarItem.getMeta().getAssets().size() > 0;
    }

    private boolean isCarousel(CalendarItemAsset asset) {
        return asset.getType().equals(PublishAssetType.LINK_CAROUSEL.getType())
                || asset.getType().equals(PublishAssetType.LINK_CAROUSEL_ITEM.getType())
                || asset.getType().equals(PublishAssetType.MULTIMEDIA_CAROUSEL.getType())
                || asset.getType().equals(PublishAssetType.MULTIMEDIA_CAROUSEL_ITEM_IMAGE.getType())
                || asset.getType().equals(PublishAssetType.MULTIMEDIA_CAROUSEL_ITEM_VIDEO.getType());
    }

    @Override
    public List<? extends DisplayableUrlInterface> getDisplayableUrls() {
        return null;
    }

    @Override
    public List<? extends MentionInterface> getMentions() {
        return null;
    }

    @Override
    public String getPostDate() {
        // The displayed date is the item's scheduled start, formatted by DateHelper.getTime.
        return DateHelper.getTime(mCalendarItem.getStartDate());
    }

    @Override
    public int getNetworkIconImageResource() {
        return mCalendarItem.getNetworkType().getIcon();
    }

    @Override
    public String getContentHeaderText() {
        if(mCalendarItem != null && mCalendarItem.isInstagramStory()) {
            // Stories get an "expired" or a plain "story" header; every other item returns null,
            // so it has no header text.
            if(mCalendarItem.isExpiredInstagramStory()) {
                // Uses the application context, since the view model holds no view or activity.
                return SocialStudioApplication.getContext().getString(R.string.publish_calendar_story_expired);
            } else {
                return SocialStudioApplication.getContext().getString(R.string.publish_calendar_story);
            }
        }
        return null;
    }

    @Override
    public int getContentHeaderImageResource() {
        return 0;
    }

    @Override
    public int getHatAccentColor() {
        return mCalendarItem.getEntityType().getColorId();
    }

    @Override
    public int getHatTextColor() {
        // Only FAILED items show their hat text in the entity type's accent color; every other
        // type uses R.color.text_secondary, for example a NOTE hat has a colored accent and
        // secondary-colored text.
        if (mCalendarItem.getEntityType() == PublishConstants.EntityType.FAILED) {
            return mCalendarItem.getEntityType().getColorId();
        }
        return R.color.text_secondary;
    }

    @Override
    public String getHatText() {
        return mCalendarItem.getEntityType().getTypeName();
    }

    @Override
    public String getHatAvatarURL() {
        return null;
    }

    @Override
    public List<Long> getTopicIds() {
        return null;
    }

    @Override
    public List<Integer> getPantsImages() {
        List<Integer> images = new ArrayList<>();
        // Once meta is present, its attribute list is read without a null check, so it must be
        // non-null. Each attribute adds one image resource, in order.
        if (mCalendarItem.getMeta() != null && mCalendarItem.getMeta().getMetaAttributes().size() > 0) {
            for (CalendarItemMeta.CalendarItemMetaAttribute metaAttribute : mCalendarItem.getMeta().getMetaAttributes()) {
                images.add(metaAttribute.getImageResource());
            }
        }
        return images;
    }

    @Override
    public MentionNetworkType getMentionNetworkType() {
        // Converts the publish network type into the network type used by mention handling.
        return MentionNetworkType.fromPublishNetwork(mCalendarItem.getNetworkType());
    }

    @Override
    public FeedCardRatingType getRatingType() {
        return null;
    }

    @Override
    public Integer getRating() {
        return null;
    }

    @Override
    public Integer getRatingScale() {
        return null;
    }

    @Override
    public boolean isTaggedContent() {
        return false;
    }

    @Override
    public FeedCardViewModelInterface getQuoteTweetViewModel() {
        return null;
    }

    @Override
    public boolean isSelected() {
        // isSelected always returns false and setSelected ignores its argument, so selection is
        // never tracked on these cards.
        return false;
    }

    @Override
    public void setSelected(boolean selected) {

    }

    @Override
    public boolean isHidden() {
        return false;
    }
}
