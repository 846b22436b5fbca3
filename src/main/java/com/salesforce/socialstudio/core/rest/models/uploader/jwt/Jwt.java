package com.salesforce.socialstudio.core.rest.models.uploader.jwt;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a single JSON Web Token (JWT) request entry.
 */
public class Jwt {

    /** The client ID. **/
    @SerializedName("clientId")
    private int mClientId;

    /** The user ID. **/
    @SerializedName("userId")
    private int mUserId;

    /** The subject. **/
    @SerializedName("sub")
    private String mSub;

    /** The file name. **/
    @SerializedName("fileName")
    private String mFileName;

    /** The URL. **/
    @SerializedName("url")
    private String mUrl;

    /**
     * Constructs this specific JSON Web Token (JWT) request entry.
     *
     * @param clientId The client ID.
     * @param userId The user ID.
     * @param sub The subject.
     * @param fileName The file name.
     * @param url The URL.
     */
    public Jwt(int clientId, int userId, String sub, String fileName, String url) {
        // There are no getters, so these values leave the object only through Gson serialization.
        // clientId and userId go out as JSON numbers.
        mClientId = clientId;
        mUserId = userId;
        mSub = sub;
        mFileName = fileName;
        mUrl = url;
    }

}
