/*
 * Reads an auth XML document holding a required UserDetails element and an optional token, which
 * stays null when absent.
 */
package com.salesforce.socialstudio.core.rest.models.userdetails;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "auth", strict = false)
public class UserDetailsResponse {
    @Element(name = "UserDetails")
    private UserDetails mUserDetails;

    @Element(name = "token", required = false)
    private String mToken;

    public UserDetails getUserDetails() {
        return mUserDetails;
    }

    public String getToken() {
        return mToken;
    }
}
