/*
 * Holds a macro's id, name, description and list of actions, set only through its constructor.
 * Gson fills it from the JSON keys id, name, description and actions. It is rebuilt from a Parcel
 * through the constructor, whose ParcelProperty names match the getters.
 */
package com.salesforce.socialstudio.core.rest.models.engage.macro;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngageMacro implements Serializable {

    @SerializedName("id") private int mId;
    @SerializedName("name") private String mName;
    @SerializedName("description") private String mDescription;
    /**
     * Stored as passed, not copied, and may be null; the Parcel wrapper writes a null list as
     * count -1 and restores it as null.
     */
    @SerializedName("actions") private List<EngageMacroAction> mActions;

    @ParcelConstructor
    public EngageMacro(@ParcelProperty("mId") int id,
                       @ParcelProperty("mName") String name,
                       @ParcelProperty("mDescription") String description,
                       @ParcelProperty("mActions") List<EngageMacroAction> actions) {
        mId = id;
        mName = name;
        mDescription = description;
        mActions = actions;
    }

    @ParcelProperty("mId")
    public int getId() {
        return mId;
    }

    @ParcelProperty("mName")
    public String getName() {
        return mName;
    }

    @ParcelProperty("mDescription")
    public String getDescription() {
        return mDescription;
    }

    @ParcelProperty("mActions")
    public List<EngageMacroAction> getActions() {
        return mActions;
    }
}
