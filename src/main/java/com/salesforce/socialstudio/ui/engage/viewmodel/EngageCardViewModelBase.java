package com.salesforce.socialstudio.ui.engage.viewmodel;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostEntityMedia;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostNetwork;
import com.salesforce.socialstudio.core.rest.models.engage.posts.helper.EngagePostSimpleWorkflow;
import com.salesforce.socialstudio.core.rest.models.engage.posts.helper.EngagePostWorkflowHelper;
import com.salesforce.socialstudio.core.utilities.HTMLTextHelper;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;
import com.salesforce.socialstudio.core.utilities.mention.MentionNetworkType;
import com.salesforce.socialstudio.ui.generic.feedcard.ContentMedia;
import com.salesforce.socialstudio.ui.generic.feedcard.DisplayableUrlInterface;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardMediaType;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardRatingType;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardViewModelInterface;
import com.salesforce.socialstudio.ui.generic.feedcard.MentionInterface;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This function is an adapter for the Engage models to the generic view model.
 * This will convert the engage fields to different fields.
 */
public class EngageCardViewModelBase implements FeedCardViewModelInterface
{
    /**
     * Character threshold for getSummaryPostContent. Content of this length or longer shows the
     * summary instead of the full text.
     */
    protected int SUMMARY_MAX_LENGTH = 400;
    protected EngagePost mPost;
    /**
     * UI selection state is kept on the view model, not on the post.
     */
    protected boolean selected;

    public EngageCardViewModelBase(EngagePost post)
    {
        mPost = post;
    }

    /**
     * Gets formatted author name.
     * If Post is private information, returns formatted name from private info object.
     * If Post is Engage InboundMessage Feed item and message is broad listening,
     * returns formatted name from author full name or author title and post title.
     * Otherwise, returns formatted name from  author full name or author title.
     *
     * @return formatted Feed Post Author's full name
     */
    @Override
    public String getAuthorName()
    {
        if (mPost.getPIIPostAuthor() != null)
        {
            // use the fetched private author information when present
            return mPost.getPIIPostAuthor().getName();
        }
        else if (mPost.getNetworkType().getMediaType().getIsBroadListening()
                && (mPost.getNetworkType().getMediaType() != EngagePostNetwork.MediaType.INSTAGRAM))
        {
            //return only full name or title plus title of the post for Broad Listening InboundMessages Feed Items
            if (mPost.getAuthor().getAuthorFullName() == null
                    || mPost.getAuthor().getAuthorFullName().equals(""))
            {
                // The author title stands in for an empty full name. For example, title "forum"
                // and post title "Thread" give "forum: Thread" before the font tags are recolored.
                return HTMLTextHelper.updateFontTagsToColor(mPost.getAuthor().getTitle() + ": " + mPost.getTitle(), HTMLTextHelper.getDefaultColor());
            }
            else
            {
                return HTMLTextHelper.updateFontTagsToColor(mPost.getAuthor().getAuthorFullName() + ": " + mPost.getTitle(), HTMLTextHelper.getDefaultColor());
            }
        }
        else
        {
            // The author full name might be null or empty, so return getTitle() instead.
            if (mPost.getAuthor().getAuthorFullName() != null && !mPost.getAuthor().getAuthorFullName().equals(""))
            {
                return mPost.getAuthor().getAuthorFullName();
            }
            else if (mPost.getAuthor().getTitle() != null && !mPost.getAuthor().getTitle().equals(""))
            {
                return mPost.getAuthor().getTitle();
            }
            else
            {
                // Used only when both full name and title are null or empty.
                return SocialStudioApplication.getContext().getString(R.string.engage_author_unknown_name);
            }
        }
    }

    @Override
    public String getAuthorHandle()
    {
        // Only broad listening posts show a handle: the host of the external link
        if (mPost.getNetworkType().getMediaType().getIsBroadListening())
        {
            // A missing or unparseable external link leaves the handle empty rather than failing
            // the card.
            try
            {
                return new URL(mPost.getExternalLink()).getHost();
            }
            catch (MalformedURLException ex)
            {
                // do nothing, show nothing
            }
        }
        return "";
    }

    /**
     * @return contents used in the summary view where the content might not be the whole post, but a summary of the post
     */
    @Override
    public String getSummaryPostContent()
    {
        if (mPost.getContent().length() >= SUMMARY_MAX_LENGTH)
        {
            return HTMLTextHelper.updateFontTagsToColor(mPost.getSummaryContent(), HTMLTextHelper.getDefaultColor());
        }
        else
        {
            return HTMLTextHelper.updateFontTagsToColor(mPost.getContent(), HTMLTextHelper.getDefaultColor());
        }
    }

    @Override
    public String getPostContent()
    {
        return HTMLTextHelper.updateFontTagsToColor(mPost.getContent(), HTMLTextHelper.getDefaultColor());
    }

    @Override
    public List<? extends MentionInterface> getMentions()
    {
        // Returns null, not an empty list, when the post has no entities.
        return mPost.getEntities() == null ? null : mPost.getEntities().getMentions();
    }

    /**
     * @return One collection of displayable urls, including both all urls and all media from entities.
     */
    @Override
    public List<? extends DisplayableUrlInterface> getDisplayableUrls()
    {
        // Returns null when there are no entities or when both urls and media are null. A list is
        // built only if at least one source exists.
        if (mPost.getEntities() != null && (mPost.getEntities().getUrls() != null || mPost.getEntities().getMedia() != null))
        {
            // Order is all urls first, then all media.
            List<DisplayableUrlInterface> displayableUrlInterfaces = new ArrayList<DisplayableUrlInterface>();

            if (mPost.getEntities().getUrls() != null)
            {
                displayableUrlInterfaces.addAll(mPost.getEntities().getUrls());
            }

            if (mPost.getEntities().getMedia() != null)
            {
                displayableUrlInterfaces.addAll(mPost.getEntities().getMedia());
            }

            return displayableUrlInterfaces;
        }
        else
        {
            return null;
        }
    }

    /**
     * @return A generic way to retrieve images/video(s) from engage postMetadata
     */
    @Override
    public List<ContentMedia> getMedia()
    {
        List<ContentMedia> mediaList = new ArrayList<ContentMedia>();

        // A carousel replaces the image and video lists entirely. Otherwise images come before
        // videos in the result.
        if (isMultimediaCarousel())
        {
            mediaList.addAll(getCarouselMedia());
        }
        else
        {
            // IMAGES
            if (hasImages())
            {
                mediaList.addAll(getImages());
            }

            // VIDEOS
            if (hasVideos())
            {
                mediaList.addAll(getVideos());
            }
        }

        return mediaList;
    }

    /**
     * @return A generic way to retrieve images/video(s) from engage postMetadata if the postMetadata is a multimedia carousel
     */
    private List<ContentMedia> getCarouselMedia()
    {
        List<ContentMedia> mediaList = new ArrayList<ContentMedia>();

        // Only IMAGE and VIDEO entity media are kept; any other type is skipped. For video, the
        // display URL goes in the same argument position getVideoContent uses for the thumbnail.
        if (mPost.getEntities() != null && mPost.getEntities().getMedia() != null && mPost.getEntities().getMedia().size() > 0)
        {
            for (EngagePostEntityMedia media : mPost.getEntities().getMedia())
            {
                if (media.getMediaType() == com.salesforce.socialstudio.ui.generic.MediaType.IMAGE)
                {
                    mediaList.add(new ContentMedia(com.salesforce.socialstudio.ui.generic.MediaType.IMAGE, media.getMediaUrl()));
                }
                else if (media.getMediaType() == com.salesforce.socialstudio.ui.generic.MediaType.VIDEO)
                {
                    mediaList.add(new ContentMedia(com.salesforce.socialstudio.ui.generic.MediaType.VIDEO, media.getMediaUrl(), media.getDisplayUrl()));
                }
            }
        }

        return mediaList;
    }

    /**
     *  @return A generic way to retrieve video(s) from engage postMetadata
     */
    private List<ContentMedia> getVideos()
    {
        List<ContentMedia> videoList = new ArrayList<ContentMedia>();

        // Thumbnail sources are tried in a fixed order: link image URLs when they are flagged as
        // video images, then dedicated video images, then no thumbnails.
        if (mPost.getMetadata().isImageURLsForVideo())
        {
            // videos from LINK POSTS
            videoList.addAll(getVideoContent(mPost.getMetadata().getLinkImageURLs(), mPost.getMetadata().getVideoURLs()));
        }
        else if (mPost.getMetadata().getVideoImages() != null && mPost.getMetadata().getVideoImages().size() > 0)
        {
            // videos WITH THUMBNAILS
            videoList.addAll(getVideoContent(mPost.getMetadata().getVideoImages(), mPost.getMetadata().getVideoURLs()));
        }
        else if (mPost.getMetadata().getVideoURLs() != null && mPost.getMetadata().getVideoURLs().size() > 0)
        {
            // videos WITHOUT THUMBNAILS
            videoList.addAll(getVideoContent(null, mPost.getMetadata().getVideoURLs()));
        }

        return videoList;
    }

    /**
     * Retrieve video contents out of the engage postMetadata
     */
    private List<ContentMedia> getVideoContent(List<String> imageURLs, List<String> videoURLs)
    {
        List<ContentMedia> videoList = new ArrayList<ContentMedia>();
        // Pairs thumbnails and videos by index. The loop runs once per thumbnail, or once if there
        // are none. For example, 2 thumbnails and 3 video URLs give 2 cards and drop the third
        // video. With no thumbnails, only the first video URL is used.
        for (int i = 0; i < (imageURLs != null && imageURLs.size() > 0 ? imageURLs.size() : 1); i++)
        {
            String imageURL = null;
            if (imageURLs != null && imageURLs.size() > i)
            {
                imageURL = imageURLs.get(i);
            }

            // A thumbnail without a matching non-null video URL at the same index adds nothing.
            if (videoURLs != null && videoURLs.size() > i && videoURLs.get(i) != null)
            {
                // Both YouTube network types become EXTERNALVIDEO; every other network becomes
                // VIDEO.
                if (mPost.getNetworkType().getMediaType() == EngagePostNetwork.MediaType.YOUTUBE
                        || mPost.getNetworkType().getMediaType() == EngagePostNetwork.MediaType.YOUTUBE_SOCIAL)
                {
                    videoList.add(new ContentMedia(com.salesforce.socialstudio.ui.generic.MediaType.EXTERNALVIDEO, videoURLs.get(i), imageURL));
                }
                else
                {
                    videoList.add(new ContentMedia(com.salesforce.socialstudio.ui.generic.MediaType.VIDEO, videoURLs.get(i), imageURL));
                }
            }
        }
        return videoList;
    }

    private boolean hasVideos()
    {
        // Guards getVideos, which reads getMetadata() without a null check.
        return mPost.getMetadata() != null && mPost.getMetadata().getVideoURLs() != null && mPost.getMetadata().getVideoURLs().size() > 0;
    }

    /**
     * @return A generic way to retrieve image(s) from engage postMetadata
     */
    private List<ContentMedia> getImages()
    {
        List<ContentMedia> imageList = new ArrayList<ContentMedia>();
        // Relies on hasImages() having confirmed non-null metadata first.
        for (String imageURL : mPost.getMetadata().getLinkImageURLs())
        {
            if (imageURL != null && !imageURL.equals("http://(null)"))
            {
                imageList.add(new ContentMedia(com.salesforce.socialstudio.ui.generic.MediaType.IMAGE, imageURL));
            }
        }

        return imageList;
    }

    private boolean hasImages()
    {
        // Image URLs already used as video thumbnails are not shown again as images. Twitter
        // direct messages never show images.
        return mPost.getMetadata() != null && mPost.getMetadata().getCountOfImageURLs() > 0
                && !mPost.getMetadata().isImageURLsForVideo() && !mPost.isTwitterDirectMessage();
    }

    private boolean isFacebookLinkPost()
    {
        return mPost.getNetworkType() != null && mPost.getNetworkType().getExtendedMediaType() == EngagePostNetwork.ExtendedMediaType.FACEBOOK_LINK_POST;
    }

    private boolean isMultimediaCarousel()
    {
        // Detected through the helper on the whole post rather than through getExtendedMediaType
        // directly.
        return mPost.getNetworkType() != null && EngagePostNetwork.ExtendedMediaType.getMentionMediaTypeFromEngagePost(mPost) == EngagePostNetwork.ExtendedMediaType.INSTAGRAM_CAROUSEL;
    }

    private boolean isLinkCarousel()
    {
        // A Facebook link post counts as a carousel only if it carries at least one entity media
        // item.
        return mPost.getNetworkType() != null
                    && mPost.getNetworkType().getExtendedMediaType() == EngagePostNetwork.ExtendedMediaType.FACEBOOK_LINK_POST
                    && mPost.getEntities() != null
                    && mPost.getEntities().getMedia() != null
                    && mPost.getEntities().getMedia().size() > 0;
    }

    @Override
    public FeedCardMediaType getMediaType() {
        // Instagram carousels take precedence. Facebook link posts without entity media, and all
        // other posts, fall back to MULTIMEDIA.
        if (isMultimediaCarousel())
        {
            return FeedCardMediaType.CAROUSEL;
        }
        else if (isFacebookLinkPost())
        {
            if (isLinkCarousel())
            {
                return FeedCardMediaType.CAROUSEL;
            }
            else
            {
                return FeedCardMediaType.MULTIMEDIA;
            }
        }
        else
        {
            return FeedCardMediaType.MULTIMEDIA;
        }
    }

    /**
     * @return formatted time + relative date string as posted
     */
    @Override
    public String getPostDate()
    {
        // Formatted relative to the current time at each call. Returns empty rather than null when
        // there is no harvest date.
        if (mPost.getHarvestDate() != null)
        {
            return SocialStudioDateConverter.getShortStringFromDate(Calendar.getInstance().getTime(), mPost.getHarvestDate());
        }
        else
        {
            return "";
        }
    }

    @Override
    public String getAvatarURL()
    {
        // Follows the same precedence as getAuthorName, so the private author's avatar wins when
        // present.
        if (mPost.getPIIPostAuthor() != null)
        {
            return mPost.getPIIPostAuthor().getAvatarURL();
        }
        else
        {
            return mPost.getAuthor().getAvatarURL();
        }
    }

    @Override
    public int getDefaultAvatarImageResource() {
        return R.drawable.avatar_large;
    }

    /**
     * @return The image resource ids for the network type icon in the lower right of the card
     */
    @Override
    public int getNetworkIconImageResource()
    {
        return mPost.getNetworkType().getMediaType().getDefaultNetworkIconResource();
    }

    /**
     * @return The image resource id for the drawable that indicates what kind of content this is (comment, reply, video, etc).  If 0, then just don't show the image.
     */
    @Override
    public int getContentHeaderImageResource()
    {
        // 0 means no icon is shown.
        int reference = 0;

        if (mPost != null && mPost.getNetworkType() != null)
        {
            // This branching must match getContentHeaderText so that icon and label describe the
            // same kind of content.
            if (mPost.getNetworkType().getMediaType() == EngagePostNetwork.MediaType.YOUTUBE)
            {
                // Media provider id "2" selects the video icon; any other or missing provider
                // selects the comment-reply icon.
                if (mPost.getMediaProvider() != null && "2".equals(mPost.getMediaProvider().getMediaProviderId()))
                {
                    reference = R.drawable.ico_feed_video;
                }
                else
                {
                    reference = R.drawable.ico_feed_comment_reply;
                }
            }
            else if (mPost.getNetworkType().getExtendedMediaType() != null)
            {
                reference = mPost.getNetworkType().getExtendedMediaType().getNetworkImageResourceId();
            }
        }

        return reference;
    }

    /**
     * @return The text that goes along with the content header image resource that indicates what kind of content this is (i.e. comment, reply, video, etc).  If the image is not present, then this is not present either.
     */
    @Override
    public String getContentHeaderText()
    {
        String contentHeaderText = null;

        if (mPost != null && mPost.getNetworkType() != null)
        {
           if (mPost.getNetworkType().getMediaType() == EngagePostNetwork.MediaType.YOUTUBE)
            {
                if (mPost.getMediaProvider() != null && "2".equals(mPost.getMediaProvider().getMediaProviderId()))
                {
                    contentHeaderText = SocialStudioApplication.getContext().getString(R.string.engage_post_video);
                }
                else
                {
                    contentHeaderText = SocialStudioApplication.getContext().getString(R.string.engage_post_comment);
                }
            }
            else if (mPost.getNetworkType().getExtendedMediaType() != null
                        && mPost.getNetworkType().getExtendedMediaType().getNetworkNameResourceId() != 0)
            {
                // The zero-id check above is needed because getString(0) throws
                // Resources.NotFoundException; the text stays null instead.
                contentHeaderText = SocialStudioApplication.getContext().getString(mPost.getNetworkType().getExtendedMediaType().getNetworkNameResourceId());
            }

        }

        return contentHeaderText;
    }

    /**
     * use this when we want to access just the accentcolor of the hat that is either in PositiveColor, NeutralColor or diferent by each hat type
     * @return hat accent color.
     */
    @Override
    public int getHatAccentColor()
    {
        // Stays 0 when the post has no priority, assignment or status.
        int accentColorRef = 0;

        // Get the resource reference to the attached priority, or the naked attachment if no priority is attached, or the naked status if no priority or assignment is attached
        EngagePostWorkflowHelper.Priority postWorkflowPriority = EngagePostWorkflowHelper.getMostRecentPriority(mPost);

        // Precedence is priority, then assignment, then status. A lower level is consulted only
        // when every higher one is absent.
        if (postWorkflowPriority != null)
        {
            if(postWorkflowPriority ==  EngagePostWorkflowHelper.Priority.LOW)
            {
                accentColorRef = R.color.default_positive_color;
            }
            else if(postWorkflowPriority ==  EngagePostWorkflowHelper.Priority.MEDIUM)
            {
                accentColorRef = R.color.medium_priority;
            }
            else
            {
                // Covers every priority other than LOW and MEDIUM.
                accentColorRef = R.color.default_negative_color;
            }
        }
        else
        {
            EngagePostSimpleWorkflow assignment = EngagePostWorkflowHelper.getMostRecentAssignment(mPost);
            if (assignment != null)
            {
                accentColorRef =  R.color.default_brand_color;
            }
            else
            {
                EngagePostSimpleWorkflow status = EngagePostWorkflowHelper.getMostRecentStatus(mPost);
                if (status != null)
                {   // If we have a status, then show the status.  The lack of text does not mean the lack of status - only takes precedence if there is no priority and no assignment
                    accentColorRef = R.color.text_secondary;
                }
            }
        }

        return accentColorRef;
    }

    @Override
    public String getHatAvatarURL() {
        return null; // this impementation doesn't return any URL for the avatar
    }

    @Override
    public int getHatTextColor() {
        return R.color.text_default; // returns the text color for this implementation
    }

    @Override
    public List<Integer> getPantsImages() {
        return null; // this impementation doesn't return any values
    }

    /**
     * @return the name of the most recent status, or null if there is none.
     */
    @Override
    public String getHatText()
    {
        String hatString = null;

        EngagePostSimpleWorkflow status = EngagePostWorkflowHelper.getMostRecentStatus(mPost);
        if (status != null)
        {
            hatString = status.getName();
        }

        return hatString;
    }

    /**
     * @return More info.  Currently holds only a quoted tweet
     */
    @Override
    public FeedCardViewModelInterface getQuoteTweetViewModel()
    {
        return mPost.getQuotedTweetViewModel();
    }

    @Override
    public boolean isHidden()
    {
        return EngagePostWorkflowHelper.getIsHidden(mPost);
    }

    @Override
    public Integer getRating() {
        if (mPost != null && mPost.getMetadata() != null)
        {
            // getRatingType already requires a positive score for FIVE_STARS, so this check only
            // repeats that rule.
            if (getRatingType() == FeedCardRatingType.FIVE_STARS)
            {
                if (mPost.getMetadata().getRatingScore() > 0)
                {
                    return new Integer(mPost.getMetadata().getRatingScore());
                }
            }
            else if (getRatingType() == FeedCardRatingType.BINARY_RECOMMENDATION)
            {
                // Maps to 1 for "positive" and -1 otherwise. getRatingType allows only "positive"
                // or "negative" here.
                return "positive".equals(mPost.getMetadata().getRatingRecommendation()) ? 1 : -1;
            }
        }

        return null;
    }

    @Override
    public Integer getRatingScale() {
        if (getRatingType() == FeedCardRatingType.FIVE_STARS)
        {
            return mPost.getMetadata().getRatingScale();
        }
        else if (getRatingType() == FeedCardRatingType.BINARY_RECOMMENDATION)
        {
            // Binary ratings use a scale of 1 to pair with the values 1 and -1 from getRating.
            return 1;
        }

        return null;
    }

    @Override
    public MentionNetworkType getMentionNetworkType() {
        return MentionNetworkType.fromEngageNetwork(mPost.getNetworkType().getMediaType());
    }

    @Override
    public FeedCardRatingType getRatingType() {
        if (mPost != null && mPost.getMetadata() != null)
        {
            // The recommendation is checked first, so a post with both a recommendation and a star
            // score is treated as binary.
            if ("positive".equals(mPost.getMetadata().getRatingRecommendation()) || "negative".equals(mPost.getMetadata().getRatingRecommendation()))
            {
                return FeedCardRatingType.BINARY_RECOMMENDATION;
            }
            else if (mPost.getMetadata().getRatingScore() > 0 && mPost.getMetadata().getRatingScale() > 0)
            {
                return FeedCardRatingType.FIVE_STARS;
            }
        }

        return FeedCardRatingType.NONE;
    }

    @Override
    public List<Long> getTopicIds() {
        return mPost != null ? mPost.getTopicIds() : null;
    }

    @Override
    public boolean isTaggedContent() {
        return mPost.getNetworkType().getExtendedMediaType() == EngagePostNetwork.ExtendedMediaType.INSTAGRAM_TAG;
    }

    @Override
    public boolean isVerifiedAccount() {
        return false; // this version doesn't have verified icon
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selectedValue) {
        this.selected = selectedValue;
    }
}
