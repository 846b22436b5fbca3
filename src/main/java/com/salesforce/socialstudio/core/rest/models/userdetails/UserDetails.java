/*
 * Groups the user record with an optional avatar and optional feature packages; the user element
 * is required, so parsing fails without it.
 */
package com.salesforce.socialstudio.core.rest.models.userdetails;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class UserDetails implements Serializable {
    @Element(name = "avatar", required = false)
    private String mAvatar;

    @Element(name = "user")
    private EngageUser mUser;

    @Element(name = "Packages", required = false)
    private UserDetailsPackages mPackages;

    public EngageUser getUser() {
        return mUser;
    }
}
