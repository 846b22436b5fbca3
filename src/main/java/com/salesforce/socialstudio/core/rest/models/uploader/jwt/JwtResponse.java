package com.salesforce.socialstudio.core.rest.models.uploader.jwt;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a JSON Web Token response object.
 */
public class JwtResponse {

    /** The JWT. **/
    @SerializedName("jwt")
    private String mJwt;

    /**
     * Returns the JWT.
     *
     * @return The JWT.
     */
    public String getJwt() {
        // Null when the response has no "jwt" key. There is no setter.
        return mJwt;
    }
}
