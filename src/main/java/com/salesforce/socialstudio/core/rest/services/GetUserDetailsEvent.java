package com.salesforce.socialstudio.core.rest.services;

import com.salesforce.socialstudio.core.rest.BaseEvent;

/**
 * Carries no data of its own. Posting it triggers UserDetailsServiceEventHandler.getUserDetails.
 */
public class GetUserDetailsEvent extends BaseEvent {

	public GetUserDetailsEvent() {
		super();
	}

}
