package com.salesforce.socialstudio.ui.publish.inspector;

/**
 * Posted when post or case data for the inspector has been loaded
 */
public class PublishInspectorDataLoaded {
}
