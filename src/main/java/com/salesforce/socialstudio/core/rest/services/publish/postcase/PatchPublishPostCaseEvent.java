package com.salesforce.socialstudio.core.rest.services.publish.postcase;

import com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase;

/**
 * Event to update a PublishPostCase
 * Associated Handler: {@link PublishPostCasesHandler}
 * Associated Response: {@link PatchPublishPostCaseResponse}
 */
public class PatchPublishPostCaseEvent {
    /**
     * Enum containing the possible approval statuses of a {@link PatchPublishPostCaseEvent}
     */
    public enum ApprovalStatus {
        /**
         * The handler sends the string in brackets as approvalaction, not the constant name.
         * Renaming a constant is harmless; changing its string changes the request.
         */
        APPROVED("approve"),
        REJECTED("reject");

        private String mApprovalName;

        ApprovalStatus(String approvalName) {
            mApprovalName = approvalName;
        }

        public String getApprovalName() {
            return mApprovalName;
        }
    }

    /**
     * Must not be null. The handler calls getApprovalName on it and copies it onto the response.
     */
    private ApprovalStatus mApprovalStatus;
    /**
     * Sent as message whatever the status, even with an approval. A null value is left out of the
     * body by the default Gson.
     */
    private String mOptionalRejectionMessage;
    /**
     * The handler reads only the case ID. A null case throws while the request is built.
     */
    private PublishPostCase mCase;

    /**
     * A PublishPostCases Event which requests to update the status of a {@link PublishPostCase}
     * @param approvalStatus The status to update the the Case too
     * @param optionalRejectionMessage An optional message to send a user along with a rejection
     * @param publishPostCase the {@link PublishPostCase} to patch
     */
    public PatchPublishPostCaseEvent(ApprovalStatus approvalStatus, String optionalRejectionMessage,
                                     PublishPostCase publishPostCase) {
        mApprovalStatus = approvalStatus;
        mOptionalRejectionMessage = optionalRejectionMessage;
        mCase = publishPostCase;
    }

    public ApprovalStatus getApprovalStatus() {
        return mApprovalStatus;
    }

    public String getOptionalRejectionMessage() {
        return mOptionalRejectionMessage;
    }

    public PublishPostCase getCase() {
        return mCase;
    }


}
