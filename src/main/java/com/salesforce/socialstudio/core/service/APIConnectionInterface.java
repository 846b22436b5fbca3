/*
 * Describes one configurable HTTP request. It is set up with a URL and method, adjusted with
 * headers, a timeout, a body and token use, then run once to get the response body as a string.
 */
package com.salesforce.socialstudio.core.service;

import android.content.Context;

import java.io.IOException;

public interface APIConnectionInterface {
    enum RequestMethod {
        GET, POST, PUT, DELETE
    }

    void initializeConnection(Context context, String urlString, RequestMethod method) throws IOException;

    void addRequestProperty(String field, String newValue);

    void setRequestTimeout(int requestTimeout);

    void setAuthenticatedRequest(boolean authenticatedRequest);

    void addBodyData(String bodyData);

    String executeAPICall() throws IOException;
}
