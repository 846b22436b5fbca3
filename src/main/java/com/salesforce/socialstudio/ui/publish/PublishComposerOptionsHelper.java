/*
 * Builds the five network choices for the publish screen's slide-up picker, in the fixed order
 * Twitter, Facebook, LinkedIn, Instagram business, YouTube. Each option pairs a localized label
 * from the application context and a network drawable with a click handler. On click, the handler
 * first logs a usage-analytics event for that network. Then, if a listener was given, it asks the
 * listener to open the composer for the matching media type. The list is built anew on every call,
 * and the listener is only read when an option is clicked.
 */
package com.salesforce.socialstudio.ui.publish;

import android.view.View;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.SlideUpModalOption;

import java.util.ArrayList;
import java.util.List;

public class PublishComposerOptionsHelper {
    /**
     * Receives the chosen network's media type. Every option below calls it only after the
     * analytics event for that network has been logged.
     */
    public interface LaunchOptionListener {
        void launchPublishComposeActivity(SocialProperties.MediaType mediaType);
    }

    /**
     * Return all possible networks shown in the slide-up dialog to select a network to post to (on publish screen)
     * @param listener The listener to use for each option item
     * @return The list of options
     */
    public static List<SlideUpModalOption> getNetworksForSlideUpModal(final LaunchOptionListener listener) {
        // A new list is made on every call, so changing the returned list does not affect later
        // calls.
        final List<SlideUpModalOption> options = new ArrayList<>();
        options.add(new SlideUpModalOption(SocialStudioApplication.getContext().getString(R.string.generic_network_twitter),
                R.drawable.twitter_large, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_NEW_TWEET);
                // A null listener is allowed: the click still logs its analytics event but opens
                // nothing. The same guard is repeated in each option below.
                if (listener != null) {
                    listener.launchPublishComposeActivity(SocialProperties.MediaType.TWITTER);
                }
            }
        }));

        options.add(new SlideUpModalOption(SocialStudioApplication.getContext().getString(R.string.generic_network_facebook),
                R.drawable.facebook_large, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_NEW_FACEBOOK_POST);
                if (listener != null) {
                    listener.launchPublishComposeActivity(SocialProperties.MediaType.FACEBOOK);
                }
            }
        }));

        options.add(new SlideUpModalOption(SocialStudioApplication.getContext().getString(R.string.generic_network_linkedin),
                R.drawable.linkedin_large, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_NEW_LINKEDIN_POST);
                if (listener != null) {
                    listener.launchPublishComposeActivity(SocialProperties.MediaType.LINKEDIN);
                }
            }
        }));

        // This option maps to INSTAGRAM_BUSINESS, which matches its business-account label.
        options.add(new SlideUpModalOption(SocialStudioApplication.getContext().getString(R.string.generic_network_instagram_business),
                R.drawable.instagram_large, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_NEW_INSTAGRAM_POST);
                if (listener != null) {
                    listener.launchPublishComposeActivity(SocialProperties.MediaType.INSTAGRAM_BUSINESS);
                }
            }
        }));

        // Unlike the other four options, which use a *_large drawable, YouTube uses a square red
        // icon.
        options.add(new SlideUpModalOption(SocialStudioApplication.getContext().getString(R.string.generic_network_youtube),
                R.drawable.ic_youtube_square_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_NEW_YOUTUBE_POST);
                if (listener != null) {
                    listener.launchPublishComposeActivity(SocialProperties.MediaType.YOUTUBE);
                }
            }
        }));

        return options;
    }
}
