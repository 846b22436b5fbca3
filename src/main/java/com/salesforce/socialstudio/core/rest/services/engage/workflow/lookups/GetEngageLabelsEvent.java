/*
 * Carries no data; posting it asks the labels handler to fetch Engage labels.
 */
package com.salesforce.socialstudio.core.rest.services.engage.workflow.lookups;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetEngageLabelsEvent extends BaseEvent {

    public GetEngageLabelsEvent() {
    }
}
