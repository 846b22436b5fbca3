/*
 * Contract for per-network compose behaviour, implemented here by the Facebook, Instagram and
 * LinkedIn helpers. Each supplies its network type, upload destinations, limits and analytics
 * events, sets up the compose screen, and returns text watchers that decide whether Send is
 * enabled. The helpers shown return a null title watcher because their networks have no title.
 */
package com.salesforce.socialstudio.ui.publish.compose;

import android.text.TextWatcher;

import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.services.uploader.UploaderTokenDestination;

/**
 * Interface used to abstract behavior for modifying the Compose UI and
 * respecting restrictions based on the selected network type.
 */
public interface PublishComposeHelper {

    MediaFilesType getMediaFilesType();

    PublishConstants.NetworkType getNetworkType();

    UploaderTokenDestination getImageUploaderTokenDestination();

    UploaderTokenDestination getVideoUploaderTokenDestination();

    void sendPostCreatedUsageAnalytics();

    void sendPostUpdatedUsageAnalytics();

    void setupUi(PublishComposeActivity activity);

    TextWatcher getOnDescriptionChangeListener(PublishComposeActivity compose);

    boolean isDescriptionTextValid(PublishComposeActivity activity, String text);

    int getMaxDescriptionTextLength();

    int getMaxMediaFilesCount();

    int getMaxTitleTextLength();

    TextWatcher getOnTitleChangeListener(PublishComposeActivity activity);

    boolean isTitleTextValid(PublishComposeActivity activity, String text);

    boolean supportsLinkPreview();

    /**
     * Kinds of media a network accepts; each helper shown returns IMAGES_OR_VIDEOS.
     */
    enum MediaFilesType {
        IMAGES_ONLY,
        VIDEO_ONLY,
        IMAGES_AND_VIDEOS,
        IMAGES_OR_VIDEOS
    }
}
