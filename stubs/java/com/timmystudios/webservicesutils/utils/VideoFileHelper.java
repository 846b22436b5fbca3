// Stand-in for the outside web-services utility library (com.timmystudios.webservicesutils):
// reads the size of a remote video.
package com.timmystudios.webservicesutils.utils;

import android.media.MediaMetadataRetriever;
import android.util.Pair;

import java.util.HashMap;

/**
 * Video helpers.
 */
public class VideoFileHelper {

    /**
     * The displayed width and height of the video at the URL (swapped when it is stored rotated by
     * 90 or 270 degrees), or null when they can't be read. Reads over the network, so it must run
     * off the main thread.
     */
    public static Pair<Integer, Integer> retrieveWidthAndHeightFromVideo(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if ("90".equals(rotation) || "270".equals(rotation)) {
                return Pair.create(height, width);
            }
            return Pair.create(width, height);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing left to free
            }
        }
    }
}
