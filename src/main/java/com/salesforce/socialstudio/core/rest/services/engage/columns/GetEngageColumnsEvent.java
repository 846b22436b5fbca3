/*
 * Bus message asking for the engage columns of one tab; the tab is carried through so the response
 * can be paired with it.
 */
package com.salesforce.socialstudio.core.rest.services.engage.columns;

import com.salesforce.socialstudio.core.rest.BaseEvent;
import com.salesforce.socialstudio.core.rest.models.engage.tabs.EngageTab;

public class GetEngageColumnsEvent extends BaseEvent {

    private EngageTab mEngageTab;

    public GetEngageColumnsEvent(EngageTab engageTab) {
        this.mEngageTab = engageTab;
    }

    public EngageTab getEngageTab() {
        return mEngageTab;

    }
}
