/*
 * Maps the user element of the user-details XML: account identity, contact fields, role, timezone
 * and an optional aihUsers list and packages string. Elements without required=false must be
 * present or the read fails, and unknown elements are ignored. Equality is decided by user ID,
 * client ID and username only.
 */
package com.salesforce.socialstudio.core.rest.models.userdetails;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class EngageUser implements Serializable {

    @Element(name = "aihUsers", required = false)
    private AihUsers mAIHUsers;

    @Element(name = "clientId")
    private int mClientId;

    @Element(name = "createdDate")
    private String mCreatedDate;

    /**
     * data=true writes the value as a CDATA section when serialized, so markup characters in it
     * need no escaping; username below does the same.
     */
    @Element(name = "displayName", data = true)
    private String mDisplayName;

    @Element(name = "emailAddress")
    private String mEmailAddress;

    @Element(name = "enabled")
    private Boolean mEnabled;

    @Element(name = "packages", required = false)
    private String mPackages;

    @Element(name = "timezone")
    private String mTimezone;

    @Element(name = "userId")
    private String mUserId;

    @Element(name = "userRoleId")
    private String mUserRoleId;

    @Element(name = "username", data = true)
    private String mUsername;

    public String getUserId() {
        return mUserId;
    }

    public int getClientId() {
        return mClientId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    @Override
    public boolean equals(Object obj) {
        // Two users match when userId, clientId and username are all equal; display name, email,
        // role, timezone and the other fields are not compared.
        if (obj != null && obj instanceof EngageUser) {
            final EngageUser otherChannel = (EngageUser) obj;
            return mUserId.equals(otherChannel.getUserId())
                    && mClientId == otherChannel.getClientId()
                    && mUsername.equals(otherChannel.getUsername());
        }
        return false;
    }
}
