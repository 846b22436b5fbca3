/*
 * Holds a note type id and description, filled from JSON by Gson and carried through Parcels by
 * its wrapper using the annotated constructor and getters.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostWorkflowContentNoteType {

    /**
     * Gson maps the JSON key "noteTypeId" here and "description" to the field below.
     */
    @SerializedName("noteTypeId")
    private int mNoteTypeId;
    @SerializedName("description")
    private String mDescription;

    /**
     * The wrapper's read calls this with values taken from the parcel; the ParcelProperty names
     * pair each argument with the getter whose value write stored.
     */
    @ParcelConstructor
    public EngagePostWorkflowContentNoteType(@ParcelProperty("mNoteTypeId") int noteTypeId,
                                             @ParcelProperty("mDescription") String description) {
        mNoteTypeId = noteTypeId;
        mDescription = description;
    }

    @ParcelProperty("mNoteTypeId")
    public int getNoteTypeId() {
        return mNoteTypeId;
    }

    @ParcelProperty("mDescription")
    public String getDescription() {
        return mDescription;
    }
}
