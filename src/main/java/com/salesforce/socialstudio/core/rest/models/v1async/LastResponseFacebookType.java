/*
 * Holds the optional externalId and id from a job's facebookType result, ignoring any other
 * elements.
 */
package com.salesforce.socialstudio.core.rest.models.v1async;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class LastResponseFacebookType {
    @Element(name = "externalId", required = false)
    private String externalId;
    @Element(name = "id", required = false)
    private String id;
}
