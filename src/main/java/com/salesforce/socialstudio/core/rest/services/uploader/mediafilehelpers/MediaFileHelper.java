/*
 * Provides naming and cache-file helpers for media uploads. File names and upload ids are built
 * from the current epoch milliseconds plus a random UUID with its dashes removed. It also creates
 * empty files in the app cache directory and builds FileProvider Uris for camera capture into the
 * external cache. Every path comes from SocialStudioApplication's context.
 */
package com.salesforce.socialstudio.core.rest.services.uploader.mediafilehelpers;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.socialstudio.fileutils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class MediaFileHelper {

    private final static String FILE_TAG = "_SSMP";

    /**
     * Returns null when the file already exists or creation throws, so callers get only newly
     * created empty files.
     */
    public static File createCacheFile(String fileName) {
        File mediaFile = new File(SocialStudioApplication.getContext().getCacheDir(), fileName);
        try {
            if (!mediaFile.createNewFile())
                return null;
        } catch (IOException ioe) {
            UsageAnalytics.logThrowable(ioe, true);
            return null;
        }
        return mediaFile;
    }

    public static String generateFileNameForMedia(Uri uri) {
        return generateFileNameForMedia(FileUtils.getFileData(uri.getPath()).getExtension());
    }

    public static String generateFileNameForMedia(String extension) {
        // The result is the milliseconds, then "_SSMP", then 32 hex characters, then the extension
        // appended as given, with no dot added.
        return new Date().getTime() + FILE_TAG + UUID.randomUUID().toString().replaceAll("-", "") + extension;
    }

    public static String getUploadId() {
        return new Date().getTime() + "-" + UUID.randomUUID().toString().replaceAll("-", "");
    }

    public static Uri getOutputMediaFileUriForCameraIntent(String prefix, String extension) {
        String packageName = SocialStudioApplication.getContext().getApplicationContext().getPackageName();
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for the app. The file itself is not created here.
        String authority = packageName + ".provider";
        File file = getOutputMediaFile(prefix, extension);
        return FileProvider.getUriForFile(SocialStudioApplication.getContext(), authority, file);
    }

    private static File getOutputMediaFile(String prefix, String extension) {
        // The timestamp has one-second resolution, so calls in the same second with the same
        // prefix and extension produce the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(SocialStudioApplication.getContext().getExternalCacheDir() +
                File.separator + prefix +
                timeStamp + extension);
    }

}
