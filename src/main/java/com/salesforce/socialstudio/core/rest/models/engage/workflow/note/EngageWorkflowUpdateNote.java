/*
 * Wraps one note type read from a NoteType child element and returns it through a single getter.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.note;

import org.simpleframework.xml.Element;

public class EngageWorkflowUpdateNote {

    /**
     * Required by default, so a missing NoteType makes parsing fail.
     */
    @Element(name = "NoteType")
    private EngageWorkflowUpdateNoteType mNoteType;

    /**
     *
     * @return The NoteType
     */
    public EngageWorkflowUpdateNoteType getNoteType() {
        return mNoteType;
    }

}
