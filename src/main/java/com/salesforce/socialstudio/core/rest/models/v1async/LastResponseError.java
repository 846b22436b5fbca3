/*
 * Carries an optional error code, message and HTTP status code from a job's last response, all
 * kept as text.
 */
package com.salesforce.socialstudio.core.rest.models.v1async;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class LastResponseError {
    @Element(name = "errorCode", required = false)
    private String mErrorCode;

    @Element(name = "message", required = false)
    private String mErrorMessage;

    @Element(name = "httpStatusCode", required = false)
    private String mHttpStatusCode;
}
