/*
 * Holds one error: a request id, a numeric status code, error code and message strings, and a list
 * of detail entries. Gson fills it from the JSON keys named in the SerializedName annotations.
 * Parceler rebuilds it through the annotated constructor, pairing parameters with getters by
 * ParcelProperty name.
 */
package com.salesforce.socialstudio.core.rest.models.uploader;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class UploaderResponseError {

    @SerializedName("requestId")
    private String mRequestId;

    /**
     * Kept as an int, so a missing JSON key leaves it at Java's default of 0 when Gson fills the
     * field.
     */
    @SerializedName("statusCode")
    private int mStatusCode;

    @SerializedName("errorCode")
    private String mErrorCode;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("details")
    private List<UploaderResponseErrorDetails> mDetails;

    @ParcelConstructor
    public UploaderResponseError(@ParcelProperty("mRequestId") String requestId,
                                 @ParcelProperty("mStatusCode") int statusCode,
                                 @ParcelProperty("mErrorCode") String errorCode,
                                 @ParcelProperty("mMessage") String message,
                                 @ParcelProperty("mDetails") List<UploaderResponseErrorDetails> details) {
        mRequestId = requestId;
        mStatusCode = statusCode;
        mErrorCode = errorCode;
        mMessage = message;
        mDetails = details;
    }

    @ParcelProperty("mRequestId")
    public String getRequestId() {
        return mRequestId;
    }

    @ParcelProperty("mStatusCode")
    public int getStatusCode() {
        return mStatusCode;
    }

    @ParcelProperty("mErrorCode")
    public String getErrorCode() {
        return mErrorCode;
    }

    @ParcelProperty("mMessage")
    public String getMessage() {
        return mMessage;
    }

    @ParcelProperty("mDetails")
    public List<UploaderResponseErrorDetails> getDetails() {
        return mDetails;
    }

}
