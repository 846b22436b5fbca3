/*
 * Holds one note type: an integer id and a description, each returned by a getter once Simple XML
 * has filled the private fields.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.note;

import org.simpleframework.xml.Element;

public class EngageWorkflowUpdateNoteType {

    @Element(name = "description", data = true)
    private String mDescription;
    /**
     * A primitive int, so the element is required and its text has to parse as an integer.
     */
    @Element(name = "noteTypeId")
    private int mNoteTypeId;

    /**
     *
     * @return The NoteTypeId
     */
    public int getNoteTypeId() {
        return mNoteTypeId;
    }

    /**
     *
     * @return The Description
     */
    public String getDescription() {
        return mDescription;
    }


}
