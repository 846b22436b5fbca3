/*
 * Describes one party of a direct message through eleven attributes, each required by default and
 * all read as strings, so counts like followers and favourites stay text. The same class maps both
 * the sender and the recipient in LastResponseTwitterDirectMessage.
 */
package com.salesforce.socialstudio.core.rest.models.v1async.twitter;

import org.simpleframework.xml.Attribute;

public class TwitterDmRecipient {
    @Attribute(name = "avatar")
    private String mAvatar;

    @Attribute(name = "createdAt")
    private String mCreatedAt;

    @Attribute(name = "description")
    private String mDescription;

    @Attribute(name = "favourites")
    private String mFavourites;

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
