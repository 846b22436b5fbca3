/*
 * Builds a publish post from the compose screen's state and sends it out as an event. The listener
 * factories connect the screen's options, media, schedule and send buttons. Both sending and
 * saving a draft go through publish, which logs analytics, locks the screen, assembles a
 * PublishPost and posts either an update or a create event on the EventBus. Assembly reads the
 * activity's fields directly; when mEditPost is set, that existing object is changed in place and
 * reused. For assets, carousels from the edited post take priority over images and videos, and a
 * link preview is added only when no other asset results.
 */
package com.salesforce.socialstudio.ui.publish.compose;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAsset;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetType;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.services.publish.compose.CreatePublishPostEvent;
import com.salesforce.socialstudio.core.rest.services.publish.compose.UpdatePublishPostEvent;
import com.salesforce.socialstudio.core.utilities.LinkFetcher;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItemInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComposeHelper {

    /**
     * The options menu is opened through the activity's handler 50 ms after the click, and the
     * analytics event is logged inside that delayed runnable, so both happen after onClick has
     * returned.
     */
    static View.OnClickListener getOptionsListener(final PublishComposeActivity compose) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compose.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_OPTIONS_SELECTED);
                        compose.showOptionsMenu();
                    }
                }, 50);
            }
        };
    }

    static View.OnClickListener getAddMediaListener(final PublishComposeActivity compose) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null mEditPost marks edit mode; here and in the schedule listener it only
                // decides which analytics key is logged.
                if (compose.mEditPost != null) {
                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_EDIT_ADD_IMAGE);
                } else {
                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_ADD_IMAGE);
                }

                // Make sure we don't have a link preview set (link previews and images are
                // mutually exclusive)
                if (compose.mLinkPreviewString == null) {
                    // The add-image event above is logged even when a link preview is set and the
                    // media picker is therefore not opened.
                    compose.addMediaSelected();
                }
            }
        };
    }

    static View.OnClickListener getScheduleListener(final PublishComposeActivity compose) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (compose.mEditPost != null) {
                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_EDIT_SET_SCHEDULE);
                } else {
                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_SET_SCHEDULE);
                }

                compose.disableEditing();
                compose.slideUpScheduleView();
            }
        };
    }

    /**
     * Each send button gets its own listener bound to one network type, and every click submits a
     * non-draft post for that network.
     */
    static View.OnClickListener getSendOnClickListener(final PublishComposeActivity compose,
        final PublishConstants.NetworkType network) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComposeHelper.publishPost(compose, network);
            }
        };
    }

    /**
     * Saving a draft follows the same path as sending, except that the post is flagged as a draft
     * and not publishable, and a new draft is never published at once.
     */
    static void publishDraft(PublishComposeActivity compose, PublishConstants.NetworkType network) {
        publish(compose, network, true);
    }

    private static void publishPost(PublishComposeActivity compose,
        PublishConstants.NetworkType network) {
        publish(compose, network, false);
    }

    /**
     * The order of steps matters: analytics is logged before createPost because it compares
     * mEditPost's stored message with the text field, and createPost then overwrites that message
     * with the field's text, so logging afterwards would never see a change.
     */
    public static void publish(PublishComposeActivity compose, PublishConstants.NetworkType network, boolean isDraft) {
        SocialStudioApplication.getApplication().incrementIdlingResource();
        logUsageAnalytics(compose);
        compose.startProgressIndicator();
        compose.disableEditing();
        PublishPost post = createPost(compose, network, isDraft);

        // An edit always goes out as an update event, whether or not it is a draft or scheduled;
        // isDraft only affects the flags that createPost sets on the post.
        if(compose.mEditPost != null) {
            EventBus.post(new UpdatePublishPostEvent(post));
        } else {
            // Only a non draft and a non scheduled post should be published immediately
            boolean isPublish = compose.mScheduledDate == null && !isDraft;
            // For example, a new post with no scheduled date and isDraft false gives isPublish
            // true; a scheduled post or a draft gives false, so it is only created.
            EventBus.post(new CreatePublishPostEvent(post, isPublish));
        }
    }

    private static PublishPost createPost(PublishComposeActivity compose,
                                          PublishConstants.NetworkType network, boolean isDraft) {
        // In edit mode this returns the very object held in mEditPost, so every setter below also
        // changes the activity's edited post.
        PublishPost post = getPublishPost(compose, network);
        // The draft and publishable flags are always set as opposites of each other.
        if (isDraft) {
            post.setIsDraft(true);
            post.setIsPublishable(false);
        } else {
            post.setIsDraft(false);
            post.setIsPublishable(true);
        }

        if (compose.mScheduledDate != null) {
            post.setScheduledDate(compose.mScheduledDate);
        } else {
            // Clear any scheduled date so the post is published immediately
            post.setScheduledDate(null);
        }
        // Labels and shorteners come back as null rather than empty lists when nothing applies;
        // the web analytics and targeting values are passed through from the activity unchanged.
        post.setPostLabels(getLabels(compose));
        post.setShorteners(getShorteners(compose));
        post.setWebAnalytics(compose.mWebAnalytics);
        post.setActiveTargeting(compose.mActiveTargeting);

        post.setAssets(getAssets(compose));
        return post;
    }

    private static void logUsageAnalytics(PublishComposeActivity compose) {
        if (compose.mEditPost != null) {
            // Check if the user changed the post text
            if (!compose.mEditPost.getMessage().equals(compose.mComposeData.getText().toString())) {
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_EDIT_TEXT_CHANGED);
            }
        }

        // A new post logs one sent event with a parameter of NOW or SCHEDULED, depending on
        // mScheduledDate; an edit logs only the updated event, with no parameters.
        String usageAnalyticsValue = UsageAnalytics.EventKeys.PUBLISH_COMPOSE_POST_SENT_PARAM_NOW.toString();
        if (compose.mEditPost == null) {
            HashMap<String, String> params = new HashMap<>();
            if (compose.mScheduledDate != null) {
                usageAnalyticsValue = UsageAnalytics.EventKeys.PUBLISH_COMPOSE_POST_SENT_PARAM_SCHEDULED.toString();
            }
            params.put(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_POST_SENT_PARAM.toString(), usageAnalyticsValue);
            UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_POST_SENT, params);
        } else {
            UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_EDIT_POST_UPDATED);
        }
    }

    private static PublishPost getPublishPost(PublishComposeActivity compose,
                                              PublishConstants.NetworkType networkType) {
        // An edited post keeps all of its own fields except the message and targets, which are
        // replaced from the current screen state.
        if (compose.mEditPost != null) {
            PublishPost updatePost = compose.mEditPost;
            updatePost.setMessage(compose.mComposeData.getText().toString());
            updatePost.setTargets(getTargets(compose));
            return compose.mEditPost;
        } else {
            String userText = compose.mComposeData.getText().toString();
            // A new post takes the network type of the button pressed, the POST type id, the
            // current text, the selected targets, a true flag and the id of the currently selected
            // workspace.
            return new PublishPost(networkType.getType(),
                    PublishPost.PublishPostType.POST.getTypeId(), userText, getTargets(compose), true,
                    AppUserSettings.INSTANCE.getSelectedWorkspace().getId());
        }
    }

    private static List<PublishPostTarget> getTargets(PublishComposeActivity compose) {
        List<PublishPostTarget> targets = new ArrayList<>();
        // A null account selection gives an empty list, never null; each account becomes a target
        // with its id and a type string read from resources, and the last two arguments are left
        // null.
        if (compose.mSelectedAccounts != null) {
            for (SocialProperty property : compose.mSelectedAccounts) {
                targets.add(new PublishPostTarget(property.getId(),
                        SocialStudioApplication.getContext().getString(R.string.post_inspector_engage_reply_social_property), null, null));
            }
        }
        return targets;
    }

    private static List<PublishPostLabel> getLabels(PublishComposeActivity compose) {
        // The list is created lazily, so null is returned both when no labels were selected and
        // when the selection is empty.
        List<PublishPostLabel> postLabels = null;
        if (compose.mSelectedLabels != null) {
            for (GenericListViewItemInterface label : compose.mSelectedLabels) {
                if (postLabels == null) {
                    postLabels = new ArrayList<>();
                }
                postLabels.add(new PublishPostLabel(label.getGenericName(), label.getGenericId()));
            }
        }
        return postLabels;
    }

    private static List<PublishPostShortener> getShorteners(PublishComposeActivity compose) {
        List<PublishPostShortener> shorteners = null;
        // Every link found in the text is resolved against the selected shortener, and links that
        // resolve to null are skipped; for example, text with two links where only one gets a
        // shortener gives a one-element list, and text with no links gives null.
        List<String> links = LinkFetcher.findLinks(compose.mComposeData.getText().toString());

        for (String link : links) {
            PublishPostShortener shortener = PublishLinkShortenersHelper
                    .getPublishPostShortenerForURL(link, compose.mSelectedLinkShortener);
            if (shortener != null) {
                if (shorteners == null) {
                    shorteners = new ArrayList<>();
                }

                shorteners.add(shortener);
            }
        }

        return shorteners;
    }

    private static List<PublishAsset> getAssets(PublishComposeActivity compose) {
        List<PublishAsset> assets = new ArrayList<>();
        List<PublishAsset> carousels = getCarousels(compose);
        List<PublishAsset> images = getImages(compose);
        List<PublishAsset> videos = getVideos(compose);
        // When the edited post holds any carousel assets, they replace the selected images and
        // videos entirely, even though those were built above; otherwise images and videos are
        // both included, images first.
        if (carousels != null && carousels.size() > 0) {
            assets.addAll(carousels);
        } else {
            if (images != null && images.size() > 0) {
                assets.addAll(images);
            }
            if (videos != null && videos.size() > 0) {
                assets.addAll(videos);
            }
        }

        // If the post does not contain any assets then see if there is link preview data
        if (assets.isEmpty()) {
            // Because this runs only when the list is empty, a link preview never ends up next to
            // media or carousels, which keeps to the exclusivity that the add-media listener
            // checks.
            PublishAsset linkPreview = getLinkPreview(compose);
            if (linkPreview != null) {
                assets.add(linkPreview);
            }
        }

        return assets;
    }

    private static PublishAsset getLinkPreview(PublishComposeActivity compose) {
        PublishAsset linkAsset = null;
        // All three values must be non-null; the preview object is serialised to JSON with a
        // default Gson and used as the asset's metadata string.
        if (compose.mLinkPreviewString != null && compose.mLinkPreviewCard != null &&
                compose.mLinkPreviewCard.getLinkPreview() != null) {
            Gson previewGson = new Gson();
            String linkPreview = previewGson.toJson(compose.mLinkPreviewCard.getLinkPreview());
            // When editing, the first existing LINK asset is reused and only its metadata string
            // is replaced; otherwise a new LINK asset carries the preview URL and, in edit mode,
            // the post id.
            if (compose.mEditPost != null) {
                // Check to see if there is an existing link preview, a preview will not always exist
                List<PublishAsset> existingLink = compose.mEditPost.getAssetByType(PublishAssetType.LINK);
                if (existingLink.size() > 0) {
                    linkAsset = existingLink.get(0);
                    linkAsset.setMetadataString(linkPreview);
                } else {
                    linkAsset = new PublishAsset(null,
                            compose.mLinkPreviewCard.getLinkPreview().getUrl(),
                            PublishAssetType.LINK.getType(),
                            linkPreview, null, compose.mEditPost.getId(), null, null, null);
                }
            } else {
                linkAsset = new PublishAsset(null,
                        compose.mLinkPreviewCard.getLinkPreview().getUrl(),
                        PublishAssetType.LINK.getType(),
                        linkPreview, null, null, null, null, null);
            }
        }

        return linkAsset;
    }

    private static List<PublishAsset> getImages(PublishComposeActivity compose) {
        List<PublishAsset> assets = new ArrayList<>();
        // Each selected image source becomes an IMAGE asset with a null id; its metadata string is
        // copied from the edited post's asset with the same URL, so images already on the post
        // keep their metadata while new ones get null.
        List<String> selectedImages = compose.getImagePreviews();
        if (selectedImages.size() > 0) {
            String postId = null;

            if (compose.mEditPost != null) {
                postId = compose.mEditPost.getId();
            }

            for (String imageSrc : selectedImages) {
                PublishAsset asset = new PublishAsset(null,
                        imageSrc, PublishAssetType.IMAGE.getType(),
                        getMetadataString(compose.mEditPost, imageSrc),
                        null, postId, null, null, "image/png");
                assets.add(asset);
            }
        }
        return assets;
    }

    private static List<PublishAsset> getVideos(PublishComposeActivity compose) {
        List<PublishAsset> assets = new ArrayList<>();
        List<String> videoSrcs = compose.getVideoPreviews();

        if (videoSrcs.size() > 0) {
            String postId = null;

            if (compose.mEditPost != null) {
                postId = compose.mEditPost.getId();
            }

            Gson gson = new GsonBuilder().create();

            for (String videoSrc : videoSrcs) {
                // Each video gets fresh metadata that marks the agreement as accepted and takes
                // its title from the title field.
                PublishAssetMetadata metadata = new PublishAssetMetadata();
                metadata.setAgreementAccepted(true);
                metadata.setTitle(compose.mTitleData.getText().toString());

                PublishAsset asset = new PublishAsset(null,
                        videoSrc, PublishAssetType.VIDEO.getType(),
                        getMetadataString(compose.mEditPost, videoSrc),
                        metadata, postId, null, null, "video/*");
                // This replaces the metadata string looked up from the edited post with the JSON
                // of the new metadata, so every video asset ends up carrying the current title.
                asset.setMetadataString(gson.toJson(metadata));
                assets.add(asset);
            }
        }

        return assets;
    }

    /**
     * Assets are matched by exact URL equality and the first match wins; null is returned when
     * there is no post, the post has no assets, or nothing matches. assetSrc must not be null,
     * because equals is called on it.
     */
    private static String getMetadataString(PublishPost post, String assetSrc) {
        if (post != null && post.getAssets() != null && post.getAssets().size() > 0) {
            for (PublishAsset asset : post.getAssets()) {
                if (assetSrc.equals(asset.getUrl())) {
                    return asset.getMetadataString();
                }
            }
        }

        return null;
    }

    /**
     * Only an edited post can yield carousel assets, with LINK_CAROUSEL assets placed before
     * LINK_CAROUSEL_ITEM ones; a new post always gets an empty list.
     */
    private static List<PublishAsset> getCarousels(PublishComposeActivity compose) {
        List<PublishAsset> carousels = new ArrayList<>();
        // Pull out any carousel items from the existing assets of the edited post
        if (compose.mEditPost != null && compose.mEditPost.getAssets() != null) {
            List<PublishAsset> links = compose.mEditPost.getAssetByType(PublishAssetType.LINK_CAROUSEL);
            carousels.addAll(links);
            List<PublishAsset> linksStr = compose.mEditPost.getAssetByType(PublishAssetType.LINK_CAROUSEL_ITEM);
            carousels.addAll(linksStr);
        }

        return carousels;
    }
}
