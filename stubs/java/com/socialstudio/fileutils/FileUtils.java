// Stand-in for the outside file utility library (com.socialstudio.fileutils): MIME types,
// extensions and cache files for content and file URIs.
package com.socialstudio.fileutils;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * File helpers for picked and captured media.
 */
public class FileUtils {

    /**
     * Whether the URI holds a picture: its MIME type, from the content resolver, else from the
     * extension of its path, else from its first bytes, is image/*.
     */
    public static boolean isImageFile(Uri uri, Context context) {
        String type = context.getContentResolver().getType(uri);
        if (type == null && uri.getPath() != null) {
            type = URLConnection.guessContentTypeFromName(uri.getPath());
        }
        if (type == null) {
            type = getTypeFromContent(context, uri);
        }
        return type != null && type.startsWith("image/");
    }

    /**
     * The file extension, without the dot, for the URI's content (for example "mp4"): from the
     * content resolver's MIME type, else from the URI's path, else from its first bytes. Null when
     * none tells.
     */
    public static String getMimeType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        String extension = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
        if (extension == null) {
            extension = getFileData(uri.getPath()).getExtension();
            extension = extension.isEmpty() ? null : extension.substring(1);
        }
        if (extension == null) {
            String contentType = getTypeFromContent(context, uri);
            // The subtypes told below are also their extensions ("png", "mp4").
            extension = contentType != null ? contentType.substring(contentType.indexOf('/') + 1) : null;
        }
        return extension;
    }

    /**
     * The MIME type that the content's first bytes tell (JPEG, PNG, GIF, WEBP, or an MP4 family
     * video), or null.
     */
    private static String getTypeFromContent(Context context, Uri uri) {
        byte[] head = new byte[12];
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            new DataInputStream(in).readFully(head);
        } catch (IOException e) {
            return null;
        }
        String text = new String(head, StandardCharsets.ISO_8859_1);
        if (text.startsWith("\u00FF\u00D8\u00FF")) return "image/jpeg";
        if (text.startsWith("\u0089PNG")) return "image/png";
        if (text.startsWith("GIF8")) return "image/gif";
        if (text.startsWith("RIFF") && text.startsWith("WEBP", 8)) return "image/webp";
        return text.startsWith("ftyp", 4) ? "video/mp4" : null;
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
