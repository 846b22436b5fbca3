/*
 * Carries a CalendarItemMeta through an Android Parcel. The stream holds an identity number, the
 * author through its wrapper, the network and attributes strings, and the asset list as a count
 * followed by each asset through the asset wrapper. Reading follows the same order. Unlike the
 * author and asset wrappers, this wrapper creates the meta empty and registers it before its
 * children are read, so a later reference to it within the same parcel resolves to the object in
 * progress instead of failing.
 */
package com.salesforce.socialstudio.core.rest.models.publish.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CalendarItemMeta$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemMeta> {

    private com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemMeta calendarItemMeta$$0;

    public CalendarItemMeta$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemMeta meta) {
        calendarItemMeta$$0 = meta;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(calendarItemMeta$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemMeta meta, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(meta);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(meta));
            // The fields are package-private in CalendarItemMeta, so this wrapper reads them
            // directly rather than through getters.
            com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAuthor$$Parcelable.write(meta.mAuthor, parcel, flags, identityMap);
            parcel.writeString(meta.mNetwork);
            parcel.writeString(meta.mAttributes);
            // A null list is written as count -1 and an empty one as 0. Reading keeps the two
            // apart: -1 becomes null and 0 becomes an empty ArrayList.
            if(meta.mAssets == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(meta.mAssets.size());
                // Every asset uses the same identity map, so an asset object listed twice is
                // written in full once and afterwards as its number.
                for(com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset asset : meta.mAssets) {
                    com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset$$Parcelable.write(asset, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemMeta getParcel() {
        return calendarItemMeta$$0;
    }

    public static com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemMeta read(Parcel parcel, IdentityCollection identityMap) {
        int nextID = parcel.readInt();
        if(identityMap.containsKey(nextID)) {
            if(identityMap.isReserved(nextID)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemMeta) identityMap.get(nextID);
        }
        int key = identityMap.reserve();
        com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemMeta meta = new com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemMeta();
        // The empty meta is stored under its key before any child is read, so a child that refers
        // back to this meta gets it from the map instead of hitting a reserved slot.
        identityMap.put(key, meta);
        meta.mAuthor = com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAuthor$$Parcelable.read(parcel, identityMap);
        meta.mNetwork = parcel.readString();
        meta.mAttributes = parcel.readString();
        int size = parcel.readInt();
        List<com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset> list;
        // Any negative count, not only -1, is read as a null list.
        if(size < 0) {
            list = null;
        } else {
            list = new ArrayList<com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset>(size);
            for(int i = 0; i < size; i++) {
                list.add(com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset$$Parcelable.read(parcel, identityMap));
            }
        }
        meta.mAssets = list;
        // The meta is stored again under the number read from the parcel so that later references
        // in the same parcel find it.
        identityMap.put(nextID, meta);
        return meta;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CalendarItemMeta$$Parcelable> CREATOR = new Parcelable.Creator<CalendarItemMeta$$Parcelable>() {
        @Override
        public CalendarItemMeta$$Parcelable createFromParcel(Parcel parcel) {
            return new CalendarItemMeta$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CalendarItemMeta$$Parcelable[] newArray(int size) {
            return new CalendarItemMeta$$Parcelable[size];
        }
    };
}
