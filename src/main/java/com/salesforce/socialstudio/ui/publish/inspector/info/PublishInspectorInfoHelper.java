/*
 * Builds the ordered list of title and value rows that a post inspector shows for one PublishPost,
 * plus its CalendarItem when the post is a dark post. getAllPublishInspectorInfo calls one private
 * builder per kind of row in a fixed order and keeps only the non-null results, so the order of
 * those calls is the order of the rows on screen. Each builder returns null when the post's
 * network type doesn't match or the data it needs is absent or empty. Titles and several matching
 * keys are read from localized resources through the application context. All methods are static
 * and share no state.
 */
package com.salesforce.socialstudio.ui.publish.inspector.info;

import android.text.TextUtils;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItem;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargeting;
import com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener;
import com.salesforce.socialstudio.core.utilities.DateHelper;
import com.salesforce.socialstudio.core.utilities.WebAnalyticsUtils;
import com.salesforce.socialstudio.ui.publish.compose.PublishLinkShortenersHelper;

import java.util.ArrayList;
import java.util.List;

public class PublishInspectorInfoHelper
{

    /**
     * Returns a new list on each call, never null, and empty when no builder yields a row. The
     * order is: social accounts, pinboards, YouTube tags, category, playlists and privacy, then
     * the date, labels, Facebook gating, Facebook, LinkedIn and Twitter targeting, link shortener,
     * web analytics and creator. Each network-specific builder tests for a single network type, so
     * one post only gets the rows of its own network. For example, a Facebook post can get gating
     * and targeting rows but never YouTube rows. publishPost must not be null because every
     * builder dereferences it, while calendarItem may be null.
     */
    public static List<PublishInspectorInfoObject> getAllPublishInspectorInfo(PublishPost publishPost, CalendarItem calendarItem)
    {
        List<PublishInspectorInfoObject> publishInspectorInfoObjectList = new ArrayList<>();

        PublishInspectorInfoObject socialAccounts = getSocialAccountsInfo(publishPost);
        // A null result means the builder has nothing to show, and skipping it here keeps null
        // entries out of the list the view renders.
        if (socialAccounts != null)
        {
            publishInspectorInfoObjectList.add(socialAccounts);
        }

        PublishInspectorInfoObject pinboards = getPinterestPinboardInfo(publishPost);
        if (pinboards != null)
        {
            publishInspectorInfoObjectList.add(pinboards);
        }

        PublishInspectorInfoObject youtubeTags = getYoutubeTags(publishPost);
        if (youtubeTags != null)
        {
            publishInspectorInfoObjectList.add(youtubeTags);
        }

        PublishInspectorInfoObject youtubeCategory = getYoutubeCategory(publishPost);
        if (youtubeCategory != null)
        {
            publishInspectorInfoObjectList.add(youtubeCategory);
        }

        PublishInspectorInfoObject playlists = getYoutubePlaylistInfo(publishPost);
        if (playlists != null)
        {
            publishInspectorInfoObjectList.add(playlists);
        }

        PublishInspectorInfoObject privacy = getYoutubePrivacyStatus(publishPost);
        if (privacy != null)
        {
            publishInspectorInfoObjectList.add(privacy);
        }

        // This is the only row that uses calendarItem, and only for dark posts.
        PublishInspectorInfoObject scheduledPost = getScheduledOrPublishedDate(publishPost, calendarItem);
        if (scheduledPost != null)
        {
            publishInspectorInfoObjectList.add(scheduledPost);
        }

        PublishInspectorInfoObject labels = getLabels(publishPost);
        if (labels != null)
        {
            publishInspectorInfoObjectList.add(labels);
        }

        PublishInspectorInfoObject gating = getFacebookGating(publishPost);
        if (gating != null)
        {
            publishInspectorInfoObjectList.add(gating);
        }

        PublishInspectorInfoObject facebookTargets = getFacebookTargeting(publishPost);
        if (facebookTargets != null)
        {
            publishInspectorInfoObjectList.add(facebookTargets);
        }

        PublishInspectorInfoObject linkedinTargets = getLinkedInTargeting(publishPost);
        if (linkedinTargets != null)
        {
            publishInspectorInfoObjectList.add(linkedinTargets);
        }

        PublishInspectorInfoObject twitterTargets = getTwitterTargeting(publishPost);
        if (twitterTargets != null)
        {
            publishInspectorInfoObjectList.add(twitterTargets);
        }

        PublishInspectorInfoObject shorteners = getLinkShortener(publishPost);
        if (shorteners != null)
        {
            publishInspectorInfoObjectList.add(shorteners);
        }

        PublishInspectorInfoObject webAnalytics = getWebAnalytics(publishPost);
        if (webAnalytics != null)
        {
            publishInspectorInfoObjectList.add(webAnalytics);
        }

        PublishInspectorInfoObject createdBy = getCreatedBy(publishPost);
        if (createdBy != null)
        {
            publishInspectorInfoObjectList.add(createdBy);
        }

        return publishInspectorInfoObjectList;
    }

    private static PublishInspectorInfoObject getSocialAccountsInfo(PublishPost publishPost)
    {
        // Both a null target list and an empty one produce no row.
        if (null != publishPost.getTargets() && publishPost.getTargets().size() > 0)
        {
            PublishInspectorInfoObject socialAccountObject = null;
            // The title counts every target, so with three targets where one has no network asset,
            // the title still shows "3" while the value lists only two names.
            String socialAccountsTitle = String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_social_accounts), Integer.toString(publishPost.getTargets().size()));

            List<String> socialAccountsList = new ArrayList<>();

            for (PublishPostTarget target : publishPost.getTargets())
            {
                // Targets without a network asset are skipped instead of adding a null name to the
                // joined text.
                if (null != target.getNetworkAsset())
                {
                    socialAccountsList.add(target.getNetworkAsset().getName());
                }
            }

            // When no target has a network asset, the join gives an empty string and the row is
            // still returned, with only the count in its title.
            String socialAccounts = TextUtils.join(", ", socialAccountsList);
            socialAccountObject = new PublishInspectorInfoObject(socialAccountsTitle, socialAccounts);

            return socialAccountObject;
        }

        return null;
    }


    private static PublishInspectorInfoObject getTwitterTargeting(PublishPost publishPost)
    {
        // Make sure we have twitter targeting first
        if (publishPost.getNetworkType() == PublishConstants.NetworkType.TWITTER &&
                publishPost.getTargeting() != null && publishPost.getTargeting().size() > 0)
        {
            PublishInspectorInfoObject twitterTargetingInfoObject = null;

            String twitterTitle = SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_targeting);

            String targetingString = "";
            // Get the Twitter geo targeting values from the post

            for (PublishPostTargeting targeting : publishPost.getTargeting())
            {
                // Matching compares the entry's category display name with a localized resource
                // string, so an entry only matches when the server's name equals the text for the
                // current locale. getCategoryDisplayName must not return null, since equals is
                // called on it.
                if (targeting.getCategoryDisplayName().equals(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_geo_targeting_key)))
                {
                    // Add each item

                    if (targetingString.length() > 0)
                    {
                        // Add a new line
                        targetingString += System.getProperty("line.separator");
                    }

                    // Each kept entry becomes one line of the form "group: value". For example,
                    // entries with group "Country" and value "France", then group "City" and value
                    // "Paris", give "Country: France" and "City: Paris" on two lines. The
                    // separator is only added before the second and later lines, so the text never
                    // starts with a newline.
                    targetingString += targeting.getGroupDisplayName() + ": " + targeting.getDisplayName();
                }

            }

            // A non-empty targeting list in which nothing matched the geo key still yields no row.
            if (targetingString.length() > 0)
            {
                twitterTargetingInfoObject = new PublishInspectorInfoObject(twitterTitle, targetingString);
                return twitterTargetingInfoObject;
            }
        }

        return null;
    }

    /**
     * Follows the same pattern as the Twitter builder, but only for Facebook posts, and it keeps
     * entries whose category matches the feed targeting key. It shares its title resource with the
     * Twitter and LinkedIn targeting rows.
     */
    private static PublishInspectorInfoObject getFacebookTargeting(PublishPost publishPost)
    {
        // Make sure we have facebook targeting first
        if (publishPost.getNetworkType() == PublishConstants.NetworkType.FACEBOOK &&
                publishPost.getTargeting() != null && publishPost.getTargeting().size() > 0)
        {
            PublishInspectorInfoObject facebookTargetingInfoObject = null;

            String facebookTitle = SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_targeting);
            String targetingString = "";
            // Get the Facebook targeting values from the post

            for (PublishPostTargeting targeting : publishPost.getTargeting())
            {
                if (targeting.getCategoryDisplayName().equals(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_feed_targeting_key)))
                {
                    // Add each item

                    if (targetingString.length() > 0)
                    {
                        // Add a new line
                        targetingString += System.getProperty("line.separator");
                    }

                    targetingString += targeting.getGroupDisplayName() + ": " + targeting.getDisplayName();
                }

            }

            if (targetingString.length() > 0)
            {
                facebookTargetingInfoObject = new PublishInspectorInfoObject(facebookTitle, targetingString);
                return facebookTargetingInfoObject;
            }
        }

        return null;
    }

    /**
     * Reads the same targeting list as getFacebookTargeting but filters on the gating key instead.
     * One Facebook post can therefore yield both a gating row and a targeting row, and the gating
     * row is added first in the main list.
     */
    private static PublishInspectorInfoObject getFacebookGating(PublishPost publishPost)
    {
        // Make sure we have facebook gating first
        if (publishPost.getNetworkType() == PublishConstants.NetworkType.FACEBOOK &&
                publishPost.getTargeting() != null && publishPost.getTargeting().size() > 0)
        {
            PublishInspectorInfoObject facebookGatingInfoObject = null;

            String facebookTitle = SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_gating);
            String gatingString = "";
            // Get the Facebook gating values from the post

            for (PublishPostTargeting targeting : publishPost.getTargeting())
            {
                // Entries whose category matches neither the gating key nor the targeting key
                // appear in neither Facebook row.
                if (targeting.getCategoryDisplayName().equals(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_feed_gating_key)))
                {
                    // Add each item

                    if (gatingString.length() > 0)
                    {
                        // Add a new line
                        gatingString += System.getProperty("line.separator");
                    }

                    gatingString += targeting.getGroupDisplayName() + ": " + targeting.getDisplayName();
                }

            }

            if (gatingString.length() > 0)
            {
                facebookGatingInfoObject = new PublishInspectorInfoObject(facebookTitle, gatingString);
                return facebookGatingInfoObject;
            }
        }

        return null;
    }

    /**
     * Collects LinkedIn targeting entries under any of five localized category keys: company size,
     * geographies, industries, job function and seniorities. Entries under any other category are
     * left out.
     */
    private static PublishInspectorInfoObject getLinkedInTargeting(PublishPost publishPost)
    {
        // Make sure we have LinkedIn targeting first
        if (publishPost.getNetworkType() == PublishConstants.NetworkType.LINKEDIN &&
                publishPost.getTargeting() != null && publishPost.getTargeting().size() > 0)
        {
            PublishInspectorInfoObject linkedInTargetingInfoObject = null;

            String linkedInTitle = SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_targeting);
            String targetingString = "";
            // Get the LinkedIn targeting values from the post

            for (PublishPostTargeting targeting : publishPost.getTargeting())
            {
                // Each of the five comparisons looks up its resource string again for each entry.
                // A match on any one of them is enough to include the entry.
                if (targeting.getCategoryDisplayName().equals(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_feed_li_company_size_targeting_key)) ||
                    targeting.getCategoryDisplayName().equals(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_feed_li_geographies_targeting_key)) ||
                    targeting.getCategoryDisplayName().equals(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_feed_li_industries_targeting_key)) ||
                    targeting.getCategoryDisplayName().equals(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_feed_li_job_func_targeting_key)) ||
                    targeting.getCategoryDisplayName().equals(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_feed_li_seniorities_targeting_key)))
                {
                    // Add each item

                    if (targetingString.length() > 0)
                    {
                        // Add a new line
                        targetingString += System.getProperty("line.separator");
                    }

                    // Unlike the Twitter and Facebook rows, each line starts with the category
                    // display name, not the group name. For example, an industries entry shows as
                    // the category text, ": ", then the entry's display name.
                    targetingString += targeting.getCategoryDisplayName() + ": " + targeting.getDisplayName();
                }

            }

            if (targetingString.length() > 0)
            {
                linkedInTargetingInfoObject = new PublishInspectorInfoObject(linkedInTitle, targetingString);
                return linkedInTargetingInfoObject;
            }
        }

        return null;
    }

    private static PublishInspectorInfoObject getCreatedBy(PublishPost publishPost)
    {
        // There is no row when the post has no author or the author's name is empty. getName must
        // not return null here, because its length is read.
        if (null != publishPost.getAuthor() && publishPost.getAuthor().getName().length() > 0)
        {
            PublishInspectorInfoObject createdByInfoObject = null;
            String createdByString = SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_created_by);

            // The value is the author's name exactly as the post holds it.
            createdByInfoObject = new PublishInspectorInfoObject(createdByString, publishPost.getAuthor().getName());
            return createdByInfoObject;
        }

        return null;
    }

    private static PublishInspectorInfoObject getLabels(PublishPost publishPost)
    {
        // A null label list and an empty one both give no row.
        if (null != publishPost.getLabels() && publishPost.getLabels().size() > 0)
        {
            PublishInspectorInfoObject labelsObject = null;

            // The label count is inserted into the localized title, so two labels put "2" into it.
            String labelsTitle = String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_labels), Integer.toString(publishPost.getLabels().size()));

            List<String> labelsList = new ArrayList<>();

            for (PublishPostLabel label : publishPost.getLabels())
            {
                // Each label's text is added in list order, and duplicate labels are not removed.
                labelsList.add(label.getLabel());
            }

            String labels = TextUtils.join(", ", labelsList);
            labelsObject = new PublishInspectorInfoObject(labelsTitle, labels);

            return labelsObject;
        }

        return null;
    }

    private static PublishInspectorInfoObject getScheduledOrPublishedDate(PublishPost publishPost, CalendarItem calendarItem)
    {
        // The dark-published status is checked first. A post with that status takes its date from
        // the calendar item even if getIsPosted is true, and any other posted post shows its
        // published date. Everything else falls through to the scheduled date, which may itself
        // give no row.
        if (publishPost.getStatus() == PublishPost.PublishPostStatus.ALL_DARK_PUBLISHED.getStatusId())
        {
            return getPublishInspectorInfoScheduledDarkPost(calendarItem);
        }
        else if (publishPost.getIsPosted())
        {
            return getPublishInspectorInfoPublishedPost(publishPost);
        }
        else
        {
            return getPublishInspectorInfoScheduledPost(publishPost);
        }
    }

    /**
     * Dark posts show the calendar item's start date under the "scheduled for" title, not the
     * post's own scheduled date.
     */
    private static PublishInspectorInfoObject getPublishInspectorInfoScheduledDarkPost(CalendarItem calendarItem)
    {
        // A null calendarItem gives no date row for a dark-published post.
        if (calendarItem != null)
        {
            // Format the start date and time of the calendar item
            String date = String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_date), DateHelper.getShortDate(calendarItem.getStartDate()), DateHelper.getTime(calendarItem.getStartDate()));

            // Set the scheduled date
            return new PublishInspectorInfoObject(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_scheduled_for), date);
        }

        return null;
    }

    /**
     * A posted post shows its scheduled date under the "published on" title, using the same short
     * date and time format string as the other two branches.
     */
    private static PublishInspectorInfoObject getPublishInspectorInfoPublishedPost(PublishPost publishPost)
    {
        // Format the scheduled date and time of the post
        String date = String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_date), DateHelper.getShortDate(publishPost.getScheduledDate()), DateHelper.getTime(publishPost.getScheduledDate()));

        // Set the published date
        return new PublishInspectorInfoObject(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_published_on), date);
    }

    private static PublishInspectorInfoObject getPublishInspectorInfoScheduledPost(PublishPost publishPost)
    {
        // A post that is not posted and has no scheduled date gets no date row.
        if (null != publishPost.getScheduledDate())
        {
            // Format the scheduled date and time of the post
            String date = String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_date), DateHelper.getShortDate(publishPost.getScheduledDate()), DateHelper.getTime(publishPost.getScheduledDate()));

            // Set the scheduled date
            return new PublishInspectorInfoObject(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_scheduled_for), date);
        }

        return null;
    }

    private static PublishInspectorInfoObject getLinkShortener(PublishPost publishPost)
    {
        // Only the first shortener in the list is shown, even if the post carries several.
        if (null != publishPost.getShorteners() && publishPost.getShorteners().size() > 0)
        {
            // The post's shortener entry is mapped to a workspace link shortener by
            // PublishLinkShortenersHelper, and that object supplies the display name used as the
            // row's value.
            PublishWorkspaceLinkShortener workspaceLinkShortener = PublishLinkShortenersHelper.getWsLinkShortenerFromPost(publishPost.getShorteners().get(0));

            String title =  SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_shorten_via);
            String linkShortenerStr = workspaceLinkShortener.getDisplayName();

            return new PublishInspectorInfoObject(title, linkShortenerStr);
        }

        return null;
    }

    private static PublishInspectorInfoObject getWebAnalytics(PublishPost publishPost)
    {
        // A null list and an empty web analytics list both give no row.
        if (null != publishPost.getWebAnalytics() && publishPost.getWebAnalytics().size() > 0)
        {
            String title =  SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_web_analytics);
            // WebAnalyticsUtils builds the value from the whole list. How the entries are combined
            // is up to that helper.
            String webAnalytics = WebAnalyticsUtils.getWebAnalyticsString(publishPost.getWebAnalytics());

            return new PublishInspectorInfoObject(title, webAnalytics);
        }

        return null;
    }

    /**
     * Gathers pinboard names across every target of a Pinterest post, one name per line, in target
     * order and then pinboard order.
     */
    private static PublishInspectorInfoObject getPinterestPinboardInfo(PublishPost publishPost)
    {
        // Make sure its pinterest and has targets
        if (publishPost.getNetworkType() == PublishConstants.NetworkType.PINTEREST &&
                null != publishPost.getTargets() && publishPost.getTargets().size() > 0)
        {
            PublishInspectorInfoObject pinterestString = null;

            String pinterestTitle = SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_pinboards);
            String pinterestinfoValue = "";

            for (PublishPostTarget target : publishPost.getTargets())
            {
                // A target is skipped when its request meta, its pinboards, or the pinboard object
                // list is null. Other targets are still read.
                if (null != target.getRequestMeta() && null != target.getRequestMeta().getPinboards()
                        && null != target.getRequestMeta().getPinboards().getPinboardObjects())
                {
                    for (PublishPostMetaObject pinboard : target.getRequestMeta().getPinboards().getPinboardObjects())
                    {
                        // Add each item

                        if (pinterestinfoValue.length() > 0)
                        {
                            // Add a new line
                            pinterestinfoValue += System.getProperty("line.separator");
                        }

                        // Names are not de-duplicated. Two targets that both list a board with the
                        // same name show that name twice.
                        pinterestinfoValue += pinboard.getName();
                    }
                }
            }

            // If no target has any pinboard objects, there is no row, even though the post has
            // targets.
            if (pinterestinfoValue.length() > 0)
            {
                pinterestString = new PublishInspectorInfoObject(pinterestTitle, pinterestinfoValue);
                return pinterestString;
            }
        }

        return null;
    }

    /**
     * Uses the same accumulation as the pinboard builder, but for YouTube posts, reading playlist
     * objects from each target's request meta.
     */
    private static PublishInspectorInfoObject getYoutubePlaylistInfo(PublishPost publishPost)
    {
        // Make sure its youtube and has targets
        if (publishPost.getNetworkType() == PublishConstants.NetworkType.YOUTUBE &&
                null != publishPost.getTargets() && publishPost.getTargets().size() > 0)
        {
            PublishInspectorInfoObject youtubePlaylistString = null;

            String youtubeTitle = SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_playlists);
            String youtubePlaylistinfoValue = "";

            for (PublishPostTarget target : publishPost.getTargets())
            {
                // A target is skipped when its request meta, its playlists, or the playlist object
                // list is null.
                if (null != target.getRequestMeta() && null != target.getRequestMeta().getPlaylists()
                        && null != target.getRequestMeta().getPlaylists().getPlaylistObjects())
                {
                    for (PublishPostMetaObject playlist : target.getRequestMeta().getPlaylists().getPlaylistObjects())
                    {
                        // Add each item

                        if (youtubePlaylistinfoValue.length() > 0)
                        {
                            // Add a new line
                            youtubePlaylistinfoValue += System.getProperty("line.separator");
                        }

                        youtubePlaylistinfoValue += playlist.getName();
                    }
                }
            }

            // If no target lists a playlist, there is no row.
            if (youtubePlaylistinfoValue.length() > 0)
            {
                youtubePlaylistString = new PublishInspectorInfoObject(youtubeTitle, youtubePlaylistinfoValue);
                return youtubePlaylistString;
            }
        }

        return null;
    }

    private static PublishInspectorInfoObject getYoutubePrivacyStatus(PublishPost publishPost)
    {
        // Make sure its youtube and has assets
        if (publishPost.getNetworkType() == PublishConstants.NetworkType.YOUTUBE &&
                null != publishPost.getAssets() && publishPost.getAssets().size() > 0)
        {
            // Make sure we have the metadata for privacy
            if (null != publishPost.getAssets().get(0).getMetadata())
            {
                String privacyTitle = SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_privacy);
                // The privacy status string from the first asset's metadata is shown as is, with
                // no localization.
                String privacyString = publishPost.getAssets().get(0).getMetadata().getPrivacyStatus();

                return new PublishInspectorInfoObject(privacyTitle, privacyString);
            }
        }

        return null;
    }

    private static PublishInspectorInfoObject getYoutubeTags(PublishPost publishPost)
    {
        // Make sure its youtube and has assets
        if (publishPost.getNetworkType() == PublishConstants.NetworkType.YOUTUBE &&
                null != publishPost.getAssets() && publishPost.getAssets().size() > 0)
        {
            // Make sure we have the metadata and tags
            if (null != publishPost.getAssets().get(0).getMetadata() &&
                    null != publishPost.getAssets().get(0).getMetadata().getTags() &&
                    publishPost.getAssets().get(0).getMetadata().getTags().size() > 0)
            {
                PublishInspectorInfoObject youtubeTags = null;

                // The tag count goes into the localized title, and the tags themselves are joined
                // with ", ", so three tags give "3" in the title and a single comma-separated
                // value.
                String tagsTitle = String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_youtube_tags), Integer.toString(publishPost.getAssets().get(0).getMetadata().getTags().size()));

                String tags = TextUtils.join(", ", publishPost.getAssets().get(0).getMetadata().getTags());
                youtubeTags = new PublishInspectorInfoObject(tagsTitle, tags);

                return youtubeTags;
            }
        }

        return null;
    }

    private static PublishInspectorInfoObject getYoutubeCategory(PublishPost publishPost)
    {
        // Make sure its youtube and has assets
        if (publishPost.getNetworkType() == PublishConstants.NetworkType.YOUTUBE &&
                null != publishPost.getAssets() && publishPost.getAssets().size() > 0)
        {
            // Make sure we have the metadata and category
            if (null != publishPost.getAssets().get(0).getMetadata() &&
                    null != publishPost.getAssets().get(0).getMetadata().getCategory())
            {
                String youtubeCategoryTitle = SocialStudioApplication.getContext().getString(R.string.publish_inspector_info_category);
                // The value is the category's name from the first asset's metadata.
                String youtubeCategory = publishPost.getAssets().get(0).getMetadata().getCategory().getName();

                return new PublishInspectorInfoObject(youtubeCategoryTitle, youtubeCategory);
            }
        }

        return null;
    }


}
