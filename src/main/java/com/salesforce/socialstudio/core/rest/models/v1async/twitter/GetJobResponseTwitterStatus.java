/*
 * Maps a status returned by a job: ID, creation time and flags come from attributes, while
 * content, source, retweet count and the author come from required child elements.
 */
package com.salesforce.socialstudio.core.rest.models.v1async.twitter;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Status class contains the basic message info and the author details embedded in user data.
 */
@Root(strict = false)
public class GetJobResponseTwitterStatus {

    @Attribute(name = "id")
    private String id;

    @Element(name = "content")
    private String mContent;

    @Attribute(name = "created")
    private String mCreated;

    @Attribute(name = "favorited")
    private boolean mFavorited;

    @Element(name = "in-reply-to", required = false)
    private GetJobResponseTwitterInReplyTo mInReplyTo;

    /**
     * Kept as text, not as a number.
     */
    @Element(name = "retweetCount")
    private String mRetweetCount;

    /**
     * An optional nested status read with this same class, so the structure can recurse.
     */
    @Element(name = "retweeted-status", required = false)
    private GetJobResponseTwitterStatus mRetweetedStatus;

    @Element(name = "source")
    private String mSource;

    @Attribute(name = "truncated")
    private boolean mTruncated;

    @Element(name = "user")
    private GetJobResponseTwitterUser mUser;

    @Attribute(name = "retweet")
    private boolean mRetweet;
}
