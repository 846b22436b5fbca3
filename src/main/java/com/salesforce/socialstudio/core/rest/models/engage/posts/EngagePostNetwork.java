/*
 * Classifies a post's source network with two enums: a broad MediaType and a specific
 * ExtendedMediaType, where each ExtendedMediaType names the MediaType it belongs to. The
 * three-argument constructor resolves the pair from raw IDs. It tries the provider and extended
 * IDs against the ExtendedMediaType table and falls back to the numeric MediaType IDs. The
 * package-private constructor takes an already resolved pair for Parceler. Both enums carry
 * Android drawable and string resource IDs along with the numeric IDs used for matching.
 * getMentionMediaTypeFromEngagePost picks the ExtendedMediaType to use for an EngagePost, taking
 * Instagram mention types from the post's metadata.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.salesforce.socialstudio.R;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * Network information for the given EngagePost
 */
@Parcel
public class EngagePostNetwork {
    /**
     * Every path of the three-argument constructor sets this, at worst to MediaType.UNKNOWN. The
     * Parceler constructor stores whatever it is given, including null.
     */
    private MediaType mMediaType;
    /**
     * Stays null when the ID lookup matched only a MediaType or matched nothing, so callers of
     * getExtendedMediaType must allow for null.
     */
    private ExtendedMediaType mExtendedMediaType;

    /**
     * Performs no lookup. The ParcelProperty names tie each argument to the getter with the same
     * name, which Parceler uses to pair them.
     */
    @ParcelConstructor
    EngagePostNetwork(@ParcelProperty("mMediaType") MediaType mediaType,
                      @ParcelProperty("mExtendedMediaType") ExtendedMediaType extendedMediaType) {
        this.mMediaType = mediaType;
        this.mExtendedMediaType = extendedMediaType;
    }

    /**
     * mediaProviderId is checked first, then extendedMediaTypeId, then mediaTypeId.
     */
    public EngagePostNetwork(int mediaTypeId, String extendedMediaTypeId, String mediaProviderId) {
        // first cycle through the ExtendedMediaType constants to see if we can pick up on it using the mediaProviderId
        if (mediaProviderId != null && !mediaProviderId.equals("0")) {
            // The first constant in declaration order with a matching provider ID wins. For
            // example "955" picks FACEBOOK_UNPUBLISHED_POST and sets the MediaType to FACEBOOK.
            // Every constant without an explicit provider ID holds 0, so without the "0" guard
            // above, "0" would return UNKNOWN and skip the later checks.
            for (ExtendedMediaType curExtendedMediaType : ExtendedMediaType.values()) {
                // The comparison is between decimal strings, so a padded value such as "0955" or "
                // 955" does not match.
                if (Integer.toString(curExtendedMediaType.getMediaProviderId()).equals(mediaProviderId)) {
                    this.mExtendedMediaType = curExtendedMediaType;
                    this.mMediaType = curExtendedMediaType.getMediaType();
                    return;
                }
            }
        }

        // now cycle through the ExtendedMediaType constants to see if we can pick up on it using the extendedMediaTypeId
        if (extendedMediaTypeId != null) {
            for (ExtendedMediaType curExtendedMediaType : ExtendedMediaType.values()) {
                // Several constants share an extended ID, and declaration order decides which one
                // wins. "8" yields FACEBOOK_POST rather than FACEBOOK_LINK_POST, and "30" yields
                // FACEBOOK_UNPUBLISHED_POST. Unlike the provider ID, "0" is not skipped here: it
                // matches UNKNOWN and ends the lookup with MediaType.UNKNOWN.
                if (Integer.toString(curExtendedMediaType.getExtendedMediaTypeId()).equals(extendedMediaTypeId)) {
                    this.mExtendedMediaType = curExtendedMediaType;
                    this.mMediaType = curExtendedMediaType.getMediaType();
                    return;
                }
            }
        }

        // now cycle through the MediaType constants to see if we can pick up on it
        for (MediaType curMediaType : MediaType.values()) {
            // The loop does not stop on a match, but the IDs declared in MediaType are all
            // distinct, so at most one constant matches. This path sets only the MediaType; for
            // example 8 gives TWITTER and leaves the extended type null.
            if (curMediaType.getMediaTypeId() == mediaTypeId) {
                this.mMediaType = curMediaType;
            }
        }

        // if we cannot pick up on anything, set it as unknown
        if (this.mMediaType == null) {
            // Reached when no MediaType has the given ID, for example 3. The extended type is
            // still null at this point.
            this.mMediaType = MediaType.UNKNOWN;
        }
    }

    @ParcelProperty("mMediaType")
    public MediaType getMediaType() {
        return mMediaType;
    }

    @ParcelProperty("mExtendedMediaType")
    public ExtendedMediaType getExtendedMediaType() {
        return mExtendedMediaType;
    }

    /**
     * Each MediaType is not a unique network, but is usually is grouped together multiple "social" source types
     */
    public enum MediaType {
        /**
         * UNKNOWN passes 0 for both resource IDs, and 0 is never a valid Android resource ID, so
         * it has no real icon or name to show.
         */
        UNKNOWN(0,0, true, 0),
        BLOGS(R.drawable.icon_blog, R.string.engage_mediatype_blog, true, 1),
        VIDEOS(R.drawable.video, R.string.engage_mediatype_video, true, 2),
        IMAGES(R.drawable.photo, R.string.engage_mediatype_image, true, 4),
        MAINSTREAM_NEWS(R.drawable.news, R.string.engage_mediatype_news, true, 5),
        FORUM_REPLIES(R.drawable.forumreply, R.string.engage_mediatype_forum_reply, true, 9),
        FORUMS(R.drawable.forum, R.string.engage_mediatype_forum, true, 10),
        YOUTUBE(R.drawable.ic_youtube_red, R.string.engage_mediatype_youtube, true, 11),
        AGGREGATOR(R.drawable.aggregator, R.string.engage_mediatype_aggregator, true, 13),
        BUY_SELL(R.drawable.dollar_sign, R.string.engage_mediatype_buy_sell, true, 14),
        GOOGLE_PLUS(R.drawable.googleplus, R.string.engage_mediatype_google_plus, true, 18),
        SINA(R.drawable.weibo, R.string.engage_mediatype_sina, true, 21),
        TENCENT(R.drawable.tencent, R.string.engage_mediatype_tencent, true, 22),
        INSTAGRAM(R.drawable.instagram, R.string.engage_mediatype_instagram, true, 29),
        REVIEW(R.drawable.review, R.string.engage_mediatype_review, true, 30),
        COMMENTS(R.drawable.comment, R.string.engage_mediatype_comment, true, 31),

        // all mediaTypeIds with isBroadListening set to false are associated with social networks such as Facebook
        TWITTER(R.drawable.twitter, R.string.engage_mediatype_twitter, false, 8),
        FACEBOOK(R.drawable.facebook, R.string.engage_mediatype_facebook, false, 12),

        /**
         * Reuses the Facebook icon and name resources, so it displays like FACEBOOK, but it has
         * its own ID of 15.
         */
        FACEBOOK_REVIEW(R.drawable.facebook, R.string.engage_mediatype_facebook, false, 15),
        LINKEDIN(R.drawable.linkedin, R.string.engage_mediatype_linkedin, false, 25),

        /**
         * These four share the icon and name of their broad-listening counterparts; only the flag
         * and the ID tell them apart.
         */
        GOOGLE_PLUS_SOCIAL(R.drawable.googleplus, R.string.engage_mediatype_google_plus, false, 23),
        SINA_SOCIAL(R.drawable.weibo, R.string.engage_mediatype_sina, false, 24),
        YOUTUBE_SOCIAL(R.drawable.ic_youtube_red, R.string.engage_mediatype_youtube, false, 26),
        INSTAGRAM_SOCIAL(R.drawable.instagram, R.string.engage_mediatype_instagram, false, 27);

        private int mDefaultIconResource;
        private int mMediaTypeNameResourceId;

        // assuming we don't have duplicates for this ID
        private int mMediaTypeId;
        private boolean mIsBroadListening;

        /**
         * The argument order is icon, name, flag, ID, which differs from the order of the fields
         * above.
         */
        MediaType(int defaultIconResource, int mediaTypeNameResourceId, boolean isBroadListening, int mediaTypeId) {
            this.mDefaultIconResource = defaultIconResource;
            this.mIsBroadListening = isBroadListening;
            this.mMediaTypeId = mediaTypeId;
            this.mMediaTypeNameResourceId = mediaTypeNameResourceId;
        }

        public int getDefaultNetworkIconResource() {
            return this.mDefaultIconResource;
        }
        public int getMediaTypeId() {
            return this.mMediaTypeId;
        }

        /**
         * all mediaTypeIds with isBroadListening set to false are associated with social networks such as Facebook
         */
        public boolean getIsBroadListening() {
            return this.mIsBroadListening;
        }

        public int getMediaTypeNameResource() {
            return mMediaTypeNameResourceId;
        }
    }



    /**
     * Each ExtendedMediaType is a specific network such as Twitter Inbound Direct Messages
     */
    public enum ExtendedMediaType {
        // extendedMediaTypeId of 0
        UNKNOWN(MediaType.UNKNOWN, 0),

        // MediaType.TWITTER
        TWITTER_DIRECT_MESSAGE(MediaType.TWITTER, 2, R.string.engage_twitter_direct_message, R.drawable.ico_feed_inbox_dm),
        TWITTER_MY_TWEET(MediaType.TWITTER, 3),
        TWITTER_MENTION(MediaType.TWITTER, 4),
        TWITTER_INBOUND_DIRECT_MESSAGE(MediaType.TWITTER, 6, R.string.engage_twitter_direct_message, R.drawable.ico_feed_inbox_dm),
        TWITTER_OUTBOUND_DIRECT_MESSAGE(MediaType.TWITTER, 7, R.string.engage_twitter_direct_message, R.drawable.ico_feed_inbox_dm),

        // MediaType.FACEBOOK 8-13
        FACEBOOK_POST(MediaType.FACEBOOK, 8),
        FACEBOOK_COMMENT(MediaType.FACEBOOK, 9, R.string.engage_post_comment, R.drawable.ico_feed_comment_reply),
        FACEBOOK_RECEIVED_INBOX_MESSAGE(MediaType.FACEBOOK, 11, R.string.engage_facebook_inbox_message_received, R.drawable.ico_feed_inbox_dm),
        FACEBOOK_SENT_INBOX_MESSAGE(MediaType.FACEBOOK, 12, R.string.engage_facebook_inbox_message_sent, R.drawable.ico_feed_inbox_dm),
        FACEBOOK_REPLY(MediaType.FACEBOOK, 13, R.string.engage_post_reply, R.drawable.ico_feed_comment_reply),

        /**
         * These three share extended ID 30 and differ only by provider IDs 955, 959 and 960. The
         * extended-ID lookup always resolves 30 to the first of them.
         */
        FACEBOOK_UNPUBLISHED_POST(MediaType.FACEBOOK, 30, 955, R.string.engage_facebook_unpublished_post, R.drawable.dark_post),
        FACEBOOK_UNPUBLISHED_POST_COMMENT(MediaType.FACEBOOK, 30, 959, R.string.engage_facebook_unpublished_post_comment, R.drawable.dark_post),
        FACEBOOK_UNPUBLISHED_POST_REPLY(MediaType.FACEBOOK, 30, 960, R.string.engage_facebook_unpublished_post_reply, R.drawable.dark_post),


        // MediaType.FACEBOOK_REVIEW 42
        FACEBOOK_REVIEW(MediaType.FACEBOOK_REVIEW, 42),
        /**
         * Same pattern under FACEBOOK_REVIEW. The extended ID 42 alone resolves to
         * FACEBOOK_REVIEW, while provider IDs 984 and 985 select the comment and the reply.
         */
        FACEBOOK_REVIEW_COMMENT(MediaType.FACEBOOK_REVIEW, 42, 984, R.string.engage_post_comment, R.drawable.ico_feed_comment_reply),
        FACEBOOK_REVIEW_COMMENT_REPLY(MediaType.FACEBOOK_REVIEW, 42, 985, R.string.engage_post_reply, R.drawable.ico_feed_comment_reply),

        /**
         * Shares extended ID 8 with the earlier FACEBOOK_POST, so the ID constructor can reach it
         * only through provider ID 933.
         */
        FACEBOOK_LINK_POST(MediaType.FACEBOOK, 8, 933),

        // MediaType.LINKEDIN
        LINKEDIN_POST(MediaType.LINKEDIN, 14),
        LINKEDIN_COMMENT(MediaType.LINKEDIN, 15, R.string.engage_post_comment, R.drawable.ico_feed_comment_reply),

        // MediaType.GOOGLE_PLUS_SOCIAL
        GOOGLE_PLUS_POST(MediaType.GOOGLE_PLUS_SOCIAL, 20),
        GOOGLE_PLUS_PHOTO(MediaType.GOOGLE_PLUS_SOCIAL, 19),
        GOOGLE_PLUS_VIDEO(MediaType.GOOGLE_PLUS_SOCIAL, 22),
        GOOGLE_PLUS_LINK(MediaType.GOOGLE_PLUS_SOCIAL, 21),
        GOOGLE_PLUS_EVENT(MediaType.GOOGLE_PLUS_SOCIAL, 23),
        GOOGLE_PLUS_COMMENT(MediaType.GOOGLE_PLUS_SOCIAL, 24, R.string.engage_post_comment, R.drawable.ico_feed_comment_reply),

        // MediaType.YOUTUBE_SOCIAL 32-34
        YOUTUBE_VIDEO(MediaType.YOUTUBE_SOCIAL, 32),
        YOUTUBE_COMMENT(MediaType.YOUTUBE_SOCIAL, 33, R.string.engage_post_comment, R.drawable.ico_feed_comment_reply),
        YOUTUBE_REPLY(MediaType.YOUTUBE_SOCIAL, 34, R.string.engage_post_reply, R.drawable.ico_feed_comment_reply),

        // Instagram
        INSTAGRAM_PHOTO(MediaType.INSTAGRAM_SOCIAL, 35),
        INSTAGRAM_VIDEO(MediaType.INSTAGRAM_SOCIAL, 36),
        INSTAGRAM_COMMENT(MediaType.INSTAGRAM_SOCIAL, 37, R.string.engage_post_comment, R.drawable.ico_feed_comment_reply),
        INSTAGRAM_CAROUSEL(MediaType.INSTAGRAM_SOCIAL, 43),
        INSTAGRAM_MEDIA_MENTION(MediaType.INSTAGRAM_SOCIAL, 44),
        INSTAGRAM_COMMENT_MENTION(MediaType.INSTAGRAM_SOCIAL, 45, R.string.engage_post_comment, R.drawable.ico_feed_comment_reply),
        INSTAGRAM_TAG(MediaType.INSTAGRAM_SOCIAL, 46),
        INSTAGRAM_STORY(MediaType.INSTAGRAM_SOCIAL, 47),
        INSTAGRAM_REPLY(MediaType.INSTAGRAM_SOCIAL, 48, R.string.engage_post_reply, R.drawable.ico_feed_comment_reply),
        ;

        private MediaType mMediaType;
        private int mExtendedMediaTypeId = 0;
        // note that a media type does not nec. have a network image and name
        private int mNetworkNameResourceId = 0;
        private int mNetworkImageResourceId = 0;
        /**
         * Constants built without a provider ID keep this 0, which is why the provider lookup in
         * the outer constructor skips "0".
         */
        private int mMediaProviderId = 0;

        /**
         * Every constructor chains down to the two-argument form, which sets the MediaType and
         * extended ID. Each longer form then fills in its extra fields and leaves the rest at
         * their 0 defaults.
         */
        ExtendedMediaType(MediaType mediaType, int extendedMediatypeId, int mediaProviderId, int networkNameResourceId, int networkImageResourceId) {
            this(mediaType, extendedMediatypeId, networkNameResourceId, networkImageResourceId);
            this.mMediaProviderId = mediaProviderId;
        }

        ExtendedMediaType(MediaType mediaType, int extendedMediatypeId, int mediaProviderId) {
            this(mediaType, extendedMediatypeId);
            this.mMediaProviderId = mediaProviderId;
        }

        ExtendedMediaType(MediaType mediaType, int extendedMediatypeId, int networkNameResourceId, int networkImageResourceId) {
            this(mediaType, extendedMediatypeId);
            this.mNetworkNameResourceId = networkNameResourceId;
            this.mNetworkImageResourceId = networkImageResourceId;
        }

        ExtendedMediaType(MediaType mediaType, int extendedMediatypeId) {
            this.mMediaType = mediaType;
            this.mExtendedMediaTypeId = extendedMediatypeId;
        }

        public MediaType getMediaType() {
            return this.mMediaType;
        }
        public int getExtendedMediaTypeId() {
            return this.mExtendedMediaTypeId;
        }
        public int getNetworkNameResourceId() {
            return this.mNetworkNameResourceId;
        }
        public int getNetworkImageResourceId() {
            return this.mNetworkImageResourceId;
        }
        public int getMediaProviderId() {
            return this.mMediaProviderId;
        }

        /**
         * Returns the post's own extended media type unless it is an Instagram mention, in which case
         * the type is derived from the metadata's media type.
         */
        public static ExtendedMediaType getMentionMediaTypeFromEngagePost(EngagePost engagePost) {
            // A null post gives null, as do the other dead ends below, so callers must handle a
            // null result.
            if (engagePost != null) {
                // Any non-null extended type other than the two Instagram mention types is
                // returned unchanged, for example TWITTER_MENTION.
                if (engagePost.getNetworkType() != null && engagePost.getNetworkType().getExtendedMediaType() != null
                        && engagePost.getNetworkType().getExtendedMediaType() != INSTAGRAM_MEDIA_MENTION
                        && engagePost.getNetworkType().getExtendedMediaType() != INSTAGRAM_COMMENT_MENTION) {
                    return engagePost.getNetworkType().getExtendedMediaType();
                } else if (engagePost.getMetadata() != null && engagePost.getMetadata().getMediaType() != null) {
                    switch (engagePost.getMetadata().getMediaType()) {
                        case "IMAGE":
                            return INSTAGRAM_PHOTO;
                        case "VIDEO":
                            return INSTAGRAM_VIDEO;
                        case "CAROUSEL_ALBUM":
                            return INSTAGRAM_CAROUSEL;
                        default:
                            return null;
                    }

                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }
}
