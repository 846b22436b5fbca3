// Stand-in for the outside web-services utility library (com.timmystudios.webservicesutils):
// the result of WebServicesUtils.downloadFile.
package com.timmystudios.webservicesutils.model;

import java.io.File;

/**
 * A file written by {@link com.timmystudios.webservicesutils.WebServicesUtils#downloadFile}.
 */
public class DownloadedItem {

    private final File mFile;

    public DownloadedItem(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }
}
