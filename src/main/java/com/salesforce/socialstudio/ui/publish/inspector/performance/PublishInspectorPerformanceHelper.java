/*
 * Turns a published post's metrics into ordered lists of label and value pairs for the Performance
 * section of the publish inspector. Each of the five public methods first returns null when the
 * post has no metrics. It then branches on the post's network type to a private builder, and the
 * Instagram Business builders branch again on the post's asset types. Every builder makes a new
 * ArrayList and adds one PublishPostMetric per metric in a fixed order. Each entry pairs a label
 * from the application context's getString with the value formatted by a default-locale
 * NumberFormat. The class keeps no state, so the methods can be called in any order, and a section
 * is either a non-empty list or null, never an empty list.
 */
package com.salesforce.socialstudio.ui.publish.inspector.performance;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetType;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class which gets metrics to display in the Performance section of the Publish Inspector.
 */
public class PublishInspectorPerformanceHelper {

    /**
     * Gets the engagement summary metrics for a post.
     *
     * @param post - The post metrics belong to.
     * @return The engagement summary metrics for the post.
     */
    public static List<PublishPostMetric> getEngagementSummary(PublishPost post) {
        // This one metrics check covers every builder reached from here, so none of them tests
        // getMetrics for null again; without metrics the summary is null for every network type.
        if (post.getMetrics() == null) {
            return null;
        }

        // getNetworkType is compared against one constant per branch and at most one branch can
        // match. Reordering these branches changes only how many comparisons run, not which
        // builder is chosen.
        if (post.getNetworkType() == PublishConstants.NetworkType.TWITTER) {
            return getEngagementSummaryForTwitter(post);
        }
        else if (post.getNetworkType() == PublishConstants.NetworkType.FACEBOOK) {
            return getEngagementSummaryForFacebook(post);
        }
        else if (post.getNetworkType() == PublishConstants.NetworkType.INSTAGRAM) {
            // INSTAGRAM and INSTAGRAM_BUSINESS are separate network types with separate builders:
            // the former gives only likes and comments, the latter picks among three layouts by
            // asset type.
            return getEngagementSummaryForInstagram(post);
        }
        else if (post.getNetworkType() == PublishConstants.NetworkType.GOOGLE_PLUS) {
            return getEngagementSummaryForGooglePlus(post);
        }
        else if (post.getNetworkType() == PublishConstants.NetworkType.LINKEDIN) {
            return getEngagementSummaryForLinkedin(post);
        }
        else if (post.getNetworkType() == PublishConstants.NetworkType.YOUTUBE) {
            return getEngagementSummaryForYoutube(post);
        }
        else if (post.getNetworkType() == PublishConstants.NetworkType.PINTEREST) {
            return getEngagementSummaryForPinterest(post);
        }
        else if (post.getNetworkType() == PublishConstants.NetworkType.INSTAGRAM_BUSINESS) {
            return getEngagementSummaryForInstagramBusiness(post);
        }

        // A network type not listed above falls through to null, so adding a network means adding
        // both a branch here and a builder.
        return null;
    }

    /**
     * Gets the reach breakdown metrics for a post.
     *
     * @param post - The post metrics belong to.
     * @return The reach breakdown metrics for the post.
     */
    public static List<PublishPostMetric> getReachBreakdown(PublishPost post) {
        // Same guard as the summary: no metrics means no reach section, whatever the network type.
        if (post.getMetrics() == null) {
            return null;
        }

        // FACEBOOK is the only network with a reach breakdown; for every other network type this
        // returns null even when metrics are present.
        if (post.getNetworkType() == PublishConstants.NetworkType.FACEBOOK) {
            return getReachBreakdownForFacebook(post);
        }

        return null;
    }

    /**
     * Gets the engagement breakdown metrics for a post.
     *
     * @param post - The post metrics belong to.
     * @return The engagement breakdown metrics for the post.
     */
    public static List<PublishPostMetric> getEngagementBreakdown(PublishPost post) {
        if (post.getMetrics() == null) {
            return null;
        }

        // Only FACEBOOK and INSTAGRAM_BUSINESS have an engagement breakdown. The
        // INSTAGRAM_BUSINESS path can still return null for story posts, so callers must handle
        // null for that network too.
        if (post.getNetworkType() == PublishConstants.NetworkType.FACEBOOK) {
            return getEngagementBreakdownForFacebook(post);
        }
        else if (post.getNetworkType() == PublishConstants.NetworkType.INSTAGRAM_BUSINESS) {
            return getEngagementBreakdownForInstagramBusiness(post);
        }

        return null;
    }

    /**
     * Gets the click type breakdown metrics for a post.
     *
     * @param post - The post metrics belong to.
     * @return The click type breakdown metrics for the post.
     */
    public static List<PublishPostMetric> getClickTypes(PublishPost post) {
        if (post.getMetrics() == null) {
            return null;
        }

        // FACEBOOK is the only network with click types, and its builder also returns null when
        // the metrics carry no click-types object.
        if (post.getNetworkType() == PublishConstants.NetworkType.FACEBOOK) {
            return getClickTypesForFacebook(post);
        }

        return null;
    }

    /**
     * Gets the negative feedback metrics for a post.
     *
     * @param post - The post metrics belong to.
     * @return The negative feedback metrics for the post.
     */
    public static List<PublishPostMetric> getNegativeFeedback(PublishPost post) {
        if (post.getMetrics() == null) {
            return null;
        }

        // FACEBOOK is the only network with negative feedback, and its builder returns null when
        // the metrics carry no negative-feedback object.
        if (post.getNetworkType() == PublishConstants.NetworkType.FACEBOOK) {
            return getNegativeFeedbackForFacebook(post);
        }

        return null;
    }

    /**
     * Builds the TWITTER summary with eight entries in this order: retweets, replies, likes,
     * clicks, engagement, impressions, video views, followers. The list order is the order of the
     * add calls, so moving a line reorders the section.
     */
    private static List<PublishPostMetric> getEngagementSummaryForTwitter(PublishPost post) {
        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        // NumberFormat.getInstance uses the default locale's grouping, so a count of 12345 reads
        // 12,345 under US English and 12.345 under German. A formatter is fetched anew for each
        // entry rather than shared.
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_retweets),
                NumberFormat.getInstance().format(post.getMetrics().getRetweets())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_replies),
                NumberFormat.getInstance().format(post.getMetrics().getReplies())));
        // The likes label takes its value from getFavorites, not getLikes, unlike every other
        // network's likes entry in this class.
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_likes),
                NumberFormat.getInstance().format(post.getMetrics().getFavorites())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_clicks),
                NumberFormat.getInstance().format(post.getMetrics().getClicks())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_engagement),
                NumberFormat.getInstance().format(post.getMetrics().getEngagement())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_impressions),
                NumberFormat.getInstance().format(post.getMetrics().getImpressions())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_video_views),
                NumberFormat.getInstance().format(post.getMetrics().getVideoViews())));
        // The followers entry reads getTweetFollowers, a TWITTER-specific getter on the metrics
        // model.
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_followers),
                NumberFormat.getInstance().format(post.getMetrics().getTweetFollowers())));

        return metrics;
    }

    /**
     * Builds the FACEBOOK summary with four entries in this order: reach, post clicks,
     * engagements, engagement rate. The post clicks label reads the same getClicks value that
     * other networks show under their own clicks labels.
     */
    private static List<PublishPostMetric> getEngagementSummaryForFacebook(PublishPost post) {
        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_reach),
                NumberFormat.getInstance().format(post.getMetrics().getReach())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_post_clicks),
                NumberFormat.getInstance().format(post.getMetrics().getClicks())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_engagements),
                NumberFormat.getInstance().format(post.getMetrics().getEngagement())));
        // getEngagementRate returns an object whose own getEngagementRate holds the rate.
        // Math.round rounds it half up to a whole number before formatting, so 4.5 shows as 5% and
        // 12.3 as 12%. The percent sign is appended after formatting, so it follows the number in
        // every locale.
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_engagement_rate),
                NumberFormat.getInstance().format((Math.round(post.getMetrics()
                                                                  .getEngagementRate()
                                                                  .getEngagementRate()))) + "%"));
        return metrics;
    }

    /**
     * Builds the INSTAGRAM summary with just two entries, likes then comments; the richer
     * Instagram layouts belong to INSTAGRAM_BUSINESS.
     */
    private static List<PublishPostMetric> getEngagementSummaryForInstagram(PublishPost post) {
        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_likes),
                NumberFormat.getInstance().format(post.getMetrics().getLikes())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_comments),
                NumberFormat.getInstance().format(post.getMetrics().getComments())));

        return metrics;
    }

    /**
     * Chooses one of three INSTAGRAM_BUSINESS summary layouts from the post's asset types:
     * carousel, story, or normal.
     */
    private static List<PublishPostMetric> getEngagementSummaryForInstagramBusiness(PublishPost post) {
        // The three carousel asset types are tested first. A post that reports both a carousel
        // type and a story type therefore gets the carousel summary, not the story one.
        if (post.hasAssetType(PublishAssetType.MULTIMEDIA_CAROUSEL) ||
            post.hasAssetType(PublishAssetType.MULTIMEDIA_CAROUSEL_ITEM_IMAGE) ||
            post.hasAssetType(PublishAssetType.MULTIMEDIA_CAROUSEL_ITEM_VIDEO)) {
            return getEngagementSummaryForInstagramBusinessCarousel(post);
        }
        else if (post.hasAssetType(PublishAssetType.STORY_VIDEO) ||
                 post.hasAssetType(PublishAssetType.STORY_IMAGE)) {
            return getEngagementSummaryForInstagramBusinessStory(post);
        }
        else {
            // Anything that is neither carousel nor story gets the normal layout, including posts
            // with the VIDEO asset type, since the summary has no video-specific variant.
            return getEngagementSummaryForInstagramBusinessNormal(post);
        }
    }

    /**
     * Builds the normal INSTAGRAM_BUSINESS summary from post-level getters: engagements,
     * impressions, reach, always three entries.
     */
    private static List<PublishPostMetric> getEngagementSummaryForInstagramBusinessNormal(PublishPost post) {
        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_engagements),
                NumberFormat.getInstance().format(post.getMetrics().getEngagement())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_impressions),
                NumberFormat.getInstance().format(post.getMetrics().getImpressions())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_reach),
                NumberFormat.getInstance().format(post.getMetrics().getReach())));

        return metrics;
    }

    /**
     * Builds the story summary with six entries in this order: exits, impressions, reach, replies,
     * taps forward, taps back. Impressions and reach come from the same post-level getters the
     * normal layout uses; exits and the two tap counts appear only here.
     */
    private static List<PublishPostMetric> getEngagementSummaryForInstagramBusinessStory(PublishPost post) {
        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_exits),
                NumberFormat.getInstance().format(post.getMetrics().getExits())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_impressions),
                NumberFormat.getInstance().format(post.getMetrics().getImpressions())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_reach),
                NumberFormat.getInstance().format(post.getMetrics().getReach())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_replies),
                NumberFormat.getInstance().format(post.getMetrics().getReplies())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_taps_forward),
                NumberFormat.getInstance().format(post.getMetrics().getTapsForward())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_taps_back),
                NumberFormat.getInstance().format(post.getMetrics().getTapsBack())));

        return metrics;
    }

    /**
     * Uses the same three labels in the same order as the normal layout so the sections line up.
     * Each value comes from a carousel album getter instead of the post-level one, for example
     * getCarouselAlbumReach rather than getReach.
     */
    private static List<PublishPostMetric> getEngagementSummaryForInstagramBusinessCarousel(PublishPost post) {
        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_engagements),
                NumberFormat.getInstance().format(post.getMetrics().getCarouselAlbumEngagement())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_impressions),
                NumberFormat.getInstance().format(post.getMetrics().getCarouselAlbumImpressions())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_reach),
                NumberFormat.getInstance().format(post.getMetrics().getCarouselAlbumReach())));

        return metrics;
    }

    /**
     * Chooses the INSTAGRAM_BUSINESS engagement breakdown from asset types in a fixed order:
     * carousel, then VIDEO, then story, then the normal fallback.
     */
    private static List<PublishPostMetric> getEngagementBreakdownForInstagramBusiness(PublishPost post) {
        if (post.hasAssetType(PublishAssetType.MULTIMEDIA_CAROUSEL) ||
            post.hasAssetType(PublishAssetType.MULTIMEDIA_CAROUSEL_ITEM_IMAGE) ||
            post.hasAssetType(PublishAssetType.MULTIMEDIA_CAROUSEL_ITEM_VIDEO)) {
            return getEngagementBreakdownForInstagramBusinessCarousel(post);
        }
        else if (post.hasAssetType(PublishAssetType.VIDEO)) {
            return getEngagementBreakdownForInstagramBusinessVideo(post);
        }
        else if (post.hasAssetType(PublishAssetType.STORY_IMAGE) ||
                 post.hasAssetType(PublishAssetType.STORY_VIDEO)) {
            // Story posts get no engagement breakdown. This null reaches the caller of
            // getEngagementBreakdown just as it would for an unsupported network.
            return null;
        }
        else {
            return getEngagementBreakdownForInstagramBusinessNormal(post);
        }
    }

    /**
     * Builds the normal breakdown with three entries: likes, comments, saved. The video variant
     * builds on this list, so changes here also change video posts.
     */
    private static List<PublishPostMetric> getEngagementBreakdownForInstagramBusinessNormal(PublishPost post) {
        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_likes),
                NumberFormat.getInstance().format(post.getMetrics().getLikes())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_comments),
                NumberFormat.getInstance().format(post.getMetrics().getComments())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_saved),
                NumberFormat.getInstance().format(post.getMetrics().getSaved())));

        return metrics;
    }

    private static List<PublishPostMetric> getEngagementBreakdownForInstagramBusinessVideo(PublishPost post) {
        // Starts from the normal breakdown's list and appends to it. This depends on that method
        // returning a new mutable ArrayList; returning an unmodifiable list there would make the
        // add below throw.
        List<PublishPostMetric> metrics = getEngagementBreakdownForInstagramBusinessNormal(post);

        // Video views goes last, giving four entries for video posts against three for normal
        // ones: likes, comments, saved, video views.
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_video_views),
                NumberFormat.getInstance().format(post.getMetrics().getVideoViews())));

        return metrics;
    }

    /**
     * Builds the carousel breakdown with the same labels as the normal one. Likes and comments
     * still read the post-level getters, while saved reads getCarouselAlbumSaved, so only that
     * entry reflects album totals.
     */
    private static List<PublishPostMetric> getEngagementBreakdownForInstagramBusinessCarousel(PublishPost post) {
        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_likes),
                NumberFormat.getInstance().format(post.getMetrics().getLikes())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_comments),
                NumberFormat.getInstance().format(post.getMetrics().getComments())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_saved),
                NumberFormat.getInstance().format(post.getMetrics().getCarouselAlbumSaved())));

        return metrics;
    }

    /**
     * Builds the GOOGLE_PLUS summary with four entries in this order: comments, plus ones, clicks,
     * reshares.
     */
    private static List<PublishPostMetric> getEngagementSummaryForGooglePlus(PublishPost post) {
        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_comments),
                NumberFormat.getInstance().format(post.getMetrics().getComments())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_plus_ones),
                NumberFormat.getInstance().format(post.getMetrics().getPlusOnes())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_clicks),
                NumberFormat.getInstance().format(post.getMetrics().getClicks())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_reshares),
                NumberFormat.getInstance().format(post.getMetrics().getReshares())));

        return metrics;
    }

    /**
     * Builds the LINKEDIN summary with three entries. Comments come before likes here, the reverse
     * of the INSTAGRAM and PINTEREST order.
     */
    private static List<PublishPostMetric> getEngagementSummaryForLinkedin(PublishPost post) {
        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_comments),
                NumberFormat.getInstance().format(post.getMetrics().getComments())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_likes),
                NumberFormat.getInstance().format(post.getMetrics().getLikes())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_clicks),
                NumberFormat.getInstance().format(post.getMetrics().getClicks())));

        return metrics;
    }

    /**
     * Builds the YOUTUBE summary with five entries in this order: views, link clicks, likes,
     * dislikes, comments. The link clicks label shows the generic getClicks value.
     */
    private static List<PublishPostMetric> getEngagementSummaryForYoutube(PublishPost post) {
        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_views),
                NumberFormat.getInstance().format(post.getMetrics().getViews())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_link_clicks),
                NumberFormat.getInstance().format(post.getMetrics().getClicks())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_likes),
                NumberFormat.getInstance().format(post.getMetrics().getLikes())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_dislikes),
                NumberFormat.getInstance().format(post.getMetrics().getDislikes())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_comments),
                NumberFormat.getInstance().format(post.getMetrics().getComments())));
        return metrics;
    }

    /**
     * Builds the PINTEREST summary with four entries in this order: likes, comments, repins,
     * clicks.
     */
    private static List<PublishPostMetric> getEngagementSummaryForPinterest(PublishPost post) {
        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_likes),
                NumberFormat.getInstance().format(post.getMetrics().getLikes())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_comments),
                NumberFormat.getInstance().format(post.getMetrics().getComments())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_repins),
                NumberFormat.getInstance().format(post.getMetrics().getRepins())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_clicks),
                NumberFormat.getInstance().format(post.getMetrics().getClicks())));

        return metrics;
    }

    /**
     * Builds the FACEBOOK reach breakdown with six entries in this order: paid reach, paid
     * impressions, fan paid impressions, fan reach, organic reach, viral reach. Each value is
     * shown exactly as the metrics model reports it, with no totals or percentages worked out
     * here.
     */
    private static List<PublishPostMetric> getReachBreakdownForFacebook(PublishPost post) {
        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_paid_reach),
                NumberFormat.getInstance().format(post.getMetrics().getPaidReach())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_paid_impressions),
                NumberFormat.getInstance().format(post.getMetrics().getPaidImpressions())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_fan_paid_impressions),
                NumberFormat.getInstance().format(post.getMetrics().getFanPaidImpressions())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_fan_reach),
                NumberFormat.getInstance().format(post.getMetrics().getFanReach())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_organic_reach),
                NumberFormat.getInstance().format(post.getMetrics().getOrganicReach())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_viral_reach),
                NumberFormat.getInstance().format(post.getMetrics().getViralReach())));

        return metrics;
    }

    /**
     * Builds the FACEBOOK engagement breakdown: four entries for every post (likes, comments,
     * shares, post clicks), then four organic video entries for video posts only.
     */
    private static List<PublishPostMetric> getEngagementBreakdownForFacebook(PublishPost post) {
        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_likes),
                NumberFormat.getInstance().format(post.getMetrics().getLikes())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_comments),
                NumberFormat.getInstance().format(post.getMetrics().getComments())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_shares),
                NumberFormat.getInstance().format(post.getMetrics().getShares())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_post_clicks),
                NumberFormat.getInstance().format(post.getMetrics().getClicks())));

        // Only posts with the VIDEO asset type get the organic view counts, so the list has 8
        // entries for a video post and 4 for any other.
        if (post.hasAssetType(PublishAssetType.VIDEO)) {
            metrics.add(new PublishPostMetric(
                    SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_organic_views),
                    NumberFormat.getInstance().format(post.getMetrics().getOrganicVideoViews())));
            metrics.add(new PublishPostMetric(
                    SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_unique_organic_views),
                    NumberFormat.getInstance().format(post.getMetrics().getOrganicVideoViewsUnique())));
            metrics.add(new PublishPostMetric(
                    SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_complete_organic_views),
                    NumberFormat.getInstance().format(post.getMetrics().getCompleteOrganicVideoViews())));
            // This is the last video entry, completing the run of organic views, unique organic
            // views, complete organic views, and complete unique organic views.
            metrics.add(new PublishPostMetric(
                    SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_complete_unique_organic_views),
                    NumberFormat.getInstance().format(post.getMetrics().getCompleteOrganicVideoViewsUnique())));
        }

        return metrics;
    }

    private static List<PublishPostMetric> getClickTypesForFacebook(PublishPost post) {
		// The click-types object is nested inside the metrics and can be absent even when the
		// metrics exist. Returning null here, before any list is built, means each entry below
		// only dereferences it once this check has passed.
		if (post.getMetrics().getClickTypes() == null) {
			return null;
		}

        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        // Adds four entries in this order, all read from the click-types object: video plays,
        // photo views, link clicks, other clicks.
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_video_plays),
                NumberFormat.getInstance().format(post.getMetrics().getClickTypes().getVideoPlays())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_photo_views),
                NumberFormat.getInstance().format(post.getMetrics().getClickTypes().getPhotoViews())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_link_clicks),
                NumberFormat.getInstance().format(post.getMetrics().getClickTypes().getLinkClicks())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_other_clicks),
                NumberFormat.getInstance().format(post.getMetrics().getClickTypes().getOtherClicks())));

        return metrics;
    }

    private static List<PublishPostMetric> getNegativeFeedbackForFacebook(PublishPost post) {
		// The negative-feedback object is nested like click types and may be absent on its own.
		// When it is, the whole section is null rather than a list of zeros.
		if (post.getMetrics().getNegativeFeedback() == null) {
			return null;
		}

        List<PublishPostMetric> metrics = new ArrayList<PublishPostMetric>();

        // Adds four entries in this order: hide posts, hide all posts, report as spam, unlike
        // page. Each value comes from the matching click getter, for example getHideAllClicks for
        // hide all posts.
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_hide_posts),
                NumberFormat.getInstance().format(post.getMetrics().getNegativeFeedback().getHideClicks())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_hide_all_posts),
                NumberFormat.getInstance().format(post.getMetrics().getNegativeFeedback().getHideAllClicks())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_report_as_spam),
                NumberFormat.getInstance().format(post.getMetrics().getNegativeFeedback().getReportSpamClicks())));
        metrics.add(new PublishPostMetric(
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_performance_unlike_page),
                NumberFormat.getInstance().format(post.getMetrics().getNegativeFeedback().getUnlikePageClicks())));

        return metrics;
    }

}
