/*
 * Static helpers that fill a PublishComposeActivity's fields and views from an existing
 * PublishPost, either to edit that post or to reuse it as a template. setupFromPostTemplate is the
 * single path through the builders: link preview, message text, media, schedule, labels,
 * shortener, web analytics, targeting and accounts, and then it decides whether Send is enabled.
 * Every builder writes straight into the activity's package-visible fields. buildMediaPreview may
 * put the activity into a waiting-for-preview state, so the Send check has to run after all the
 * builders.
 */
package com.salesforce.socialstudio.ui.publish.compose;

import android.net.Uri;

import com.google.gson.Gson;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAsset;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetType;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostShortener;
import com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview;
import com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseDataFile;
import com.salesforce.socialstudio.core.rest.services.uploader.mediafilehelpers.MediaFileHelper;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItem;
import com.salesforce.socialstudio.ui.publish.PublishPermissionHelper;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.listeners.DownloadListener;
import com.timmystudios.webservicesutils.model.DownloadedItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ComposeTemplateHelper {

    /**
     * Wildcard MIME types given to each media file. Each file gets exactly one of these two
     * values, so the startsWith checks below act as equality tests.
     */
    private static final String MEDIA_TYPE_IMAGE = "image/*";
    private static final String MEDIA_TYPE_VIDEO = "video/*";

    /**
     * The edit heading is set first, and then the same filling runs as for a template.
     */
    public static void setupFromPostForEditing(PublishComposeActivity publishComposeActivity, PublishPost post) {
        buildEditTitle(publishComposeActivity);
        setupFromPostTemplate(publishComposeActivity, post);
    }

    public static void setupFromPostTemplate(PublishComposeActivity publishComposeActivity, PublishPost post) {
        buildLinkPreview(publishComposeActivity, post);
        buildComposedMessage(publishComposeActivity, post);
        buildMediaPreview(publishComposeActivity, post);
        buildScheduledDate(publishComposeActivity, post);
        buildPostLabelsOptions(publishComposeActivity, post);
        buildShortenerOptions(publishComposeActivity, post);
        buildWebAnalyticsOptions(publishComposeActivity, post);
        buildActiveTargeting(publishComposeActivity, post);
        buildSocialAccountList(publishComposeActivity, post);
        // Runs last so it sees the restored text and any media download started by
        // buildMediaPreview. Send stays disabled while either the text is invalid or a preview is
        // still pending.
        if (!publishComposeActivity.isTextValid() || publishComposeActivity.isWaitingForPreview()) {
            publishComposeActivity.disableSend();
        } else {
            publishComposeActivity.enableSend();
        }
    }

    /**
     * Sets the heading from the activity's network. For a network not listed here, the heading
     * keeps whatever text it already had.
     */
    private static void buildEditTitle(PublishComposeActivity publishComposeActivity) {
        switch (publishComposeActivity.mMediaType) {
            case TWITTER:
                publishComposeActivity.mComposeHandle.setText(publishComposeActivity.getString(R.string.publish_compose_edit_tweet));
                break;
            case FACEBOOK:
                publishComposeActivity.mComposeHandle.setText(publishComposeActivity.getString(R.string.publish_compose_edit_facebook_post));
                break;
            case LINKEDIN:
                publishComposeActivity.mComposeHandle.setText(publishComposeActivity.getString(R.string.publish_compose_edit_linkedin_post));
                break;
            case INSTAGRAM_BUSINESS:
                publishComposeActivity.mComposeHandle.setText(publishComposeActivity.getString(R.string.publish_compose_edit_instagram_post));
                break;
            case YOUTUBE:
                publishComposeActivity.mComposeHandle.setText(publishComposeActivity.getString(R.string.publish_compose_edit_youtube_post));
                break;
            default:
                break;
        }
    }

    /**
     * Restores the link preview from the first LINK asset's JSON metadata. The other links in the
     * message are added to mRefusedLinks so they are not offered as previews again. If the post
     * has no assets at all, every link in the message is refused. If it has assets but none of
     * type LINK, nothing is changed.
     */
    private static void buildLinkPreview(PublishComposeActivity publishComposeActivity, PublishPost post) {
        if (post.getAssets() != null && post.getAssets().size() > 0) {
            List<PublishAsset> assets = post.getAssetByType(PublishAssetType.LINK);
            if (assets.size() > 0) {
                String linkPreviewJson = assets.get(0).getMetadataString();
                LinkPreview preview = new Gson().fromJson(linkPreviewJson, LinkPreview.class);
                List<String> links = LinkHelper.fetchLinks(post.getMessage());
                // Links are refused only when the message holds more than one. For example, with
                // links A and B and a preview for A, only B is refused; with a single link,
                // nothing is refused.
                if (links.size() > 1) {
                    for (String link : links) {
                        if (!preview.getLink().equals(link)) {
                            publishComposeActivity.mRefusedLinks.add(link);
                        }
                    }
                }
                publishComposeActivity.mLinkPreviewString = preview.getUrl();
                // The preview's link is replaced by its url, the same value stored in
                // mLinkPreviewString, before it is shown.
                preview.setLink(preview.getUrl());
                publishComposeActivity.showLinkPreview(preview);
            }
        } else {
            if (post.getMessage() != null) {
                List<String> links = LinkHelper.fetchLinks(post.getMessage());
                for (String link : links) {
                    publishComposeActivity.mRefusedLinks.add(link);
                }
            }
        }
    }

    /**
     * Picks the post's image and video assets that the network accepts and then either re-uploads
     * them or reuses their remote URLs. Images are collected before videos, so when the count
     * limit is reached, images win.
     */
    private static void buildMediaPreview(final PublishComposeActivity publishComposeActivity, final PublishPost post) {
        final PublishComposeHelper.MediaFilesType mediaType = publishComposeActivity.mComposeHelper.getMediaFilesType();
        int maxMediaFilesCount = publishComposeActivity.mComposeHelper.getMaxMediaFilesCount();
        List<String> urls = new ArrayList<>();
        final ArrayList<UploaderResponseDataFile> files = new ArrayList<>();
        if (post.getAssets() != null && post.getAssets().size() > 0 && maxMediaFilesCount > 0) {
            List<PublishAsset> assets = post.getAssetByType(PublishAssetType.IMAGE);
            assets.addAll(post.getAssetByType(PublishAssetType.VIDEO));
            if (assets.size() > 0) {
                for (final PublishAsset asset : assets) {
                    final String contentType;
                    if (asset.getType().equals(PublishAssetType.IMAGE.getType())) {
                        contentType = MEDIA_TYPE_IMAGE;
                    } else {
                        contentType = MEDIA_TYPE_VIDEO;
                    }
                    // An asset is kept while the count is below the limit and its kind is allowed
                    // by the network. Images need IMAGES_AND_VIDEOS, IMAGES_ONLY or
                    // IMAGES_OR_VIDEOS; videos need IMAGES_AND_VIDEOS, VIDEO_ONLY or
                    // IMAGES_OR_VIDEOS. For example, with a limit of 4, IMAGES_ONLY, 3 images and
                    // 2 videos, the 3 images are kept and both videos are skipped.
                    if (urls.size() < maxMediaFilesCount &&
                            (contentType.startsWith(MEDIA_TYPE_IMAGE) &&
                                    (mediaType == PublishComposeHelper.MediaFilesType.IMAGES_AND_VIDEOS ||
                                            mediaType == PublishComposeHelper.MediaFilesType.IMAGES_ONLY ||
                                            mediaType == PublishComposeHelper.MediaFilesType.IMAGES_OR_VIDEOS) ||
                                    contentType.startsWith(MEDIA_TYPE_VIDEO) &&
                                            (mediaType == PublishComposeHelper.MediaFilesType.IMAGES_AND_VIDEOS ||
                                                    mediaType == PublishComposeHelper.MediaFilesType.VIDEO_ONLY ||
                                                    mediaType == PublishComposeHelper.MediaFilesType.IMAGES_OR_VIDEOS))) {
                        final String imageUrl = asset.getUrl();
                        urls.add(imageUrl);
                        // The size is 0 because nothing is known about the remote file yet. The
                        // name is generated, and it becomes the file name of any download below.
                        files.add(new UploaderResponseDataFile(imageUrl, contentType, MediaFileHelper.generateFileNameForMedia(""), 0L));
                    }
                }
            }
        }

        // With no post being edited, the media is fetched and uploaded again, and the activity
        // waits for the preview. When editing, or when no media was kept, the remote files are
        // attached as they are.
        if (files.size() > 0 && publishComposeActivity.mEditPost == null) {
            publishComposeActivity.waitForPreview();
            for (final UploaderResponseDataFile dataFile : files) {
                File cachedFile = WebServicesUtils.getImageFileFromCache(dataFile.getUrl(), SocialStudioApplication.getContext());
                // A cached file whose path lacks the ".videoFile" marker is uploaded as an image
                // without downloading it again. Any other file is downloaded into the app cache
                // through the secure content proxy.
                if (cachedFile != null && !cachedFile.getPath().contains(".videoFile")) {
                    publishComposeActivity.uploadAndAttachImageUriIfValidForNetwork(Uri.fromFile(cachedFile));
                } else {
                    WebServicesUtils.downloadFile(dataFile.getUrl(), SocialStudioApplication.getContext().getCacheDir().getPath(), dataFile.getName(), SecureContentProxyHelper.getInstance(), new DownloadListener() {
                        @Override
                        public void onDownloadFinished(DownloadedItem downloadedItem) {
                            // A null result means the download gave nothing, and that file is then
                            // simply not attached.
                            if (downloadedItem != null) {
                                Uri fileUri = Uri.fromFile(downloadedItem.getFile());
                                if (dataFile.getType().startsWith(MEDIA_TYPE_IMAGE)) {
                                    publishComposeActivity.uploadAndAttachImageUriIfValidForNetwork(fileUri);
                                } else {
                                    publishComposeActivity.uploadAndAttachVideoFileUri(fileUri);
                                }
                            }
                        }
                    });
                }
            }
        } else {
            publishComposeActivity.setUploaderResponseDataFiles(files);
        }
    }

    /**
     * Fills the title field and the message field and moves both cursors to the end. When no video
     * asset carries metadata, the title is left as an empty string.
     */
    private static void buildComposedMessage(PublishComposeActivity publishComposeActivity, PublishPost post) {
        final List<PublishAsset> assets = post.getAssetByType(PublishAssetType.VIDEO);
        // Title of the first video asset that carries metadata
        String videoTitle = "";
        if (assets != null) {
            for (PublishAsset asset : assets) {
                PublishAssetMetadata metadata = asset.getMetadata();
                if (metadata != null) {
                    videoTitle = metadata.getTitle();
                    break;
                }
            }
        }
        publishComposeActivity.mTitleData.setText(videoTitle);
        publishComposeActivity.mComposeData.setText(post.getMessage());
        publishComposeActivity.mTitleData.setSelection(publishComposeActivity.mTitleData.length());
        publishComposeActivity.mComposeData.setSelection(publishComposeActivity.mComposeData.length());
    }

    /**
     * Only a schedule in the future is restored to the activity and marked as selected. A past
     * date is cleared on the post object itself, so the post then reads as unscheduled.
     */
    private static void buildScheduledDate(PublishComposeActivity publishComposeActivity, PublishPost post) {
        Date scheduledDate = post.getScheduledDate();
        if (scheduledDate != null) {
            Date now = new Date();
            if (scheduledDate.getTime() > now.getTime()) { //If the scheduled date is before now, just setups as NULL
                publishComposeActivity.mScheduledDate = post.getScheduledDate();
                if (publishComposeActivity.mScheduledDate != null) {
                    publishComposeActivity.mScheduleCard.setCurrentTimeAndDate(publishComposeActivity.mScheduledDate);
                    publishComposeActivity.setupScheduledText();
                    publishComposeActivity.scheduleSelected(true);
                }
            } else {
                post.setScheduledDate(null);
            }
        }
    }

    /**
     * Replaces the activity's label selection only when the post has labels. Otherwise any labels
     * already selected stay as they are.
     */
    private static void buildPostLabelsOptions(PublishComposeActivity publishComposeActivity, PublishPost post) {
        if (post.getLabels() != null && post.getLabels().size() > 0) {
            publishComposeActivity.mSelectedLabels = new ArrayList<>();
            for (PublishPostLabel label : post.getLabels()) {
                publishComposeActivity.mSelectedLabels.add(new GenericListViewItem(label.getLabel(), label.getId()));
            }
            publishComposeActivity.optionsSelected(true);
        }
    }

    private static void buildShortenerOptions(PublishComposeActivity publishComposeActivity, PublishPost post) {
        if (post.getShorteners() != null && post.getShorteners().size() > 0) {
            // Only the first shortener is used, and it is cast to PublishPostShortener.
            publishComposeActivity.mSelectedLinkShortener = PublishLinkShortenersHelper.getWsLinkShortenerFromPost((PublishPostShortener) post.getShorteners().get(0));
        } else {
            // A post with links but no saved shortener is set to not shorten. With neither links
            // nor a shortener, the current choice is kept.
            if (LinkHelper.fetchLinks(post.getMessage()).size() > 0) {
                publishComposeActivity.mSelectedLinkShortener = PublishLinkShortenersHelper.getDoNotShortenLinkShortener();
            }
        }
    }

    /**
     * Copies the post's references into the activity as they are, with no checks.
     */
    public static void buildWebAnalyticsOptions(PublishComposeActivity publishComposeActivity, PublishPost post) {
        publishComposeActivity.mWebAnalytics = post.getWebAnalytics();
    }

    public static void buildActiveTargeting(PublishComposeActivity publishComposeActivity, PublishPost post) {
        publishComposeActivity.mActiveTargeting = post.getActiveTargeting();
    }

    /**
     * Keeps only the post's accounts that are available for the activity's network. It then
     * updates the "compose as" text and lets the activity adjust itself when there is a single
     * account.
     */
    private static void buildSocialAccountList(PublishComposeActivity publishComposeActivity, PublishPost post) {
        publishComposeActivity.mSelectedAccounts = PublishPermissionHelper.getAvailableAccountsByPost(post, publishComposeActivity.mMediaType);
        publishComposeActivity.mComposeAs.setText(publishComposeActivity.getSocialAccountText());
        publishComposeActivity.setupIfSingleAccount(publishComposeActivity.mMediaType);
    }

}
