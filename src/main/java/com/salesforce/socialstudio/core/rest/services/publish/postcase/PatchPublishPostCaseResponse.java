/*
 * Result of a case patch; PublishPostCasesHandler copies the approval status from the originating
 * event into it once a body arrives, so readers see which action succeeded.
 */
package com.salesforce.socialstudio.core.rest.services.publish.postcase;

public class PatchPublishPostCaseResponse {

    private PatchPublishPostCaseEvent.ApprovalStatus mApprovalStatus;

    public void setApprovalStatus(PatchPublishPostCaseEvent.ApprovalStatus approvalStatus) {
        mApprovalStatus = approvalStatus;
    }

    public PatchPublishPostCaseEvent.ApprovalStatus getApprovalStatus() {
        return mApprovalStatus;
    }
}
