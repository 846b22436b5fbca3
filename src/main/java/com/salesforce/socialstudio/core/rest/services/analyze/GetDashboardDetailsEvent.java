/*
 * Carries the id of the dashboard whose details GetDashboardEventHandler requests from the
 * service.
 */
package com.salesforce.socialstudio.core.rest.services.analyze;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetDashboardDetailsEvent extends BaseEvent {

	private String mDashboardId;

	public GetDashboardDetailsEvent(String pDashboardId) {
		mDashboardId = pDashboardId;

	}

	public String getDashboardId(){
		return mDashboardId;
	}
}
