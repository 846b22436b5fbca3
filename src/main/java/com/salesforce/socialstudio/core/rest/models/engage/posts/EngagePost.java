package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.engage.author.PostAuthor;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;
import com.salesforce.socialstudio.ui.engage.viewmodel.EngageCardViewModelBase;
import com.salesforce.socialstudio.ui.engage.viewmodel.EngageCardViewModelFacebook;
import com.salesforce.socialstudio.ui.engage.viewmodel.EngageCardViewModelTwitter;
import com.salesforce.socialstudio.ui.engage.viewmodel.EngageCardViewModelTwitterDirectMessage;
import com.salesforce.socialstudio.ui.engage.viewmodel.EngageCardViewModelTwitterQuoteTweet;
import com.salesforce.socialstudio.ui.engage.viewmodel.EngageCardViewModelTwitterRetweet;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardViewModelInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;
import org.parceler.Transient;

/**
 * The base post model used for Engage posts.
 *
 */
@Parcel
public class EngagePost implements Comparable<EngagePost> {

    /**
     * Parceler leaves this field out of parcels; after unparceling it is null and getNetworkType
     * rebuilds it from the media provider.
     */
    @Transient
    private EngagePostNetwork mNetworkType;

    /**
     * Java transient, so Gson skips it and no parcel property carries it. The cached card view
     * model is rebuilt lazily by getEngageCardViewModel after a post is parsed or unparceled.
     */
    private transient FeedCardViewModelInterface viewModelInterface;

    @SerializedName("id")
    private Long mPostId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("updated")
    private String mPublishedDateString;
    @SerializedName("externalId")
    private String mExternalPostId;
    @SerializedName("externalLink")
    private String mExternalLink;
    @SerializedName("sourceApplication")
    private String mSourceApplication;
    @SerializedName("content")
    private String mContent;
    @SerializedName("summaryContent")
    private String mSummaryContent;
    @SerializedName("harvestDate")
    private String mHarvestDateString;
    @SerializedName("languageId")
    private int mLanguageId;
    @SerializedName("language")
    private String mLanguage;
    @SerializedName("regionId")
    private int mRegionId;
    @SerializedName("region")
    private String mRegion;
    @SerializedName("postStatus")
    private int mPostStatus;
    @SerializedName("mediaProvider")
    private EngagePostMediaProvider mMediaProvider;
    @SerializedName("source")
    private EngagePostSource mSource;
    @SerializedName("author")
    private EngagePostAuthor mAuthor;
    @SerializedName("parentAuthor")
    private EngagePostAuthor mParentAuthor;
    @SerializedName("sentiment")
    private List<EngagePostSentiment> mSentiment;
    @SerializedName("parent")
    private EngagePost mParent;
    @SerializedName("workflow")
    private List<EngagePostWorkflow> mWorkflow;
    @SerializedName("postDynamics")
    private List<EngagePostDynamics> mPostDynamics;
    @SerializedName("metadata")
    private EngagePostMetaData mMetaData;
    @SerializedName("topics")
    private List<Long> mTopicIds;
    @SerializedName("sourceFilterMatches")
    private List<EngagePostSourceFilterMatches> mSourceFilterMatches;
    /**
     * This and mPublishedDate are filled lazily from their string fields by their getters. Parcels
     * carry the parsed Date, so a restored post does not reparse the string.
     */
    private Date mHarvestDate;
    private Date mPublishedDate;
    @SerializedName("entities")
    private EngagePostEntities mEntities;
    /**
     * This has no serialized name and is set only through setPIIPostAuthor or the parcel
     * constructor.
     */
    private PostAuthor mPIIPostAuthor;
    @SerializedName("managedAccountTypeId")
    private int mManagedAccountTypeId;

    /**
     * Each constant carries a fixed numeric type id, exposed by getTypeId, for comparison with
     * numeric account type ids.
     */
    public enum ManagedAccountType {
        //Type ids of managed accounts

        INSTAGRAM(10),
        INSTAGRAM_BUSINESS(12);

        private int mTypeId;

        ManagedAccountType(int typeId) {
            mTypeId = typeId;
        }

        public int getTypeId() {
            return mTypeId;
        }
    }

    /**
     * These strings are matched by exact equals against workflow names in
     * getActivityRelatedWorkflowItems through workflowNamesForActivity. Renaming one changes which
     * items reach the activity feed. BLOG_POST_STATUS is not in that list, so its items are always
     * left out.
     */
    public enum V2WorkflowEventName {

        STATUS("Engagement"),
        PRIORITY("Priority"),
        ASSIGNMENT("Assignment"),
        CLASSIFICATION("Classification"),
        POST_LABEL("Post Tag"),
        SENTIMENT("Sentiment"),
        POST_NOTE("Post Note"),
        BLOG_POST_STATUS("Blog Post Status");

        private String mEventName;

        V2WorkflowEventName(String eventName) {
            mEventName = eventName;
        }

        public String getEventName() {
            return mEventName;
        }

    }

    //these are used to filter workflow items related to the activity feed
    public static List<String> workflowNamesForActivity = Collections
            .unmodifiableList(Arrays.asList(V2WorkflowEventName.SENTIMENT.getEventName(),
                    V2WorkflowEventName.PRIORITY.getEventName(),
                    V2WorkflowEventName.STATUS.getEventName(),
                    V2WorkflowEventName.ASSIGNMENT.getEventName(),
                    V2WorkflowEventName.CLASSIFICATION.getEventName(),
                    V2WorkflowEventName.POST_NOTE.getEventName(),
                    V2WorkflowEventName.POST_LABEL.getEventName()));

    @ParcelConstructor
    EngagePost(
            @ParcelProperty("mPostId") Long postId,
            @ParcelProperty("mTitle") String title,
            @ParcelProperty("mPublishedDateString") String publishedDateString,
            @ParcelProperty("mExternalPostId") String externalPostId,
            @ParcelProperty("mExternalLink") String externalLink,
            @ParcelProperty("mSourceApplication") String sourceApplication,
            @ParcelProperty("mContent") String content,
            @ParcelProperty("mSummaryContent") String summaryContent,
            @ParcelProperty("mHarvestDateString") String harvestDateString,
            @ParcelProperty("mLanguageId") int languageId,
            @ParcelProperty("mLanguage") String language,
            @ParcelProperty("mRegionId") int regionId,
            @ParcelProperty("mRegion") String region,
            @ParcelProperty("mPostStatus") int postStatus,
            @ParcelProperty("mMediaProvider") EngagePostMediaProvider mediaProvider,
            @ParcelProperty("mSource") EngagePostSource source,
            @ParcelProperty("mAuthor") EngagePostAuthor author,
            @ParcelProperty("mParentAuthor") EngagePostAuthor parentAuthor,
            @ParcelProperty("mSentiment") List<EngagePostSentiment> sentiment,
            @ParcelProperty("mParent") EngagePost parent,
            @ParcelProperty("mWorkflow") List<EngagePostWorkflow> workflow,
            @ParcelProperty("mPostDynamics") List<EngagePostDynamics> postDynamics,
            @ParcelProperty("mMetaData") EngagePostMetaData metaData,
            @ParcelProperty("mTopicIds") List<Long> topicIds,
            @ParcelProperty("mSourceFilterMatches") List<EngagePostSourceFilterMatches> sourceFilterMatches,
            @ParcelProperty("mHarvestDate") Date harvestDate,
            @ParcelProperty("mPublishedDate") Date publishedDate,
            @ParcelProperty("mEntities") EngagePostEntities entities,
            @ParcelProperty("mPIIPostAuthor") PostAuthor piiPostAuthor,
            @ParcelProperty("mManagedAccountTypeId") int managedAccountTypeId
    ) {
        mPostId = postId;
        mTitle = title;
        mPublishedDateString = publishedDateString;
        mExternalPostId = externalPostId;
        mExternalLink = externalLink;
        mSourceApplication = sourceApplication;
        mContent = content;
        mSummaryContent = summaryContent;
        mHarvestDateString = harvestDateString;
        mLanguageId = languageId;
        mLanguage = language;
        mRegionId = regionId;
        mRegion = region;
        mPostStatus = postStatus;
        mMediaProvider = mediaProvider;
        mSource = source;
        mAuthor = author;
        mParentAuthor = parentAuthor;
        mSentiment = sentiment;
        mParent = parent;
        mWorkflow = workflow;
        mPostDynamics = postDynamics;
        mMetaData = metaData;
        mTopicIds = topicIds;
        mSourceFilterMatches = sourceFilterMatches;
        mHarvestDate = harvestDate;
        mPublishedDate = publishedDate;
        mEntities = entities;
        mPIIPostAuthor = piiPostAuthor;
        mManagedAccountTypeId = managedAccountTypeId;
        // This runs last, after mWorkflow is assigned. It sorts the passed list in place, so that
        // list must be modifiable and the caller sees it reordered.
        sortWorkflowByUpdatedDate();
    }

    /**
     * This puts workflow items newest first by updated date, the order addWorkflow relies on when
     * it inserts at the front. Every item needs a non-null updated date, or compare throws.
     * Collections.sort is stable, so items with equal dates keep their relative order.
     */
    private void sortWorkflowByUpdatedDate() {
        if (mWorkflow != null) {
            Collections.sort(mWorkflow, new Comparator<EngagePostWorkflow>() {
                @Override
                public int compare(EngagePostWorkflow lhs, EngagePostWorkflow rhs) {
                    // The arguments are reversed for descending order. For example, items updated
                    // at 10:00 and 12:00 end up with 12:00 first.
                    return rhs.getUpdatedDate().compareTo(lhs.getUpdatedDate());
                }
            });
        }
    }

    /**
     * The standard constructor for EngagePost object.  Only the post ID needs to be set.
     *
     * @param postId required globally unique ID for the post
     */
    public EngagePost(Long postId) {
        // All other fields stay at their defaults: references null and ints 0. Only getWorkflow
        // and the lazy date getters substitute values.
        mPostId = postId;
    }

    /**
     * Gets the {@link EngagePost}'s postId.
     *
     * @return the post id
     */
    @ParcelProperty("mPostId")
    public Long getPostId() {
        return mPostId;
    }

    /**
     * Gets the {@link EngagePost}'s title.
     *
     * @return the post title
     */
    @ParcelProperty("mTitle")
    public String getTitle() {
        return mTitle;
    }

    /**
     * Gets the {@link EngagePost}'s published Date String.
     *
     * @return the post published date string
     */
    @ParcelProperty("mPublishedDateString")
    public String getPublishedDateString() {
        return mPublishedDateString;
    }

    /**
     * Gets the {@link EngagePost}'s externalPostId.
     *
     * @return the post externalPostId
     */
    @ParcelProperty("mExternalPostId")
    public String getExternalPostId() {
        return mExternalPostId;
    }

    /**
     * Gets the {@link EngagePost}'s external link.
     *
     * @return the post external link
     */
    @ParcelProperty("mExternalLink")
    public String getExternalLink() {
        return mExternalLink;
    }

    /**
     * Gets the {@link EngagePost}'s sourceApplication.
     *
     * @return the post sourceApplication
     */
    @ParcelProperty("mSourceApplication")
    public String getSourceApplication() {
        return mSourceApplication;
    }

    /**
     * Gets the {@link EngagePost}'s content.
     *
     * @return the post content
     */
    @ParcelProperty("mContent")
    public String getContent() {
        return mContent;
    }

    /**
     * Gets the {@link EngagePost}'s summary content.
     *
     * @return the summary content
     */
    @ParcelProperty("mSummaryContent")
    public String getSummaryContent() {
        return mSummaryContent;
    }

    /**
     * Gets the {@link EngagePost}'s harvestDateString.
     *
     * @return the post harvestDateString
     */
    @ParcelProperty("mHarvestDateString")
    public String getHarvestDateString() {
        return mHarvestDateString;
    }

    /**
     * Gets the {@link EngagePost}'s languageId.
     *
     * @return the post languageId
     */
    @ParcelProperty("mLanguageId")
    public int getLanguageId() {
        return mLanguageId;
    }

    /**
     * Gets the {@link EngagePost}'s language.
     *
     * @return the post language
     */
    @ParcelProperty("mLanguage")
    public String getLanguage() {
        return mLanguage;
    }

    /**
     * Gets the {@link EngagePost}'s regionId.
     *
     * @return the post regionId
     */
    @ParcelProperty("mRegionId")
    public int getRegionId() {
        return mRegionId;
    }

    /**
     * Gets the {@link EngagePost}'s region.
     *
     * @return the post region
     */
    @ParcelProperty("mRegion")
    public String getRegion() {
        return mRegion;
    }

    /**
     * Gets the {@link EngagePost}'s postStatus.
     *
     * @return the post postStatus
     */
    @ParcelProperty("mPostStatus")
    public int getPostStatus() {
        return mPostStatus;
    }

    /**
     * Gets the {@link EngagePost}'s mediaProvider.
     *
     * @return the mediaProvider
     */
    @ParcelProperty("mMediaProvider")
    public EngagePostMediaProvider getMediaProvider() {
        return mMediaProvider;
    }

    /**
     * Gets the {@link EngagePost}'s source.
     *
     * @return the source
     */
    @ParcelProperty("mSource")
    public EngagePostSource getSource() {
        return mSource;
    }

    /**
     * Gets the {@link EngagePost}'s author.
     *
     * @return the author
     */
    @ParcelProperty("mAuthor")
    public EngagePostAuthor getAuthor() {
        return mAuthor;
    }

    /**
     * Gets the {@link EngagePost}'s parent author.
     *
     * @return the parent author
     */
    @ParcelProperty("mParentAuthor")
    public EngagePostAuthor getParentAuthor() {
        return mParentAuthor;
    }

    /**
     * Gets the {@link EngagePost}'s sentiment.
     *
     * @return the sentiment
     */
    @ParcelProperty("mSentiment")
    public List<EngagePostSentiment> getSentiment() {
        return mSentiment;
    }

    /**
     * Gets the {@link EngagePost}'s parent post.
     *
     * @return the parent post
     */
    @ParcelProperty("mParent")
    public EngagePost getParent() {
        return mParent;
    }

    /**
     * Gets the {@link EngagePost}'s workflow.
     *
     * @return the workflow
     */
    @ParcelProperty("mWorkflow")
    public List<EngagePostWorkflow> getWorkflow() {
        // This never returns null: it creates and keeps an empty list. Because the parcel writer
        // calls this getter, a null workflow is written as size 0 and comes back as an empty list.
        // The returned list is the live field, so callers' changes affect the post.
        if (mWorkflow == null) {
            mWorkflow = new ArrayList<>();
        }
        return mWorkflow;
    }

    /**
     * Gets the {@link EngagePost}'s postDynamics.
     *
     * @return the postDynamics
     */
    @ParcelProperty("mPostDynamics")
    public List<EngagePostDynamics> getPostDynamics() {
        return mPostDynamics;
    }

    /**
     * Gets the {@link EngagePost}'s metadata.
     *
     * @return the metadata
     */
    @ParcelProperty("mMetaData")
    public EngagePostMetaData getMetadata() {
        return mMetaData;
    }

    /**
     * Gets the {@link EngagePost}'s topicIds.
     *
     * @return the topicIds
     */
    @ParcelProperty("mTopicIds")
    public List<Long> getTopicIds() {
        return mTopicIds;
    }

    /**
     * Gets the {@link EngagePost}'s source filter matches.
     *
     * @return the source filter matches
     */
    @ParcelProperty("mSourceFilterMatches")
    public List<EngagePostSourceFilterMatches> getSourceFilterMatches() {
        return mSourceFilterMatches;
    }

    /**
     * Gets the {@link EngagePost}'s harvestDate
     *
     * @return the date which the post was harvested
     */
    @ParcelProperty("mHarvestDate")
    public Date getHarvestDate() {
        // The parsed date is cached after the first call. If parsing yields null, the next call
        // tries again.
        if (mHarvestDate == null) {
            mHarvestDate = SocialStudioDateConverter.getDateFromString(mHarvestDateString,
                    SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_ENGAGE_POST);
        }
        return mHarvestDate;
    }

    /**
     * Gets the {@link EngagePost}'s publishedDate
     *
     * @return the date which the post was updated
     */
    @ParcelProperty("mPublishedDate")
    public Date getPublishedDate() {
        // This has the same lazy parse and cache as getHarvestDate, built from the string mapped
        // to "updated".
        if (mPublishedDate == null) {
            mPublishedDate = SocialStudioDateConverter.getDateFromString(mPublishedDateString,
                    SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_ENGAGE_POST);
        }
        return mPublishedDate;
    }

    /**
     * Gets the {@link EngagePost}'s postEntities
     *
     * @return a set of post entities
     */
    @ParcelProperty("mEntities")
    public EngagePostEntities getEntities() {
        return mEntities;
    }

    /**
     * Gets the {@link EngagePost}'s piiPostAuthor
     *
     * @return the piiPostAuthor
     */
    @ParcelProperty("mPIIPostAuthor")
    public PostAuthor getPIIPostAuthor() {
        return mPIIPostAuthor;
    }

    /**
     * Gets the {@link EngagePost}'s mManagedAccountTypeId
     *
     * @return the managedAccountTypeId
     */
    @ParcelProperty("mManagedAccountTypeId")
    public int getManagedAccountTypeId() {
        return mManagedAccountTypeId;
    }

    public void setPIIPostAuthor(PostAuthor piiPostAuthor) {
        mPIIPostAuthor = piiPostAuthor;
    }

    /**
     * This is reverse order by post id, so higher ids sort first. For example, ids 5 and 9 order
     * as 9, then 5. Both posts need non-null ids.
     */
    @Override
    public int compareTo(EngagePost otherPost) {
        return otherPost.getPostId().compareTo(mPostId);
    }

    /**
     * Two posts are equal by post id only when the argument's class is exactly EngagePost. Any
     * other argument, including a subclass, falls back to Object identity. When the id comparison
     * applies, this post's id must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        boolean ret = super.equals(o);
        if (o != null && o.getClass() == EngagePost.class) {
            EngagePost post = (EngagePost) o;
            ret = mPostId.equals(post.getPostId());
        }
        return ret;
    }

    @Override
    public int hashCode() {
        return mPostId != null ? mPostId.hashCode() : 0;
    }

    /**
     * The result is cached once a media provider exists. Without one this returns null and
     * recomputes on every call. The is* checks and getEngageCardViewModel dereference the result,
     * so they need a media provider.
     */
    public EngagePostNetwork getNetworkType() {
        if (mNetworkType == null) {
            String extendedMediaTypeId = null;
            // The extended media type is optional, and its id is passed as null when it is absent.
            if (getMediaProvider() != null && getMediaProvider().getExtendedMediaType() != null) {
                extendedMediaTypeId = getMediaProvider().getExtendedMediaType().getExtendedMediaTypeId();
            }
            if (getMediaProvider() != null) {
                mNetworkType = new EngagePostNetwork(getMediaProvider().getMediaTypeId(), extendedMediaTypeId, getMediaProvider().getMediaProviderId());
            }
        }
        return mNetworkType;
    }

    /**
     * Adds a workflow item to the list of workflow items for this post.
     * If the item is new, it will be added to the front of the list since
     * the workflow list is reverse chronologically sorted.
     *
     * @param item the workflow item to add.
     * @return true if the workflow was successfully added, false otherwise
     */
    public boolean addWorkflow(EngagePostWorkflow item) {
        // Returns false for a null item or one already present by equals, and true only when the
        // item was inserted.
        boolean ret = false;

        if (item != null) {
            boolean isNewItem = true;
            for (EngagePostWorkflow workflow : getWorkflow()) {
                if (workflow.equals(item)) {
                    isNewItem = false;
                    break;
                }
            }

            if (isNewItem) {
                ret = true;
                if (mWorkflow == null) {
                    mWorkflow = new ArrayList<>();
                }
                // The item goes to the front without re-sorting, so the list stays newest first
                // only if the added item is newer than every existing one.
                mWorkflow.add(0, item);
            }
        }

        return ret;
    }

    /**
     * There is no duplicate or null check here; every call inserts at index 0, so the latest
     * addition comes first.
     */
    public void addSentiment(EngagePostSentiment item) {
        if (mSentiment == null) {
            mSentiment = new ArrayList<>();
        }
        mSentiment.add(0, item);
    }

    /**
     * Get the EngageCardViewModel for UI rendering, lazily generated if it is null
     *
     * @return the card view model for this post
     */
    public FeedCardViewModelInterface getEngageCardViewModel() {
        // Order matters: a retweet is also a Twitter post, so it must be tested before the plain
        // Twitter case. The view model is cached, so later changes to the post do not switch its
        // card type.
        if (viewModelInterface == null) {
            if (isRetweet()) {
                viewModelInterface = new EngageCardViewModelTwitterRetweet(this);
            } else if (isTwitterDirectMessage()) {
                viewModelInterface = new EngageCardViewModelTwitterDirectMessage(this);
            } else if (getNetworkType().getMediaType() == EngagePostNetwork.MediaType.TWITTER) {
                viewModelInterface = new EngageCardViewModelTwitter(this);
            } else if (getNetworkType().getMediaType() == EngagePostNetwork.MediaType.FACEBOOK) {
                viewModelInterface = new EngageCardViewModelFacebook(this);
            } else {
                viewModelInterface = new EngageCardViewModelBase(this);
            }
        }

        return viewModelInterface;
    }

    /**
     * Get the quoted tweet view model if applicable
     *
     * @return the quoted tweet view model, or null if this post is not a quote tweet
     */
    public FeedCardViewModelInterface getQuotedTweetViewModel() {
        // A new view model is built on every call, not cached.
        if (isQuoteTweet()) {
            return new EngageCardViewModelTwitterQuoteTweet(this);
        }
        return null;
    }

    /**
     * Only the Twitter media type and a parent author are checked; mParent is not consulted.
     */
    public boolean isRetweet() {
        //check network type, retweet requires parent author
        return getNetworkType().getMediaType() == EngagePostNetwork.MediaType.TWITTER
                && mParentAuthor != null;
    }

    /**
     * This requires a parent with an id, content, and an author that has a full name or title. A
     * post can satisfy both this and isRetweet.
     */
    public boolean isQuoteTweet() {
        return (getNetworkType().getMediaType() == EngagePostNetwork.MediaType.TWITTER) &&
                mParent != null && mParent.getPostId() != null &&
                mParent.getContent() != null &&
                mParent.getAuthor() != null &&
                (mParent.getAuthor().getAuthorFullName() != null || mParent.getAuthor().getTitle() != null);
    }

    public boolean isLinkedInComment() {
        return getNetworkType().getMediaType() == EngagePostNetwork.MediaType.LINKEDIN
                && getNetworkType().getExtendedMediaType() == EngagePostNetwork.ExtendedMediaType.LINKEDIN_COMMENT;
    }

    /**
     * Any of the three direct message extended types qualifies, whatever the media type.
     */
    public boolean isTwitterDirectMessage() {
        return getNetworkType().getExtendedMediaType() == EngagePostNetwork.ExtendedMediaType.TWITTER_DIRECT_MESSAGE ||
                getNetworkType().getExtendedMediaType() == EngagePostNetwork.ExtendedMediaType.TWITTER_INBOUND_DIRECT_MESSAGE ||
                getNetworkType().getExtendedMediaType() == EngagePostNetwork.ExtendedMediaType.TWITTER_OUTBOUND_DIRECT_MESSAGE;
    }

    /**
     * Gets a list of {@link EngagePostWorkflow}s if they are workflow events relevant to the Activity feed cards
     *
     * @return list of {@link EngagePostWorkflow}
     */
    public List<EngagePostWorkflow> getActivityRelatedWorkflowItems() {
        // This always returns a new list, empty when mWorkflow is null, and it does not create
        // mWorkflow. Items keep the order of mWorkflow.
        List<EngagePostWorkflow> activityWorkflowItems = new ArrayList<>();

        if (mWorkflow != null) {
            for (EngagePostWorkflow workflow : mWorkflow) {
                if (workflowNamesForActivity.contains(workflow.getWorkflowName())) {
                    activityWorkflowItems.add(workflow);
                }
            }
        }

        return activityWorkflowItems;
    }

    /**
     * Both scale and score must be positive. For example, scale 5 with score 0 is not a rating.
     */
    public boolean isRating() {
        return mMetaData != null && mMetaData.getRatingScale() > 0 && mMetaData.getRatingScore() > 0;
    }

}
