package com.salesforce.socialstudio.ui.publish;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class InstagramHelper {
    private static final String TYPE_IMAGE = "image/*";
    private static final String TYPE_VIDEO = "video/*";
    private static final String ANDROID_PACKAGE_NAME = "com.instagram.android";
    private static final String MIMETYPE_VIDEO = "video/";
    private static final String MIMETYPE_IMAGE = "image/";

    /**
     * Builds a share intent aimed at the Instagram app for the given media file.
     */
    public static Intent getInstagramIntent(String filePath, String mimeType) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setPackage(ANDROID_PACKAGE_NAME);

        // mimeType must not be null. Anything not starting with "video/", including "", is shared
        // as an image.
        if (mimeType.startsWith(MIMETYPE_VIDEO))
            shareIntent.setType(TYPE_VIDEO);
        else
            shareIntent.setType(TYPE_IMAGE);


        // An empty path yields an intent with no stream; isInstagramAppAvailable relies on this to
        // build a query-only intent.
        if (filePath != null && !filePath.isEmpty()) {
            File mediaFile = new File(filePath);
            Context appContext = SocialStudioApplication.getContext();
            // Use FileProvider class to get URI that can be passed to Instagram
            Uri photoURI = FileProvider.getUriForFile(appContext, appContext.getApplicationContext().getPackageName() + ".provider", mediaFile);

            // Without this grant, Instagram cannot open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        }
        return shareIntent;
    }

    /**
     * Builds an intent that adds the given media file to an Instagram story.
     */
    public static Intent getInstagramStoryIntent(String filePath, String contentUrl, String mimeType) {
        Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
        // setFlags replaces any existing flags rather than adding to them.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (contentUrl != null && !contentUrl.isEmpty()) {
            intent.putExtra("content_url", contentUrl);
        }

        if (filePath != null && !filePath.isEmpty()) {
            File mediaFile = new File(filePath);
            Context appContext = SocialStudioApplication.getContext();
            // Use FileProvider class to get URI that can be passed to Instagram
            Uri photoURI = FileProvider.getUriForFile(appContext, appContext.getApplicationContext().getPackageName() + ".provider", mediaFile);

            String inputType = TYPE_IMAGE;

            if (mimeType.startsWith(MIMETYPE_VIDEO)) {
                inputType = TYPE_VIDEO;
            }

            // The story intent carries the media as its data URI, not as EXTRA_STREAM as the share
            // intent does.
            intent.setDataAndType(photoURI, inputType);
        }

        return intent;
    }


    /**
     * Checks whether an activity can handle the Instagram share intent.
     */
    public static boolean isInstagramAppAvailable() {
        final Context context = SocialStudioApplication.getContext();

        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> activities = packageManager
                .queryIntentActivities(getInstagramIntent("", ""), PackageManager.MATCH_DEFAULT_ONLY);
        if (activities.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Creates a new file in the external cache directory; returns null if it already exists.
     */
    public static File createFileLocationForAsset(String fileName) {
        Context context = SocialStudioApplication.getContext();
        File file = new File(context.getExternalCacheDir(), fileName);
        try {
            // createNewFile returns false when the file already exists, giving null. After an
            // IOException null is returned as well, since the file was not created.
            return file.createNewFile() ? file : null;
        } catch (IOException e) {
            UsageAnalytics.logThrowable(e, true);
        }

        return null;
    }

    public static String generateFileNameForAsset() {
        // Produces a name such as "1234567890123_INSTA" followed by 32 hex digits: milliseconds,
        // then a UUID with its dashes removed.
        return new Date().getTime() + "_INSTA" + UUID.randomUUID().toString().replaceAll("-", "");
    }
}
