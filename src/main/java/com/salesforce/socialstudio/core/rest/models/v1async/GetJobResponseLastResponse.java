/*
 * Holds the outcome of a job's last action: a success flag plus whichever optional result applies,
 * from an error, a facebookType result, a twitter-directmessage or a twitter-status element.
 */
package com.salesforce.socialstudio.core.rest.models.v1async;

import com.salesforce.socialstudio.core.rest.models.v1async.twitter.GetJobResponseTwitterStatus;
import com.salesforce.socialstudio.core.rest.models.v1async.twitter.LastResponseTwitterDirectMessage;

import org.simpleframework.xml.Element;

public class GetJobResponseLastResponse {

    /**
     * This is a primitive, so an absent actionSucceeded element reads as false.
     */
    @Element(name = "actionSucceeded", required = false)
    private boolean mActionSucceeded;

    @Element(name = "facebookType", required = false)
    private LastResponseFacebookType mFacebookLastResponse;

    @Element(name = "error", required = false)
    private LastResponseError mLastResponseError;

    @Element(name = "twitter-directmessage", required = false)
    private LastResponseTwitterDirectMessage mTwitterDirectMessageStatus;

    @Element(name = "twitter-status", required = false)
    private GetJobResponseTwitterStatus mTwitterStatus;

}
