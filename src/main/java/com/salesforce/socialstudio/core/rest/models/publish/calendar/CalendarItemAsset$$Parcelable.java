/*
 * Moves a CalendarItemAsset in and out of an Android Parcel through the Parceler runtime. Writing
 * emits an identity number and then, for an instance not yet seen, each property in a fixed order,
 * handing the metadata to its own wrapper. Reading consumes the same sequence and rebuilds the
 * asset through its eight-argument constructor. One IdentityCollection is shared across a whole
 * write or read, so repeated references to an instance travel as just the number, and the read
 * order must mirror the write order exactly.
 */
package com.salesforce.socialstudio.core.rest.models.publish.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CalendarItemAsset$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset> {

    private com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset calendarItemAsset$$0;

    public CalendarItemAsset$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset asset) {
        calendarItemAsset$$0 = asset;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity map, so instance sharing is tracked only
        // within this one parcel.
        write(calendarItemAsset$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset asset, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(asset);
        // An instance already in the map is written as its number alone; for example, the same
        // asset listed twice writes its fields once and afterwards only the number.
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(asset));
            parcel.writeString(asset.getId());
            parcel.writeString(asset.getUrl());
            parcel.writeString(asset.getType());
            // The nested metadata uses the same identity map, so an object it reaches that was
            // already written also goes out as a reference.
            com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata$$Parcelable.write(asset.getMetadata(), parcel, flags, identityMap);
            parcel.writeString(asset.getPostId());
            parcel.writeString(asset.getUpdatedTime());
            parcel.writeString(asset.getCreatedTime());
            parcel.writeString(asset.getMimeType());
            // mCreatedDate has no getter, so its value is pulled by reflection and written last as
            // a Serializable Date.
            parcel.writeSerializable(InjectionUtil.getField(java.util.Date.class, com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset.class, asset, "mCreatedDate"));
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset getParcel() {
        return calendarItemAsset$$0;
    }

    public static com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset read(Parcel parcel, IdentityCollection identityMap) {
        int nextID = parcel.readInt();
        // A known number returns the instance already rebuilt. A number that is still reserved
        // belongs to an object whose fields are being read, so meeting it again means the object
        // refers back to itself, and the constructor path cannot resolve that.
        if(identityMap.containsKey(nextID)) {
            if(identityMap.isReserved(nextID)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset) identityMap.get(nextID);
        }
        // The slot is reserved before the fields are read because the constructor needs all of
        // them, so the asset cannot be registered until the constructor returns.
        int key = identityMap.reserve();
        String id = parcel.readString();
        String url = parcel.readString();
        String type = parcel.readString();
        com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata metadata = com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata$$Parcelable.read(parcel, identityMap);
        String postId = parcel.readString();
        String updatedTime = parcel.readString();
        String createdTime = parcel.readString();
        String mimeType = parcel.readString();
        com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset asset = new com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset(id, url, type, metadata, postId, updatedTime, createdTime, mimeType);
        identityMap.put(key, asset);
        // The Date is read after construction and injected by reflection, matching its last
        // position in write.
        InjectionUtil.setField(com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset.class, asset, "mCreatedDate", (java.util.Date) parcel.readSerializable());
        identityMap.put(nextID, asset);
        return asset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CalendarItemAsset$$Parcelable> CREATOR = new Parcelable.Creator<CalendarItemAsset$$Parcelable>() {
        @Override
        public CalendarItemAsset$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts an empty identity map, mirroring writeToParcel.
            return new CalendarItemAsset$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CalendarItemAsset$$Parcelable[] newArray(int size) {
            return new CalendarItemAsset$$Parcelable[size];
        }
    };
}
