/*
 * Pairs the returned uploader token with the event that requested it, so subscribers can recover
 * the destination and Uri they asked about.
 */
package com.salesforce.socialstudio.core.rest.services.uploader;

public class GetUploaderTokenResponse {
    private String mToken;
    private GetUploaderTokenEvent mOriginalEvent;

    GetUploaderTokenResponse(String token, GetUploaderTokenEvent event) {
        mToken = token;
        mOriginalEvent = event;
    }

    public String getToken() {
        return mToken;
    }

    public GetUploaderTokenEvent getOriginalEvent() {
        return mOriginalEvent;
    }

}
