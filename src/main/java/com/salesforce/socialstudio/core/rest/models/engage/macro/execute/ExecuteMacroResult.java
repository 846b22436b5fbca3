/*
 * Holds the outcome of running a macro on one post, filled by Gson from the postId, action, result
 * and error JSON keys. Success is decided by comparing the result text with the SUCCESS value of a
 * private enum.
 */
package com.salesforce.socialstudio.core.rest.models.engage.macro.execute;

import com.google.gson.annotations.SerializedName;

public class ExecuteMacroResult {

    @SerializedName("postId")
    private long mPostId;

    @SerializedName("action")
    private ExecuteMacroResultAction mAction;

    @SerializedName("result")
    private String mResult;

    @SerializedName("error")
    private String mError;

    public long getPostId () {
        return mPostId;
    }
    public ExecuteMacroResultAction getAction () {
        return mAction;
    }
    public String getResult () {
        return mResult;
    }
    public String getError () {
        return mError;
    }
    /**
     * The comparison starts from the constant, so a missing result (null) gives false instead of
     * throwing. Any text other than exactly SUCCESS, including FAILURE, also gives false.
     */
    public boolean isSuccessful () {
        return ResultType.RESULT_SUCCESS.getResultString().equals(mResult);
    }

    private enum ResultType {
        RESULT_SUCCESS("SUCCESS"),
        RESULT_FAILURE("FAILURE");

        private String mResultString;
        ResultType (String stringValue) {
            mResultString = stringValue;
        }
        public String getResultString () {
            return mResultString;
        }

    }
}
