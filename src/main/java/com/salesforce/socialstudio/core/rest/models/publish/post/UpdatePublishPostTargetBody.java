package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 *     Holds the request body with the new status to send the
 *     update request for a given post target.
 * </p>
 */

public class UpdatePublishPostTargetBody {
    /**
     * Sent under the JSON key "status" with the enum's string value, not the constant name.
     */
    @SerializedName("status")
    private String mStatus;

    /**
     * A null status throws NullPointerException here, since getStatus is called on it directly.
     */
    public UpdatePublishPostTargetBody(UpdatePublishPostTargetStatus status) {
        mStatus = status.getStatus();
    }

    /**
     * Renaming a constant leaves the request unchanged; changing its string changes what is sent.
     */
    public enum UpdatePublishPostTargetStatus {
        TARGET_STATUS_ACKNOWLEDGED("mobile.publish.request.acknowledged"),
        TARGET_STATUS_DECLINED("mobile.publish.request.declined");

        private String mStatus;

        UpdatePublishPostTargetStatus(String status) {
            mStatus = status;
        }

        public String getStatus() {
            return mStatus;
        }
    }
}
