/*
 * Empty event; posting it triggers the media type list request handled by
 * GetMediaTypesEventHandler.
 */
package com.salesforce.socialstudio.core.rest.services.QuickSearch;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetMediaTypesEvent extends BaseEvent{
}
