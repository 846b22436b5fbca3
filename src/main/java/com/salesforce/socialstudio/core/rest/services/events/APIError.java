/*
 * Holds the HTTP status and raw OkHttp error body of a failed call; that body is a one-shot
 * stream, readable once.
 */
package com.salesforce.socialstudio.core.rest.services.events;

import okhttp3.ResponseBody;

public class APIError {

    private ResponseBody mErrorResponseBody;
    private int mCode;

    public APIError(ResponseBody responseBody, int code) {
        mErrorResponseBody = responseBody;
        mCode = code;
    }

    public ResponseBody getErrorResponseBody() {
        return mErrorResponseBody;
    }

    public int getCode() { return mCode; }
}
