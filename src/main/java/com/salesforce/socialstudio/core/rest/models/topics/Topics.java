/*
 * Carries a list of Topic objects. The constructor replaces the default empty list with the list
 * it is given, and getTopics returns that same list.
 */
package com.salesforce.socialstudio.core.rest.models.topics;

import java.io.Serializable;
import java.util.ArrayList;

public class Topics implements Serializable {

    private ArrayList<Topic> mTopics = new ArrayList<>();

    public Topics(ArrayList<Topic> topics) {
        this.mTopics = topics;
    }

    public ArrayList<Topic> getTopics() {
        return mTopics;
    }

}
