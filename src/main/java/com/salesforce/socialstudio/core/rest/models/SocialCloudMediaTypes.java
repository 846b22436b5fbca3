/*
 * Wraps a list of media types and produces the two shapes a generic list view needs: display items
 * and a list of ids. Each method builds a new list in the wrapped list's order, and a null wrapped
 * list gives an empty result instead of an exception.
 */
package com.salesforce.socialstudio.core.rest.models;

import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItem;
import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItemInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SocialCloudMediaTypes implements Serializable {

    // region Variables

    private ArrayList<SocialCloudMediaType> mMediaTypes;

    // endregion

    // region Constructor

    public SocialCloudMediaTypes(ArrayList<SocialCloudMediaType> pMediaTypes) {
        mMediaTypes = pMediaTypes;
    }

    // endregion

    // region Public Methods

    public List<GenericListViewItemInterface> perpareForListView() {
        List<GenericListViewItemInterface> list = new ArrayList<>();

        if (mMediaTypes != null) {
            for (SocialCloudMediaType mediaType : mMediaTypes) {
                // Each item pairs the type's title as its name with its id. For example, types
                // titled "Photo" and "Video" with ids "1" and "2" become two items in that order.
                list.add(new GenericListViewItem(mediaType.getGenericName(), mediaType.getGenericId()));
            }
        }

        return list;
    }

    public List<String> getInitialList() {
        List<String> list = new ArrayList<>();

        if (mMediaTypes != null) {
            for (SocialCloudMediaType mediaType : mMediaTypes) {
                // Only the ids are collected, so the same two types give ["1", "2"]; a null id is
                // added as null.
                list.add(mediaType.getGenericId());
            }
        }

        return list;
    }

    // endregion
}
