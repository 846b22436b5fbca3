// Stand-in for the outside file utility library (com.socialstudio.fileutils): MIME types,
// extensions and cache files for content and file URIs.
package com.socialstudio.fileutils;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

/**
 * File helpers for picked and captured media.
 */
public class FileUtils {

    /**
     * Whether the URI holds a picture: its MIME type, from the content resolver or else from the
     * extension of its path, is image/*.
     */
    public static boolean isImageFile(Uri uri, Context context) {
        String type = context.getContentResolver().getType(uri);
        if (type == null && uri.getPath() != null) {
            type = URLConnection.guessContentTypeFromName(uri.getPath());
        }
        return type != null && type.startsWith("image/");
    }

    /**
     * The file extension, without the dot, for the URI's content (for example "mp4"): from the
     * content resolver's MIME type, or else from the URI's path. Null when neither tells.
     */
    public static String getMimeType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        String extension = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
        if (extension == null) {
            extension = getFileData(uri.getPath()).getExtension();
            extension = extension.isEmpty() ? null : extension.substring(1);
        }
        return extension;
    }

    /**
     * A new empty file of the given name in the app's cache directory, or null when it can't be
     * made. An existing file of that name is reused.
     */
    public static File createCacheFile(String name, Context context) {
        File file = new File(context.getCacheDir(), name);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        return file.isFile() ? file : null;
    }

    /**
     * The parts of a file path.
     */
    public static FileData getFileData(String path) {
        return new FileData(path);
    }

    /**
     * The parts of a file path that callers read.
     */
    public static class FileData {

        private final String mExtension;

        FileData(String path) {
            String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
            int dot = name.lastIndexOf('.');
            mExtension = dot >= 0 && dot < name.length() - 1 ? name.substring(dot) : "";
        }

        /**
         * The extension with its dot and case as written (".jpg"), or "" when there is none.
         */
        public String getExtension() {
            return mExtension;
        }
    }
}
