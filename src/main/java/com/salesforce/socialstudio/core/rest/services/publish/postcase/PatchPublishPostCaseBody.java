/*
 * Request body for a case patch, which Gson writes under the keys approvalaction and message; with
 * default Gson settings a null message is left out.
 */
package com.salesforce.socialstudio.core.rest.services.publish.postcase;

import com.google.gson.annotations.SerializedName;

public class PatchPublishPostCaseBody {
    @SerializedName("approvalaction")
    private String mApprovalAction;

    @SerializedName("message")
    private String mMessage;

    public PatchPublishPostCaseBody(String approvalAction, String message) {
        mApprovalAction = approvalAction;
        mMessage = message;
    }
}
