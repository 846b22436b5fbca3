/*
 * Holds the author of a status as eleven attributes of the user element, all kept as strings,
 * including counts such as followers and friends. No attribute sets required=false, so each is
 * required by default and a missing one fails the read.
 */
package com.salesforce.socialstudio.core.rest.models.v1async.twitter;

import org.simpleframework.xml.Attribute;

public class GetJobResponseTwitterUser {

    @Attribute(name = "avatar")
    private String mAvatar;

    @Attribute(name = "createdAt")
    private String mCreatedAt;

    @Attribute(name = "description")
    private String mDescription;

    @Attribute(name = "favourites")
    private String mFavorites;

    @Attribute(name = "followers")
    private String mFollowers;

    @Attribute(name = "friends")
    private String mFriends;

    @Attribute(name = "id")
    private String mId;

    @Attribute(name = "language")
    private String mLanguage;

    @Attribute(name = "location")
    private String mLocation;

    @Attribute(name = "name")
    private String mName;

    @Attribute(name = "screen-name")
    private String mScreenName;

}
