/*
 * Bus event carrying the EngageTabs built from a successful tabs fetch; the wrapper is set once
 * and read back through getTabsWrapper.
 */
package com.salesforce.socialstudio.core.rest.services.engage.tabs;

import com.salesforce.socialstudio.core.rest.BaseEvent;
import com.salesforce.socialstudio.core.rest.models.engage.tabs.EngageTabs;

/**
 * A {@link com.salesforce.socialstudio.core.rest.BaseEvent} response for getting Engage tabs.
 */
public class GetEngageTabsEventResponse extends BaseEvent {
    private EngageTabs mTabs;

    public GetEngageTabsEventResponse(final EngageTabs tabs) {
        mTabs = tabs;
    }

    public EngageTabs getTabsWrapper() {
        return mTabs;
    }
}
