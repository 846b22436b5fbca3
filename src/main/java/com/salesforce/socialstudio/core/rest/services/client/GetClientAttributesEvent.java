/*
 * Holds the numeric client id whose attributes ClientAttributesServiceEventHandler requests from
 * the service.
 */
package com.salesforce.socialstudio.core.rest.services.client;

public class GetClientAttributesEvent {

	private int mClientId;

	public GetClientAttributesEvent(int clientId) {
		mClientId = clientId;

	}

	public int getClientId(){
		return mClientId;
	}
}
