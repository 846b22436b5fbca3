/*
 * Holds how far a case has moved through its steps, read by Gson from the "step" and "total_steps"
 * keys and rebuilt by its parcel wrapper through the annotated constructor.
 */
package com.salesforce.socialstudio.core.rest.models.publish.postcase;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * <p>
 *     Contains individual case progress values.
 * </p>
 */

@Parcel
public class PublishPostCaseProgress {
    /**
     * Kept as a string, e.g. "2" with total "3", so any arithmetic needs parsing first.
     */
    @SerializedName("step")
    private String mStep;

    @SerializedName("total_steps")
    private String mTotalSteps;

    @ParcelConstructor
    PublishPostCaseProgress(@ParcelProperty("mStep") String step,
                            @ParcelProperty("mTotalSteps") String totalSteps) {
        mStep = step;
        mTotalSteps = totalSteps;
    }

    @ParcelProperty("mStep")
    public String getStep() {
        return mStep;
    }

    @ParcelProperty("mTotalSteps")
    public String getTotalSteps() {
        return mTotalSteps;
    }

}
