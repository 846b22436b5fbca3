// Stand-in for the outside web-services utility library (com.timmystudios.webservicesutils):
// callback of WebServicesUtils.downloadFile.
package com.timmystudios.webservicesutils.listeners;

import com.timmystudios.webservicesutils.model.DownloadedItem;

/**
 * Told on the main thread when a download ends; the item is null when it failed.
 */
public interface DownloadListener {

    void onDownloadFinished(DownloadedItem downloadedItem);
}
