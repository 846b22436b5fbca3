/*
 * Holds one approver of a case, its id, approval status and title, filled by Gson from the "id",
 * "approvalstatus" and "title" keys and rebuilt by the parcel wrapper through the annotated
 * constructor.
 */
package com.salesforce.socialstudio.core.rest.models.publish.postcase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * <p>
 *     Contains individual case approver values.
 * </p>
 */

@Parcel
public class PublishPostCaseApprover implements Serializable {
    @SerializedName("id")
    private String mId;

    @SerializedName("approvalstatus")
    private String mApprovalStatus;

    @SerializedName("title")
    private String mTitle;

    /**
     * Package-private, so only code in this package, such as the parcel wrapper, can call it
     * directly.
     */
    @ParcelConstructor
    PublishPostCaseApprover(@ParcelProperty("mId") String id,
                            @ParcelProperty("mApprovalStatus") String approvalStatus,
                            @ParcelProperty("mTitle") String title) {
        mId = id;
        mApprovalStatus = approvalStatus;
        mTitle = title;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    @ParcelProperty("mApprovalStatus")
    public String getApprovalStatus() {
        return mApprovalStatus;
    }

    /**
     * The getter's name differs from the field, but the "mTitle" property binds it to the
     * constructor's title argument.
     */
    @ParcelProperty("mTitle")
    public String getApproverTitle() { return mTitle; }

    /**
     * Package-private so PublishPostCase can compare approval status strings with "pending".
     */
    enum ApprovalStatus {
        PENDING("pending");

        private String mStatus;

        ApprovalStatus(String status) {
            mStatus = status;
        }

        public String getStatus() {
            return mStatus;
        }
    }

}
