package com.salesforce.socialstudio.core.rest.models.engage.macro.execute;

import com.google.gson.annotations.SerializedName;

/**
 * The macro action a result refers to, made of a type and a value.
 */
public class ExecuteMacroResultAction {

    @SerializedName("type")
    private String mType;

    @SerializedName("value")
    private String mValue;

    public String getType () {
        return mType;
    }
    public String getValue () {
        return mValue;
    }
}
