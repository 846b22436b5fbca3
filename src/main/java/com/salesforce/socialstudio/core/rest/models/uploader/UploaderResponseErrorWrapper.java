package com.salesforce.socialstudio.core.rest.models.uploader;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper class for UploaderResponseError objects from uploader response data.
 */
public class UploaderResponseErrorWrapper {
    /**
     * The UploaderResponseError object.
     */
    @SerializedName("error")
    private UploaderResponseError error;

    /**
     * Default constructor.
     */
    public UploaderResponseErrorWrapper() {
    }

    /**
     * Constructs this object with the given error.
     *
     * @param error The error.
     */
    public UploaderResponseErrorWrapper(UploaderResponseError error) {
        // Gson fills "error" from the response JSON. If that key is absent, the field stays null.
        this.error = error;
    }

    /**
     * Returns the error object.
     *
     * @return The error object.
     */
    public UploaderResponseError getError() {
        // Null when the JSON had no "error" key, or when the no-arg constructor was used and
        // setError was never called.
        return error;
    }

    /**
     * Sets the error object.
     *
     * @param error The error object.
     */
    public void setError(UploaderResponseError error) {
        this.error = error;
    }
}
