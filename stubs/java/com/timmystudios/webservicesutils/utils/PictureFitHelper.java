// Stand-in for the outside web-services utility library (com.timmystudios.webservicesutils):
// the fit and content kinds of WebServicesUtils.setImage and its callback.
package com.timmystudios.webservicesutils.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Types used by {@link com.timmystudios.webservicesutils.WebServicesUtils#setImage}.
 */
public class PictureFitHelper {

    /**
     * FILL crops the picture from its centre to fill the view; FIT_XY stretches it to the view.
     */
    public enum FitType {
        FILL,
        FIT_XY
    }

    /**
     * What the URL pointed at: a picture, or a video of which a frame is shown.
     */
    public enum UrlContent {
        IMAGE,
        VIDEO
    }

    /**
     * Told on the main thread once the content of a URL has been fetched and shown. The bitmap is
     * null when no picture could be decoded from it.
     */
    public interface OnPictureFitFinishedListener {

        void onPictureFitFinished(Bitmap bitmap, Matrix matrix, UrlContent urlContent);
    }
}
