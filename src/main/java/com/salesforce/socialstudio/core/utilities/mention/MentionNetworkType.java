package com.salesforce.socialstudio.core.utilities.mention;

import android.net.Uri;

import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostNetwork;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.ui.generic.feedcard.MentionInterface;

/**
 * The network a post's mentions belong to, and how to build a profile link for a mention that
 * comes without a URL. Only networks whose profiles live at a fixed address followed by the
 * handle can build one.
 */
public enum MentionNetworkType {
    TWITTER("https://twitter.com/"),
    INSTAGRAM("https://www.instagram.com/"),
    /**
     * Every other network, and posts without a network. No link can be built for these.
     */
    OTHER(null);

    private String mProfileUrlPrefix;

    MentionNetworkType(String profileUrlPrefix) {
        mProfileUrlPrefix = profileUrlPrefix;
    }

    /**
     * Instagram and Instagram Business both map to INSTAGRAM. Null gives OTHER.
     */
    public static MentionNetworkType fromPublishNetwork(PublishConstants.NetworkType networkType) {
        if (networkType == null) {
            return OTHER;
        }
        switch (networkType) {
            case TWITTER:
                return TWITTER;
            case INSTAGRAM:
            case INSTAGRAM_BUSINESS:
                return INSTAGRAM;
            default:
                return OTHER;
        }
    }

    /**
     * Both the listening and the social Instagram media types map to INSTAGRAM. Null gives OTHER.
     */
    public static MentionNetworkType fromEngageNetwork(EngagePostNetwork.MediaType mediaType) {
        if (mediaType == null) {
            return OTHER;
        }
        switch (mediaType) {
            case TWITTER:
                return TWITTER;
            case INSTAGRAM:
            case INSTAGRAM_SOCIAL:
                return INSTAGRAM;
            default:
                return OTHER;
        }
    }

    public boolean canGenerateUrl() {
        return mProfileUrlPrefix != null;
    }

    /**
     * Builds the profile URL from the mention's handle, without a leading "@": a Twitter mention
     * "@jack" gives "https://twitter.com/jack". Returns null when this network cannot build links
     * or the mention has no name.
     */
    public String generateUrlStringFromMention(MentionInterface mention) {
        if (!canGenerateUrl() || mention == null) {
            return null;
        }
        String handle = mention.getExternalName();
        if (handle == null) {
            return null;
        }
        handle = handle.trim();
        if (handle.startsWith("@")) {
            handle = handle.substring(1);
        }
        if (handle.isEmpty()) {
            return null;
        }
        return mProfileUrlPrefix + Uri.encode(handle);
    }
}
