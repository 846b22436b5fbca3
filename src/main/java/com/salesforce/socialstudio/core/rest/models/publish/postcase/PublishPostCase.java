/*
 * Holds one approval case as Gson parses it from JSON using the keys in the field annotations,
 * with approvers, progress and producer as nested objects. The Parceler annotations tie each
 * constructor argument and getter to a field name, so the parcel wrapper can rebuild the case
 * through the constructor. getCasePendingForApprover tells whether a given approver still has to
 * act on the case.
 */
package com.salesforce.socialstudio.core.rest.models.publish.postcase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * <p>
 *     Represents a single post case object. This class holds data
 *     related to an individual case.
 * </p>
 */

@Parcel
public class PublishPostCase {
    @SerializedName("id")
    private String mCaseId;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("approvers")
    private List<PublishPostCaseApprover> mApprovers;

    @SerializedName("progress")
    private PublishPostCaseProgress mProgress;

    @SerializedName("producer")
    private PublishPostCaseProducer mProducer;

    /**
     * Argument order matches the read order of the parcel wrapper; the approver list is stored by
     * reference as given.
     */
    @ParcelConstructor
    public PublishPostCase(@ParcelProperty("mCaseId") String caseId,
                           @ParcelProperty("mStatus") String status,
                           @ParcelProperty("mApprovers") List<PublishPostCaseApprover> approvers,
                           @ParcelProperty("mProgress") PublishPostCaseProgress progress,
                           @ParcelProperty("mProducer") PublishPostCaseProducer producer) {
        mCaseId = caseId;
        mStatus = status;
        mApprovers = approvers;
        mProgress = progress;
        mProducer = producer;
    }

    @ParcelProperty("mCaseId")
    public String getCaseId() {
        return mCaseId;
    }

    @ParcelProperty("mStatus")
    public String getStatus() {
        return mStatus;
    }

    @ParcelProperty("mApprovers")
    public List<PublishPostCaseApprover> getApprovers() {
        return mApprovers;
    }

    @ParcelProperty("mProgress")
    public PublishPostCaseProgress getProgress() {
        return mProgress;
    }

    @ParcelProperty("mProducer")
    public PublishPostCaseProducer getProducer() {
        return mProducer;
    }

    /**
     * Returns true only when some approver's id equals approverId and its status is exactly
     * "pending"; a null or empty list gives false. Example: approver "b" with "pending" and "a"
     * with any other status; asking for "b" gives true, for "a" or "c" false.
     */
    public boolean getCasePendingForApprover(final String approverId) {
        if (mApprovers == null || mApprovers.size() == 0) {
            return false;
        }

        // Stops at the first match, so repeated entries for one approver do not change the result.
        for (PublishPostCaseApprover approver : mApprovers) {
            if (approver.getId().equals(approverId) &&
                    approver.getApprovalStatus().equals(
                            PublishPostCaseApprover.ApprovalStatus.PENDING.getStatus()
                    )) {
                return true;
            }
        }

        return false;
    }

    /**
     * Lowercase strings for case states, e.g. CANCELED gives "canceled"; compare these with
     * getStatus, not the enum names.
     */
    public enum CaseStatus {
        ACTIVE("active"),
        REJECTED("rejected"),
        PENDING("pending"),
        CANCELED("canceled");

        private String mStatusName;

        CaseStatus(String statusName) {
            mStatusName = statusName;
        }

        public String getStatusName() {
            return mStatusName;
        }
    }
}
