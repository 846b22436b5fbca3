/*
 * Asks UploaderServiceHandler to send a prepared media file with a previously obtained token. The
 * destination's media type sets the multipart content type and decides whether failures are tagged
 * as image or video errors.
 */
package com.salesforce.socialstudio.core.rest.services.uploader;

import java.io.File;

public class UploadMediaFileEvent {

    private UploaderTokenDestination mDestination;
    private String mToken;
    private File mMediaFile;

    public UploadMediaFileEvent(UploaderTokenDestination destination, String token, File mediaFile) {
        mDestination = destination;
        mToken = token;
        mMediaFile = mediaFile;
    }

    public UploaderTokenDestination getDestination() {
        return mDestination;
    }

    public String getToken() {
        return mToken;
    }

    public File getMediaFile() {
        return mMediaFile;
    }
}
