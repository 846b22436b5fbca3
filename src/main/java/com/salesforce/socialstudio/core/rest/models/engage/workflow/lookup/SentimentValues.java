/*
 * Gathers inline sentiment entries into a list of SentimentValue objects for the SentimentValues
 * section.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.lookup;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;

public class SentimentValues implements Serializable {

    /**
     * Null when no sentiment entries exist, since the list is marked optional.
     */
    @ElementList(entry = "sentiment", inline = true, required=false)
    private List<SentimentValue> mSentimentValue;

}
