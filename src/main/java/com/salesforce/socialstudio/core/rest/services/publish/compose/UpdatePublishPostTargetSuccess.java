/*
 * Result posted after a target update succeeds. It holds the request event so listeners can see
 * which post and target changed.
 */
package com.salesforce.socialstudio.core.rest.services.publish.compose;

public class UpdatePublishPostTargetSuccess {
	
	private UpdatePublishPostTargetEvent mEvent;
	
	public UpdatePublishPostTargetSuccess(UpdatePublishPostTargetEvent event) {
		mEvent = event;
	}
	
	public UpdatePublishPostTargetEvent getEvent() {
		return mEvent;
	}
}
