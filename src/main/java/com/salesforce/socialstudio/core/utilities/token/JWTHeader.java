package com.salesforce.socialstudio.core.utilities.token;

import com.google.gson.annotations.SerializedName;

/**
 * Header segment of a locally signed JSON Web Token, serialised with Gson as
 * {"typ":...,"alg":...}.
 */
public class JWTHeader {

    /** The token type, such as "JWT". **/
    @SerializedName("typ")
    private String mTyp;

    /** The signing algorithm, such as "HS256". **/
    @SerializedName("alg")
    private String mAlg;

    public JWTHeader(String typ, String alg) {
        mTyp = typ;
        mAlg = alg;
    }
}
