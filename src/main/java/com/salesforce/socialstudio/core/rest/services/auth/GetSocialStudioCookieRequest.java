/*
 * Empty marker posted to trigger SocialStudioCookieServiceHandler's cookie request.
 */
package com.salesforce.socialstudio.core.rest.services.auth;

public class GetSocialStudioCookieRequest {
	public GetSocialStudioCookieRequest() {
	}
}
