package com.salesforce.socialstudio.core.utilities.token;

import com.google.gson.annotations.SerializedName;

/**
 * The user a locally signed token is issued for. The keys match those of a /proxy/createJwt
 * request entry.
 */
public class JWTClaimRequest {

    /** The user ID. **/
    @SerializedName("userId")
    private int mUserId;

    /** The client ID. **/
    @SerializedName("clientId")
    private int mClientId;

    public JWTClaimRequest(int userId, int clientId) {
        mUserId = userId;
        mClientId = clientId;
    }
}
