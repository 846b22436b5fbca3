package com.salesforce.socialstudio.core.rest.models.uploader.jwt;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Represents the JSON Web Token request.
 */
public class JwtRequest {

    /** The request objects to be posted. **/
    @SerializedName("requests")
    ArrayList<Jwt> mRequests;

    /** The subject. **/
    @SerializedName("sub")
    String mSub;

    /**
     * Constructs this JwtRequest with the given subject.
     *
     * @param sub The subject.
     */
    public JwtRequest(String sub) {
        mSub = sub;
    }

    /**
     * Adds the given Jwt JSON object to this request.
     *
     * @param jwt The Jwt JSON object.
     */
    public void addRequest(Jwt jwt) {
        // The list is created on the first add. A request with no entries therefore keeps
        // mRequests null.
        if (mRequests == null) {
            mRequests = new ArrayList<>();
        }
        mRequests.add(jwt);
    }

    /**
     * Returns null, not an empty list, until addRequest has been called.
     */
    public ArrayList<Jwt> getRequests() {
        return mRequests;
    }
}
