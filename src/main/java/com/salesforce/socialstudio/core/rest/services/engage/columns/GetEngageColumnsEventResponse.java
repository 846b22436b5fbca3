/*
 * Bus message posted after columns load, carrying the EngageColumns built from the fetched list
 * and the tab that asked for them.
 */
package com.salesforce.socialstudio.core.rest.services.engage.columns;

import com.salesforce.socialstudio.core.rest.BaseEvent;
import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumns;

public class GetEngageColumnsEventResponse extends BaseEvent {

    private EngageColumns mColumns;

    public GetEngageColumnsEventResponse(EngageColumns columnsWrapper) {
        this.mColumns = columnsWrapper;
    }

    public EngageColumns getColumnsWrapper() {
        return mColumns;
    }
}
