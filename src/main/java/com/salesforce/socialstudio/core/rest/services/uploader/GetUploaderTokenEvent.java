/*
 * Requests an upload token for a destination. The media Uri travels along unchanged so that the
 * handler can hand this whole event back inside GetUploaderTokenResponse.
 */
package com.salesforce.socialstudio.core.rest.services.uploader;

import android.net.Uri;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetUploaderTokenEvent extends BaseEvent {

    private UploaderTokenDestination mDestination;
    private Uri mUri;

    public GetUploaderTokenEvent(UploaderTokenDestination destination, Uri uri) {
        mDestination = destination;
        mUri = uri;
    }

    public UploaderTokenDestination getDestination() {
        return mDestination;
    }

    public Uri getUri() {
        return mUri;
    }

}
