package com.salesforce.socialstudio.core.rest.services.publish.linkscraping;

import com.salesforce.socialstudio.core.rest.models.publish.postscraper.ScrapedPostRequestBody;

/**
 * The PostLinkScrapingEvent object contains a ScrapedPostRequestBody object, that is used to generate the 
 * HTTP Request Body data to be submitted to the Post Link Preview endpoint for request handling.
 */
public class PostLinkScrapingEvent {
	
	private ScrapedPostRequestBody mBody;
	
	/**
	 * The body is built once here, so every getUrl call returns the same instance.
	 */
	public PostLinkScrapingEvent(String url) {
		mBody = new ScrapedPostRequestBody(url);
	}
	
	/**
	 * This returns the wrapped request body, not the URL string.
	 */
	public ScrapedPostRequestBody getUrl() {
		return mBody;
	}
}
