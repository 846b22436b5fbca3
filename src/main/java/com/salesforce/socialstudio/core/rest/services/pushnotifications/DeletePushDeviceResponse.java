/*
 * Empty marker posted when a push-device deletion succeeds.
 */
package com.salesforce.socialstudio.core.rest.services.pushnotifications;

public class DeletePushDeviceResponse {

    public DeletePushDeviceResponse() {
    }
}
