/*
 * Copies a video from a content Uri into a cache file named by the caller. The file's extension
 * comes from FileUtils.getMimeType, or is "mp4" when that is empty. The copy streams in 1 KB
 * chunks and returns null if the cache file can't be created or any step throws.
 */
package com.salesforce.socialstudio.core.rest.services.uploader.mediafilehelpers;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.socialstudio.fileutils.FileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class VideoFileHelper {

    public static File getFileFromUriForVideoUpload(Uri uri, String mediaFileName, Context context) {
        String mimeType = FileUtils.getMimeType(context, uri);
        String mediaExt = TextUtils.isEmpty(mimeType) ? "mp4" : mimeType;
        mediaFileName += "." + mediaExt;
        File mediaFile = FileUtils.createCacheFile(mediaFileName, context);
        if (mediaFile == null)
            return null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(mediaFile);

            byte[] byteBuffer = new byte[1024];
            int len;
            // Chunked copying means the whole video is never held in memory at once.
            while ((len = in.read(byteBuffer)) > 0) {
                out.write(byteBuffer, 0, len);
            }
            out.flush();

            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block also closes both streams on the exception path; closeQuietly skips
            // a stream that was never opened and is still null.
            closeQuietly(in);
            closeQuietly(out);
        }
        return mediaFile;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
