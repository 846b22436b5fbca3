package com.salesforce.socialstudio.core.rest.models.engage.label;

import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItem;
import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItemInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;

/**
 * Post labels read from inline BlogPostNote entries.
 */
public class EngagePostLabel implements Serializable {

    @ElementList(entry = "BlogPostNote", inline = true, required = false) private List<String> mLabelNames;

    /**
     * Converts the EngagePostLabel into a list view item that can be loaded into a list.
     * @return List of list view items for each label applied to a post.
     */
    public List<GenericListViewItemInterface> getLabelsForListView() {
        List<GenericListViewItemInterface> tagList = new ArrayList<>();

        if (mLabelNames != null) {
            for (String labelName : mLabelNames) {
                // Each label name is passed as both constructor arguments. With no parsed labels,
                // the result is an empty list.
                tagList.add(new GenericListViewItem(labelName, labelName));
            }
        }

        return tagList;
    }

}
