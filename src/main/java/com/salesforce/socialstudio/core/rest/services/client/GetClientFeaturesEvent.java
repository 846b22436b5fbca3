/*
 * Holds the numeric client id for a feature lookup. It extends BaseEvent so errors can reference
 * getEvent().
 */
package com.salesforce.socialstudio.core.rest.services.client;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetClientFeaturesEvent extends BaseEvent {

	private int mClientId;

	public GetClientFeaturesEvent(int clientId) {
		mClientId = clientId;

	}

	public int getClientId(){
		return mClientId;
	}
}
