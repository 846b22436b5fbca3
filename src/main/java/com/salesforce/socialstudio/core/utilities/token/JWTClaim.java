package com.salesforce.socialstudio.core.utilities.token;

import com.google.gson.annotations.SerializedName;

/**
 * Claim segment of a locally signed JSON Web Token for one secure content URL. There are no
 * getters: the values leave the object only through Gson serialization.
 */
public class JWTClaim {

    /** The app's client key. **/
    @SerializedName("key")
    private String mKey;

    /** The issuer. **/
    @SerializedName("iss")
    private String mIss;

    /** The subject, as in a /proxy/createJwt request. **/
    @SerializedName("sub")
    private String mSub;

    /** The file name: the URL's path without its leading slash. **/
    @SerializedName("fileName")
    private String mFileName;

    /** The user and client the token is for. **/
    @SerializedName("request")
    private JWTClaimRequest mRequest;

    /** Issued-at time in whole seconds since the epoch. **/
    @SerializedName("iat")
    private long mIat;

    /** The URL. **/
    @SerializedName("url")
    private String mUrl;

    /**
     * @param key The app's client key.
     * @param loadImageValue1 The issuer.
     * @param loadImageValue2 The subject.
     * @param fileName The file name.
     * @param request The user and client.
     * @param iatSeconds Issued-at time in seconds.
     * @param url The URL.
     */
    public JWTClaim(String key, String loadImageValue1, String loadImageValue2, String fileName,
                    JWTClaimRequest request, long iatSeconds, String url) {
        mKey = key;
        mIss = loadImageValue1;
        mSub = loadImageValue2;
        mFileName = fileName;
        mRequest = request;
        mIat = iatSeconds;
        mUrl = url;
    }
}
