/*
 * Presents a PublishPost, optionally with its calendar item and post cases, through the feed-card
 * view-model interface, so a publish post can be drawn as a feed card. The author name, handle and
 * avatar come from the first target's network asset. The media list comes from classifying each
 * asset by its type string. The hat text and accent color come from getEntityType, which checks
 * status codes, flags, the first post case and dates in a fixed priority order. Rating, quote,
 * topic and selection members return constant false, zero or null values. The methods shown only
 * read the fields and never change them.
 */
package com.salesforce.socialstudio.ui.publish;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAsset;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetType;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItem;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget;
import com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase;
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

public class PublishPostInspectorViewModel implements FeedCardViewModelInterface {
    /**
     * This must be non-null: almost every method dereferences it without a check.
     */
    protected PublishPost mPost;
    /**
     * Only the first case is consulted, by isRejected; a null or empty list means the post is not
     * rejected.
     */
    protected List<PublishPostCase> mPostCases;
    protected PublishAsset mAsset;
    /**
     * This is null when the single-argument constructor is used. It supplies the date for
     * ALL_DARK_PUBLISHED posts and the Instagram story header.
     */
    protected CalendarItem mCalendarItem;

    /**
     * Create PublishPostInspectorViewModel
     * @param post - post associated with the view model
     */
    public PublishPostInspectorViewModel(PublishPost post) {
        // With no calendar item and no cases, getPostDate falls back to the scheduled date,
        // getContentHeaderText returns null and isRejected is false.
        mPost = post;
        mCalendarItem = null;
        mPostCases = null;
    }

    /**
     * Create PublishPostInspectorViewModel
     * @param calendarItem - calendar item associated with the view model
     * @param post - post associated with the view model
     * @param postCases - postCases associated with the view model
     */
    public PublishPostInspectorViewModel(CalendarItem calendarItem, PublishPost post, List<PublishPostCase> postCases) {
        mPost = post;
        mCalendarItem = calendarItem;
        mPostCases = postCases;
    }


    /**
     * Selection is not tracked. setSelected ignores its argument, so this always reports false.
     */
    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
    }

    @Override
    public String getAuthorName() {
        // Only the first target is used. An empty or null target list, or a missing network asset,
        // gives an empty string rather than null. The handle and avatar getters below follow the
        // same rule.
        if (mPost.getTargets() != null && mPost.getTargets().size() > 0 && mPost.getTargets().get(0).getNetworkAsset() != null) {
            return mPost.getTargets().get(0).getNetworkAsset().getName();
        }
        return "";
    }

    @Override
    public String getAuthorHandle() {
        if (mPost.getTargets() != null && mPost.getTargets().size() > 0 && mPost.getTargets().get(0).getNetworkAsset() != null) {
            return mPost.getTargets().get(0).getNetworkAsset().getUserName();
        }
        return "";
    }

    @Override
    public boolean isVerifiedAccount() {
        return false;
    }

    @Override
    public List<? extends DisplayableUrlInterface> getDisplayableUrls() {
        return null;
    }

    @Override
    public String getSummaryPostContent() {
        return mPost.getMessage();
    }

    @Override
    public String getPostContent() {
        return mPost.getMessage();
    }

    /**
     * This is true only when the status code equals 202 as written, the metadata is non-empty, the
     * network type is Facebook, and some entry has the SCHEDULED_TO_FACEBOOK key with a non-null
     * value. The content of that value is not inspected.
     */
    public boolean isScheduledToFacebook() {
        if (mPost.getMetadata() != null && mPost.getStatus() == 202
                && mPost.getMetadata().size() > 0 && mPost.getNetworkType() == PublishConstants.NetworkType.FACEBOOK) {
            for (PublishPostMetadata metadata : mPost.getMetadata()) {
                if (metadata != null && metadata.getKey() != null && metadata.getKey().equals(PublishPostMetadata.KeyType.SCHEDULED_TO_FACEBOOK.getType())
                        && metadata.getValue() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List<? extends MentionInterface> getMentions() {
        // Mentions are read only for Facebook posts. The method returns the first metadata entry
        // whose key is MENTIONS and whose mention list is non-empty. If there is none, it returns
        // null, not an empty list.
        if (mPost.getMetadata() != null && mPost.getMetadata().size() > 0 && mPost.getNetworkType() == PublishConstants.NetworkType.FACEBOOK) {
            for (PublishPostMetadata metadata : mPost.getMetadata()) {
                if (metadata != null && metadata.getKey() != null && metadata.getKey().equals(PublishPostMetadata.KeyType.MENTIONS.getType())
                        && metadata.getValue() != null && metadata.getValue().getValueMentionsList() != null
                        && metadata.getValue().getValueMentionsList().size() > 0) {
                    return metadata.getValue().getValueMentionsList();
                }
            }
        }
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
    public FeedCardRatingType getRatingType() {
        return null;
    }

    @Override
    public List<ContentMedia> getMedia() {
        // Asset order is kept. The checks run image, then video, then carousel video, so each
        // asset yields at most one entry. Types that match none of them, such as the LINK_CAROUSEL
        // and MULTIMEDIA_CAROUSEL containers, are skipped. With no assets, the list is empty, not
        // null.
        List<ContentMedia> contentList = new ArrayList<>();
        if(mPost.getAssets() != null && mPost.getAssets().size() > 0){
            for(PublishAsset asset : mPost.getAssets()){
                if(isImage(asset)){
                    contentList.add(getImage(asset));
                }else if(isVideo(asset)){
                    contentList.add(getVideo(asset));
                }else if(isVideoCarouselItem(asset)) {
                    contentList.add(getVideoCarousel(asset));
                }
            }
        }

        return contentList;
    }

    private ContentMedia getImage(PublishAsset asset){
        return new ContentMedia(MediaType.IMAGE, asset.getUrl());
    }

    /**
     * A carousel video's thumbnail is the first image in its metadata. If there is none, it is an
     * empty string, never null.
     */
    private ContentMedia getVideoCarousel(PublishAsset asset){
        String thumbnailUrl="";
        if (asset.getMetadata() != null && asset.getMetadata().getImages() != null && asset.getMetadata().getImages().size() > 0){
           thumbnailUrl = asset.getMetadata().getImages().get(0);
        }
        return new ContentMedia(MediaType.VIDEO, asset.getUrl(), thumbnailUrl);
    }

    private ContentMedia getVideo(PublishAsset asset){
        String thumbnailUrl="";
        if (asset.getMetadata() != null && asset.getMetadata().getThumbnailUrl() != null){
            thumbnailUrl = asset.getMetadata().getThumbnailUrl();
        }
        return new ContentMedia(MediaType.VIDEO, asset.getUrl(), thumbnailUrl);
    }

    private boolean isVideoCarouselItem(PublishAsset asset) {
        return asset.getType().equals(PublishAssetType.MULTIMEDIA_CAROUSEL_ITEM_VIDEO.getType());
    }

    private boolean isVideo(PublishAsset asset) {
        // Story videos are shown as plain videos, with the thumbnail taken from
        // metadata.getThumbnailUrl().
        return asset.getType().equals(PublishAssetType.VIDEO.getType()) || asset.getType().equals(PublishAssetType.STORY_VIDEO.getType());
    }

    private boolean isImage(PublishAsset asset) {
        // A link-carousel item counts as an image here, so it is displayed through its URL like
        // any other picture.
        return asset.getType().equals(PublishAssetType.IMAGE.getType())
                || asset.getType().equals(PublishAssetType.LINK_CAROUSEL_ITEM.getType())
                || asset.getType().equals(PublishAssetType.MULTIMEDIA_CAROUSEL_ITEM_IMAGE.getType())
                || asset.getType().equals(PublishAssetType.STORY_IMAGE.getType());
    }

    @Override
    public FeedCardMediaType getMediaType() {
        // One carousel asset or carousel item anywhere in the list makes the whole card CAROUSEL.
        // Posts with no assets, or with only plain media, are MULTIMEDIA.
        if (mPost.getAssets() != null && mPost.getAssets().size() > 0) {
            for (PublishAsset asset : mPost.getAssets()) {
                if(isCarousel(asset)){
                    return FeedCardMediaType.CAROUSEL;
                }
            }
        }
        return FeedCardMediaType.MULTIMEDIA;
    }

    private boolean isCarousel(PublishAsset asset){
        return asset.getType().equals(PublishAssetType.LINK_CAROUSEL.getType())
                || asset.getType().equals(PublishAssetType.LINK_CAROUSEL_ITEM.getType())
                || asset.getType().equals(PublishAssetType.MULTIMEDIA_CAROUSEL.getType())
                || asset.getType().equals(PublishAssetType.MULTIMEDIA_CAROUSEL_ITEM_IMAGE.getType())
                || asset.getType().equals(PublishAssetType.MULTIMEDIA_CAROUSEL_ITEM_VIDEO.getType());
    }

    @Override
    public FeedCardViewModelInterface getQuoteTweetViewModel() {
        return null;
    }

    @Override
    public String getPostDate() {
        // An ALL_DARK_PUBLISHED post that has a calendar item shows the calendar start date. Every
        // other post, including ALL_DARK_PUBLISHED without a calendar item, shows its scheduled
        // date. getPostDateText applies the same choice with the short date format.
        if (mPost.getStatus() == PublishPost.PublishPostStatus.ALL_DARK_PUBLISHED.getStatusId() && mCalendarItem != null) {
            return DateHelper.getTime(mCalendarItem.getStartDate());
        } else {
            return DateHelper.getTime(mPost.getScheduledDate());
        }
    }

    @Override
    public List<Integer> getPantsImages() {
        return null;
    }

    @Override
    public String getAvatarURL() {
        if (mPost.getTargets() != null && mPost.getTargets().size() > 0 && mPost.getTargets().get(0).getNetworkAsset() != null) {
            return mPost.getTargets().get(0).getNetworkAsset().getPageLogo();
        }
        return "";
    }

    @Override
    public int getNetworkIconImageResource() {
        // The post's own network type is preferred. If it is UNKNOWN, the first target's network
        // asset is used, but only when that asset has a non-null provider. When neither applies, 0
        // means no icon resource.
        if (mPost.getNetworkType() != PublishConstants.NetworkType.UNKNOWN) {
            return mPost.getNetworkType().getIcon();
        } else if (mPost.getTargets() != null && mPost.getTargets().size() > 0 && mPost.getTargets().get(0).getNetworkAsset() != null
                && mPost.getTargets().get(0).getNetworkAsset().getProvider() != null) {
            return mPost.getTargets().get(0).getNetworkAsset().getNetworkType().getIcon();
        } else {
            return 0;
        }
    }

    @Override
    public String getContentHeaderText() {
        // A header is shown only for Instagram story calendar items, with separate text for
        // expired and current stories. Every other post, and any view model without a calendar
        // item, gets null.
        if (mCalendarItem != null && mCalendarItem.isInstagramStory()) {
            if (mCalendarItem.isExpiredInstagramStory()) {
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
    public int getDefaultAvatarImageResource() {
        return R.drawable.avatar_large;
    }

    @Override
    public int getHatAccentColor() {
        // The accent color follows the same classification as the hat text, so each entity type
        // has a single color.
        return getEntityType().getColorId();
    }

    @Override
    public int getHatTextColor() {
        // Only the failed flag is checked, not getEntityType. A FAILED_TOTAL status with the flag
        // unset therefore colors the accent but leaves the text secondary.
        if (mPost.getIsFailed()) {
            return PublishConstants.EntityType.FAILED.getColorId();
        } else {
            return R.color.text_secondary;
        }
    }

    @Override
    public String getHatAvatarURL() {
        return null;
    }

    @Override
    public String getHatText() {
        // The two Instagram acknowledgement states show only their type name, and a rejected post
        // shows a fixed localized label. Otherwise, for example, a SCHEDULED post with a scheduled
        // date fills the template with the SCHEDULED type name and that date's short form. If the
        // short date is null or empty, only the type name is shown.
        PublishConstants.EntityType entityType = getEntityType();
        if (entityType.equals(PublishConstants.EntityType.INSTA_ACKNOWLEDGED) || entityType.equals(PublishConstants.EntityType.INSTA_DECLINED)) {
            return entityType.getTypeName();
        } else if (entityType.equals(PublishConstants.EntityType.REJECTED)) {
            return SocialStudioApplication.getContext().getString(R.string.publish_calendar_rejected);
        }
        else if (getPostDateText() == null || getPostDateText().equals("")) {
            return getEntityType().getTypeName();
        } else {
            return String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_published_on_date), getEntityType().getTypeName(), getPostDateText());
        }
    }

    @Override
    public List<Long> getTopicIds() {
        return null;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public MentionNetworkType getMentionNetworkType() {
        // The mention network is derived from the post's publish network type, so it matches the
        // network used by getMentions.
        return MentionNetworkType.fromPublishNetwork(mPost.getNetworkType());
    }

    @Override
    public boolean isTaggedContent() {
        return false;
    }

    public void setPublishCase() {
    }

    /**
     * The date source is the same as in getPostDate, but in short form. Only getHatText uses it.
     */
    private String getPostDateText() {
        if (mPost.getStatus() == PublishPost.PublishPostStatus.ALL_DARK_PUBLISHED.getStatusId() && mCalendarItem != null) {
            return DateHelper.getShortDate(mCalendarItem.getStartDate());
        } else {
            return DateHelper.getShortDate(mPost.getScheduledDate());
        }
    }

    private boolean isRejected() {
        // Only the first post case decides. Its status string must equal the REJECTED status name.
        return mPostCases != null && mPostCases.size() > 0 && mPostCases.get(0).getStatus().equals(PublishPostCase.CaseStatus.REJECTED.getStatusName());
    }

    /**
     * Order matters. The FAILED_TOTAL and processing status codes win over every flag, and
     * Facebook scheduling is checked before the posted flag. A posted post is then split by its
     * status code. After that come the failed flag, approval required, rejection and draft. For
     * example, a posted post with status ALL_DARK_PUBLISHED becomes UNPUBLISHED, not PUBLISHED.
     */
    private PublishConstants.EntityType getEntityType() {
        if (mPost.getStatus() == PublishPost.PublishPostStatus.FAILED_TOTAL.getStatusId()) {
            return PublishConstants.EntityType.FAILED;
        } else if (mPost.getStatus() == PublishPost.PublishPostStatus.PUBLISHED_WAITING_PROCESSING.getStatusId()) {
            return PublishConstants.EntityType.PROCESSING;
        } else if (isScheduledToFacebook()) {
            return PublishConstants.EntityType.SCHEDULED_TO_FACEBOOK;
        } else if (mPost.getIsPosted()) {
            if (mPost.getStatus() == PublishPost.PublishPostStatus.ALL_DARK_PUBLISHED.getStatusId()) {
                return PublishConstants.EntityType.UNPUBLISHED;
            } else if (mPost.getStatus() == PublishPost.PublishPostStatus.STATUS_MOBILE_PUBLISH_REQUESTS_SENT.getStatusId()) {
                return PublishConstants.EntityType.INSTA_SENT;
            } else if (mPost.getStatus() == PublishPost.PublishPostStatus.STATUS_MOBILE_PUBLISH_REQUESTS_ACKNOWLEDGED.getStatusId()) {
                return PublishConstants.EntityType.INSTA_ACKNOWLEDGED;
            } else if (mPost.getStatus() == PublishPost.PublishPostStatus.STATUS_MOBILE_PUBLISH_REQUESTS_DECLINED.getStatusId()) {
                return PublishConstants.EntityType.INSTA_DECLINED;
            } else {
                return PublishConstants.EntityType.PUBLISHED;
            }
        } else if (mPost.getIsFailed()) {
            return PublishConstants.EntityType.FAILED;
        } else if (mPost.getStatus() == PublishPost.PublishPostStatus.APPROVAL_REQUIRED.getStatusId()) {
            return PublishConstants.EntityType.PENDING_APPROVAL;
        } else if (isRejected()) {
            return PublishConstants.EntityType.REJECTED;
        } else if (mPost.getIsDraft()) {
            return PublishConstants.EntityType.DRAFT;
        } else if (mPost.getCreatedDate() != null && mPost.getScheduledDate() != null && mPost.getCreatedDate().compareTo(mPost.getScheduledDate()) > -1) {
            return PublishConstants.EntityType.PROCESSING;
        } else {
            return PublishConstants.EntityType.SCHEDULED;
        }
    }
}
