package com.salesforce.socialstudio.core.rest.models.uploader;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * Represents the error details object for an upload response.
 */
@Parcel
public class UploaderResponseErrorDetails {

    /** Error code. **/
    @SerializedName("code")
    private String mCode;

    /** Error message. **/
    @SerializedName("message")
    private String mMessage;

    /**
     * Constructs this object with the given error code and error message.
     *
     * @param code The error code.
     * @param message The error message.
     */
    @ParcelConstructor
    public UploaderResponseErrorDetails(@ParcelProperty("mCode") String code, @ParcelProperty("mMessage") String
        message) {
        // Parceler matches each constructor argument to the getter with the same @ParcelProperty
        // name. Renaming one side alone breaks parceling. Both values are stored as given,
        // including null.
        mCode = code;
        mMessage = message;
    }

    /**
     * Returns the error code.
     *
     * @return The error code.
     */
    @ParcelProperty("mCode")
    public String getCode() {
        return mCode;
    }

    /**
     * Returns the error message.
     *
     * @return The error message.
     */
    @ParcelProperty("mMessage")
    public String getMessage() {
        return mMessage;
    }
}
