/*
 * Wraps a list of client features and reports whether the publish feature is present by matching
 * ids against a fixed constant.
 */
package com.salesforce.socialstudio.core.rest.models.client;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class ClientFeatures implements Serializable {

    private final int PUBLISH_FEATURE = 703;
    private final int RELEVANCY_FEATURE = 714;

    private List<ClientFeature> mClientFeatures;

    public ClientFeatures(List<ClientFeature> clientFeatures) {
        mClientFeatures = clientFeatures;
    }

    public List<ClientFeature> getClientFeatures() {
        return mClientFeatures;
    }

    /**
     * A null list counts as enabled. Otherwise it returns true on the first feature with id 703,
     * so ids 700 and 703 give true and an empty list gives false.
     */
    public boolean isPublishEnabled() {
        if (mClientFeatures == null) {
            return true;
        }
        for (ClientFeature feature : getClientFeatures()) {
            if (feature.getId() == PUBLISH_FEATURE) {
                return true;
            }
        }
        return false;
    }

}
