/*
 * Callback pair for raising and lowering a counted idle resource.
 */
package com.salesforce.socialstudio.core.testing;

public interface CountingIdlingResourceListener {

    void incrementResource();

    void decrementResource();
}
