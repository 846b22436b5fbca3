/*
 * Holds no state, so an instance carries meaning only through its type.
 */
package com.salesforce.socialstudio.core.rest.services.publish.tasks;

public class UpdatedPublishTasksEvent {
    public UpdatedPublishTasksEvent() {
    }
}
