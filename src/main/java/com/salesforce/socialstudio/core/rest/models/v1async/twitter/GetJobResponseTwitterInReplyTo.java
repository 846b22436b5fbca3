/*
 * Reads the screen name, status ID and user ID that a status replies to, all from required
 * attributes of in-reply-to.
 */
package com.salesforce.socialstudio.core.rest.models.v1async.twitter;

import org.simpleframework.xml.Attribute;

public class GetJobResponseTwitterInReplyTo {
    @Attribute(name = "screen-name")
    private String mScreenName;

    @Attribute(name = "status-id")
    private String mStatusId;

    @Attribute(name = "user-id")
    private String mUserId;
}
