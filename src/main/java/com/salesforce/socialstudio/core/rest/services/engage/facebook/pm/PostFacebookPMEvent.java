/*
 * Bus message for sending a private reply to a Facebook author. It holds the account, post and
 * author ids and the reply text, which is stored URL-encoded.
 */
package com.salesforce.socialstudio.core.rest.services.engage.facebook.pm;

import com.salesforce.socialstudio.core.rest.BaseEvent;

import java.net.URLEncoder;

public class PostFacebookPMEvent extends BaseEvent {

    private String mExternalPostId;
    private String mSmmAccountId;
    private String mPostId;
    private String mComment;
    private String mNetworkAuthorId;
    
    
    public PostFacebookPMEvent(String smmAccountId, String externalPostId, String postId, String comment, String networkAuthorId) {
        this.mSmmAccountId = smmAccountId;
        this.mExternalPostId = externalPostId;
        this.mPostId = postId;
        this.mComment = comment;
        try {
        	// Encoded as UTF-8 form data, so "Thanks!" becomes "Thanks%21" and spaces become "+";
        	// if encoding throws, the plain comment assigned above is kept.
        	mComment = URLEncoder.encode(comment, "UTF-8");
		} catch (Exception e) {
		}
        this.mNetworkAuthorId = networkAuthorId;
    }

    
    public String getSmmAccountId() {
        return mSmmAccountId;
    }

    public String getExternalPostId() {
        return mExternalPostId;
    }

	public String getReply() {
		return mComment;
	}

	public String getPostId() {
		return mPostId;
	}


	public String getNetworkAuthorId() {
		return mNetworkAuthorId;
	}

}
