package com.salesforce.socialstudio.core.rest.models.uploader.jwt;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Represents a JWTResponses object which contains the list of JWT responses.
 */
public class JwtResponses {

    /** The list of jwt responses. **/
    @SerializedName("responses")
    ArrayList<JwtResponse> mResponses;

    /**
     * Returns the responses array.
     *
     * @return The responses array.
     */
    public ArrayList<JwtResponse> getResponses() {
        // Returns the field itself, not a copy. Null if "responses" was absent from the JSON.
        return mResponses;
    }
}
