/*
 * Keeps video titles as a plain ArrayList of strings, which Parceler rebuilds through the
 * no-argument constructor before adding each title.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import java.util.ArrayList;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class EngagePostMetaDataVideoTitles extends ArrayList<String> {

    @ParcelConstructor
    public EngagePostMetaDataVideoTitles() {

    }

    public EngagePostMetaDataVideoTitles(String data) {
        super();
        add(data);
    }

}
