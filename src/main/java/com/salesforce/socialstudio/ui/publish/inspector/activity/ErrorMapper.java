/*
 * Turns error keys into localized message text using a fixed static table that maps each key to a
 * string resource id, then resolves that id through the application context. The table is filled
 * once when the class is initialized. getErrorMessage is the only entry point. It returns null for
 * a null or unrecognized key, so callers must supply their own fallback text.
 */
package com.salesforce.socialstudio.ui.publish.inspector.activity;

import androidx.collection.SimpleArrayMap;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;

/**
 * A class to convert error keys to the corresponding internationalized error string.
 */

public class ErrorMapper {

    /**
     * The double-brace form creates an anonymous subclass of SimpleArrayMap whose instance
     * initializer runs every put below once, during static initialization. Keys match as exact,
     * case-sensitive strings. If a later put used a key already present, it would replace the
     * earlier resource id, so each key should appear only once.
     */
    private static final SimpleArrayMap<String, Integer> errorMapping = new SimpleArrayMap<String, Integer>() {
        {
            // Standard Network Errors
            put("error.network.unknown", R.string.error_network_unknown);
            // Each entry pairs the key text the caller passes with the resource whose name repeats
            // it, with dots replaced by underscores.
            put("error.network.internal_error", R.string.error_network_internal_error);
            put("error.network.bad_request", R.string.error_network_bad_request);
            put("error.network.not_found", R.string.error_network_not_found);
            put("error.network.duplicate", R.string.error_network_duplicate);
            put("error.network.token", R.string.error_network_token);
            put("error.network.authentication", R.string.error_network_authentication);
            put("error.network.scope", R.string.error_network_scope);
            put("error.network.rate_limit", R.string.error_network_rate_limit);
            put("error.network.message_length", R.string.error_network_message_length);
            put("error.network.page_duplicate_scheduled", R.string.error_network_page_duplicate_scheduled);
            put("error.network.permission_denied", R.string.error_network_permission_denied);
            put("error.network.private_reply_to_content_already_created", R.string.error_network_private_reply_to_content_already_created);
            put("error.network.validation_failed", R.string.error_network_validation_failed);
            put("error.network.user_logged_out", R.string.error_network_user_logged_out);
            put("error.network.password_changed", R.string.error_network_password_changed);
            put("error.network.unconfirmed_user", R.string.error_network_unconfirmed_user);
            put("error.network.unsafe_content", R.string.error_network_unsafe_content);
            put("error.network.invalid_url", R.string.error_network_invalid_url);
            // This key has the error.asset prefix even though it sits in the network group. The
            // comment groups only aid reading; lookup uses the full key text alone.
            put("error.asset.upload_failed", R.string.error_asset_upload_failed);
            put("error.network.downtime", R.string.error_network_downtime);

            // Specific Network Errors
            put("error.network.user_role", R.string.error_network_user_role);
            // Entries from here to the crisis key are grouped as platform-specific network
            // failures, but they resolve exactly like the standard ones above.
            put("error.network.copyright_infringement", R.string.error_network_copyright_infringement);
            put("error.network.not_following", R.string.error_network_not_following);
            put("error.network.image_dimensions", R.string.error_network_image_dimensions);
            put("error.network.too_many_pixels", R.string.error_network_too_many_pixels);
            put("error.network.video_duration", R.string.error_network_video_duration);
            put("error.network.account_locked", R.string.error_network_account_locked);
            put("error.network.argument_size", R.string.error_network_argument_size);
            put("error.network.private_messaging_blocked", R.string.error_network_private_messaging_blocked);
            put("error.network.rate_limit_daily", R.string.error_network_rate_limit_daily);
            put("error.network.upload_failed", R.string.error_network_upload_failed);
            put("error.network.small_image_dimensions", R.string.error_network_small_image_dimensions);
            put("error.network.comment_not_found", R.string.error_network_comment_not_found);
            put("error.network.automated_limit", R.string.error_network_automated_limit);
            put("error.network.comment_no_permission_or_not_found", R.string.error_network_comment_no_permission_or_not_found);
            put("error.network.no_permission_or_not_found", R.string.error_network_no_permission_or_not_found);
            // The crisis-mode key stands apart from the network prefix, so it is reached only by
            // that exact string.
            put("error.crisis.mode", R.string.error_crisis_mode);

            // Processing Errors
            put("error.processing.unknown", R.string.error_processing_unknown);
            // These two keys keep the error.network prefix inside the processing group. A caller
            // must pass the prefix as written here, not one matching the section heading.
            put("error.network.image_too_large", R.string.error_network_image_too_large);
            put("error.network.aspect_ratio", R.string.error_network_aspect_ratio);
            put("error.processing.deleted", R.string.error_processing_deleted);
            put("error.processing.codec", R.string.error_processing_codec);
            put("error.processing.conversion", R.string.error_processing_conversion);
            put("error.processing.empty_file", R.string.error_processing_empty_file);
            put("error.processing.invalid_file", R.string.error_processing_invalid_file);
            put("error.processing.too_small", R.string.error_processing_too_small);
            put("error.processing.upload_aborted", R.string.error_processing_upload_aborted);

            // Processing Content and Account Errors
            put("error.processing.claim", R.string.error_processing_claim);
            // Content and account rejections use the error.processing prefix, like the processing
            // failures above.
            put("error.processing.copyright", R.string.error_processing_copyright);
            put("error.processing.duplicate", R.string.error_processing_duplicate);
            put("error.processing.inappropriate", R.string.error_processing_inappropriate);
            put("error.processing.length", R.string.error_processing_length);
            put("error.processing.terms_of_use", R.string.error_processing_terms_of_use);
            put("error.processing.trademark", R.string.error_processing_trademark);
            put("error.processing.account_closed", R.string.error_processing_account_closed);
            put("error.processing.account_suspended", R.string.error_processing_account_suspended);

            // This is the single media-state key, with its own error.media prefix and no section
            // of its own.
            put("error.media.state_processing", R.string.error_media_state_processing);

            // Processing Media Errors
            put("error.processing.unsupported_media", R.string.error_processing_unsupported_media);
            // Media-format failures; each name states the limit that was not met, such as codec,
            // duration, resolution or bitrate.
            put("error.processing.unsupported_codec", R.string.error_processing_unsupported_codec);
            put("error.processing.duration_too_long", R.string.error_processing_duration_too_long);
            put("error.processing.unsupported_resolution", R.string.error_processing_unsupported_resolution);
            put("error.processing.unsupported_bitrate", R.string.error_processing_unsupported_bitrate);
            put("error.processing.not_found_or_expired", R.string.error_processing_not_found_or_expired);

            // System Errors
            put("error.system.unknown", R.string.error_system_unknown);
            // System-level keys use error.system, while the two social-property keys that follow
            // carry their own prefixes.
            put("error.system.publish_permission", R.string.error_system_publish_permission);
            put("error.social_property.not_found", R.string.error_social_property_not_found);
            put("error.workspace.social_property.not_found", R.string.error_workspace_social_property_not_found);

            // Asset Uploader Errors
            put("uploader.err.upload_limit", R.string.uploader_err_upload_limit);
            // Uploader keys use the uploader.err prefix instead of error, so both naming families
            // share this one table.
            put("uploader.err.scan", R.string.uploader_err_scan);
            put("uploader.err.download", R.string.uploader_err_download);
            put("uploader.err.file_name", R.string.uploader_err_file_name);
            put("uploader.err.crop", R.string.uploader_err_crop);
            put("uploader.err.size", R.string.uploader_err_size);
            put("uploader.err.mime", R.string.uploader_err_mime);
            put("uploader.err.post", R.string.uploader_err_post);

            // Uploader Image Errors
            put("uploader.err.max_height", R.string.uploader_err_max_height);
            // Image-bound keys, read as upper and lower limits on height, width and total pixels.
            put("uploader.err.min_height", R.string.uploader_err_min_height);
            put("uploader.err.max_width", R.string.uploader_err_max_width);
            put("uploader.err.min_width", R.string.uploader_err_min_width);
            put("uploader.err.max_pixels", R.string.uploader_err_max_pixels);

            // Uploader Video Errors
            put("uploader.err.max_video_height", R.string.uploader_err_max_video_height);
            // Video-bound keys mirror the image ones and add frame rate, codec, bitrate and audio
            // checks. The entry for uploader.err.unknown closes this group.
            put("uploader.err.min_video_height", R.string.uploader_err_min_video_height);
            put("uploader.err.max_video_width", R.string.uploader_err_max_video_width);
            put("uploader.err.min_video_width", R.string.uploader_err_min_video_width);
            put("uploader.err.max_video_duration", R.string.uploader_err_max_video_duration);
            put("uploader.err.min_video_duration", R.string.uploader_err_min_video_duration);
            put("uploader.err.max_video_pixels", R.string.uploader_err_max_video_pixels);
            put("uploader.err.ratio", R.string.uploader_err_ratio);
            put("uploader.err.max_frames", R.string.uploader_err_max_frames);
            put("uploader.err.video_ratio", R.string.uploader_err_video_ratio);
            put("uploader.err.video_max_framerate", R.string.uploader_err_video_max_framerate);
            put("uploader.err.video_min_framerate", R.string.uploader_err_video_min_framerate);
            put("uploader.err.video_framerate", R.string.uploader_err_video_framerate);
            put("uploader.err.video_audiocodec", R.string.uploader_err_video_audiocodec);
            put("uploader.err.video_videocodec", R.string.uploader_err_video_videocodec);
            put("uploader.err.video_bitrate", R.string.uploader_err_video_bitrate);
            put("uploader.err.video_audio_sampling_frequency", R.string.uploader_err_video_audio_sampling_frequency);
            put("uploader.err.video_audio_channels", R.string.uploader_err_video_audio_channels);
            put("uploader.err.unknown", R.string.uploader_err_unknown);

            // Uploader service down
            put("uploader_service_unavailable", R.string.uploader_service_unavailable);

            // Notices
            put("pinterest_short_url_notice", R.string.pinterest_short_url_notice);
            // Notice keys, like the uploader-service key above, are plain underscore names with no
            // dotted prefix. They go through the same lookup and come back as ordinary strings,
            // even though they are notices rather than errors.
            put("facebook_no_link_customization", R.string.facebook_no_link_customization);
            put("carousel_link_two_images_required", R.string.carousel_link_two_images_required);
            put("carousel_link_upload_additional_images", R.string.carousel_link_upload_additional_images);
        }
    };

    /**
     * Generates the error message string corresponding to errorKey. If errorKey is null or not recognized,
     * return null.
     */
    public static String getErrorMessage(final String errorKey) {
        // The null test runs first and short-circuits, so a null key never reaches the map. For
        // example, "error.network.token" is found, but "Error.Network.Token" misses because
        // matching is exact.
        if (errorKey != null && errorMapping.containsKey(errorKey)) {
            // get returns an Integer that is unboxed to an int resource id; the containsKey test
            // above ensures that value exists. Using the application context means no activity is
            // needed, and the text follows the app's current locale.
            return SocialStudioApplication.getContext().getString(errorMapping.get(errorKey));
        } else {
            // Null here stands for "no mapping", whether the key was null or simply not in the
            // table.
            return null;
        }
    }

}
