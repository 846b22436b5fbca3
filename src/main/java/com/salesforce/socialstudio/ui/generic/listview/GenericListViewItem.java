/*
 * A plain name and id pair used as a list row. It can be Java-serialized or parceled, and the
 * parcel form holds just these two strings.
 */
package com.salesforce.socialstudio.ui.generic.listview;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class GenericListViewItem implements Serializable, GenericListViewItemInterface {
    private String mName;
    private String mId;

    /**
     * The ParcelProperty names here match those on the getters, so a parcel is rebuilt through
     * this constructor.
     */
    @ParcelConstructor
    public GenericListViewItem(@ParcelProperty("mName") String name, @ParcelProperty("mId")String Id) {
        mName = name;
        mId = Id;
    }

    @ParcelProperty("mName")
    public String getGenericName() {
        return mName;
    }

    @ParcelProperty("mId")
    public String getGenericId() { return mId; }
}
