/*
 * Carries the workspace group id whose analyze galleries GetAnalyzeGalleriesEventHandler fetches;
 * the handler reads it through getWsGroupId.
 */
package com.salesforce.socialstudio.core.rest.services.analyze;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetAnalyzeGalleriesEvent extends BaseEvent {

	private String mWsGroupId;

	public GetAnalyzeGalleriesEvent(String socialStudioGroupId) {
		mWsGroupId = socialStudioGroupId;
	}

	public String getWsGroupId(){
		return mWsGroupId;
	}
}
