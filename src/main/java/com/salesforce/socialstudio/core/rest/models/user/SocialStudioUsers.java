/*
 * Holds a list of users as one Serializable value; the constructor stores the given list and
 * getUsers returns it.
 */
package com.salesforce.socialstudio.core.rest.models.user;

import java.io.Serializable;
import java.util.List;

public class SocialStudioUsers implements Serializable {
    private List<SocialStudioUser> mUsers;

    public SocialStudioUsers(List<SocialStudioUser> users) {
        mUsers = users;
    }

    public List<SocialStudioUser> getUsers() {
        return mUsers;
    }
}
