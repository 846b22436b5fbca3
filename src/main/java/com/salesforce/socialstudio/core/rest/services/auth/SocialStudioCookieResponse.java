/*
 * Pairs the cookie timeout returned by the service with an absolute expiry Date computed when the
 * object is created.
 */
package com.salesforce.socialstudio.core.rest.services.auth;

import com.salesforce.socialstudio.core.rest.models.analyze.SocialStudioCookieTimeout;

import java.util.Date;

public class SocialStudioCookieResponse {

	private SocialStudioCookieTimeout mTimeout;
	private Date mExpiryTime;

	public SocialStudioCookieResponse(SocialStudioCookieTimeout socialStudioCookieTime){
		mTimeout = socialStudioCookieTime;
		Date now = new Date();
		// The timeout value is treated as seconds and scaled to milliseconds. A value of 3600
		// gives an expiry one hour after construction.
		mExpiryTime = new Date(now.getTime() + socialStudioCookieTime.getExpiryTime() * 1000);
	}

	public SocialStudioCookieTimeout getTime() {
		return mTimeout;
	}

	public Date getExpiryTime() {
		return mExpiryTime;
	}
}
