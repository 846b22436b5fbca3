/*
 * Marker event with no fields; its type alone carries meaning on the bus.
 */
package com.salesforce.socialstudio.core.rest.services.QuickSearch.topicprofile;

public class TopicProfileCreatedEvent {
}
