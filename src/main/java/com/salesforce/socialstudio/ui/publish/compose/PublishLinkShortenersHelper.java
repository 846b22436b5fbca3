/*
 * Chooses and builds link shorteners for composing posts, using the workspace shorteners and
 * client attributes stored in AppUserSettings. Two built-in shorteners are built from string
 * resources: a default one, which is offered only when Bitly is enabled, and a do-not-shorten
 * entry. getPublishPostShortenerForURL turns a chosen shortener into a post shortener for one URL
 * and returns null for do-not-shorten. getWsLinkShortenerFromPost maps a post shortener back to a
 * workspace entry by id.
 */
package com.salesforce.socialstudio.ui.publish.compose;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener;
import com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener;
import com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShorteners;

import java.util.ArrayList;
import java.util.List;

public class PublishLinkShortenersHelper {

    /**
     * Priority order: the first workspace shortener, otherwise the built-in default when Bitly is
     * enabled, otherwise do-not-shorten.
     */
    public static PublishWorkspaceLinkShortener getDefaultShortener() {
        PublishWorkspaceLinkShorteners workspaceLinkShorteners = AppUserSettings
            .INSTANCE
            .getLinkShorteners();
        if (workspaceLinkShorteners.getShorteners().size() > 0) {
            return workspaceLinkShorteners.getShorteners().get(0);
        } else if (AppUserSettings.INSTANCE.getClientAttributes().isBitlyEnabled()) {
            return getDefaultBuddyMediaLinkShortener();
        }

        return getDoNotShortenLinkShortener();
    }

    /**
     * Picker order is the built-in default first when Bitly is enabled, then every workspace
     * shortener, then do-not-shorten last, so the list always has at least one entry.
     */
    public static List<PublishWorkspaceLinkShortener> getAllLinkShortenersInWorkspace() {
        List<PublishWorkspaceLinkShortener> shorteners = new ArrayList<>();

        if (AppUserSettings.INSTANCE.getClientAttributes().isBitlyEnabled()) {
            shorteners.add(getDefaultBuddyMediaLinkShortener());
        }
        shorteners.addAll(AppUserSettings.INSTANCE.getLinkShorteners().getShorteners());
        shorteners.add(getDoNotShortenLinkShortener());

        return shorteners;
    }

    /**
     * Returns null only when the shortener's id equals the do-not-shorten id. A null id does not
     * match, so it still yields a post shortener. Both id arguments carry the shortener's id, and
     * the URL is passed through unchanged.
     */
    public static PublishPostShortener getPublishPostShortenerForURL(String url,
                                                                     PublishWorkspaceLinkShortener linkShortener) {
        PublishPostShortener publishPostShortener = null;

        //handle 'do not shorten' url case
        if (linkShortener.getId() == null ||
            !linkShortener.getId().equals(
                SocialStudioApplication.getContext().getString(R.string.publish_link_shortener_do_not_shorten_id))) {

            //handle 'bitly' case
            String shortenerId = linkShortener.getId();
            if (linkShortener.getId() != null &&
                linkShortener.getId().equals(SocialStudioApplication.getContext().getString(R.string.publish_link_shortener_default_id))) {
                shortenerId = linkShortener.getId();
            }

            publishPostShortener = new PublishPostShortener(shortenerId,
                linkShortener.getId(),
                null,
                url,
                "0",
                "0",
                null);
        }

        return publishPostShortener;
    }

    /**
     * Linear search over the workspace shorteners by id. When nothing matches, it falls back to
     * the built-in default rather than do-not-shorten, even when Bitly is disabled.
     */
    public static PublishWorkspaceLinkShortener getWsLinkShortenerFromPost(PublishPostShortener publishPostShortener) {
        for (PublishWorkspaceLinkShortener shortener : AppUserSettings.INSTANCE.getLinkShorteners().getShorteners()) {
            if (shortener.getId().equals(publishPostShortener.getShortenerId())) {
                return shortener;
            }
        }

        return getDefaultBuddyMediaLinkShortener();
    }

    /**
     * Builds a new object from string resources on every call, so two results are never the same
     * reference; the code here compares ids instead.
     */
    public static PublishWorkspaceLinkShortener getDefaultBuddyMediaLinkShortener() {
        return new PublishWorkspaceLinkShortener(
            SocialStudioApplication.getContext().getString(R.string.publish_link_shortener_default_domain),
            SocialStudioApplication.getContext().getString(R.string.publish_link_shortener_default_id),
            null,
            SocialStudioApplication.getContext().getString(R.string.publish_link_shortener_default_name)
        );
    }

    /**
     * Has no domain. Its id is the value getPublishPostShortenerForURL checks before returning
     * null.
     */
    public static PublishWorkspaceLinkShortener getDoNotShortenLinkShortener() {
        return new PublishWorkspaceLinkShortener(
            null,
            SocialStudioApplication.getContext().getString(R.string.publish_link_shortener_do_not_shorten_id),
            null,
            SocialStudioApplication.getContext().getString(R.string.publish_link_shortener_do_not_shorten_name)
        );
    }
}
