package com.salesforce.socialstudio.core.rest.services.usage;

/**
 * Otto delivers each posted instance to UsageTrackingHandler.updateTracking.
 */
public class UsageTrackingEvent {
    // marker class for triggering usage tracking events
}
