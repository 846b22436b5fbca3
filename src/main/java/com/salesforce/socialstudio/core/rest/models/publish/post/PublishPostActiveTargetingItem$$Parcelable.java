/*
 * Moves a PublishPostActiveTargetingItem through an Android Parcel by way of Parceler's
 * IdentityCollection. On write, each instance gets an int key. Its first occurrence is written as
 * that key followed by eleven strings, and any later occurrence is written as the key alone. read
 * mirrors this: it returns the instance it already built for a known key, and otherwise builds a
 * new one and reads the strings in the same order. A fresh identity map is used for each top-level
 * write and each top-level read, so keys are only meaningful within a single parcel.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps PublishPostActiveTargetingItem for Parcels. Write and read both use the order key, name,
 * min, max, segment, regionId, regionName, countryCode, countryName, locationType, type.
 */
public class PublishPostActiveTargetingItem$$Parcelable
        implements Parcelable, ParcelWrapper<PublishPostActiveTargetingItem>
{

/**
 * The wrapped item; getParcel returns this same reference.
 */
private PublishPostActiveTargetingItem item;

public PublishPostActiveTargetingItem$$Parcelable(PublishPostActiveTargetingItem item) {
    this.item = item;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
    write(item, parcel, flags, new IdentityCollection());
}

public static void write(PublishPostActiveTargetingItem item, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A result of -1 means this instance has not yet been written to this parcel.
    int identity = identityMap.getKey(item);
    if (identity != -1) {
        parcel.writeInt(identity);
    } else {
        int newIdentity = identityMap.put(item);
        parcel.writeInt(newIdentity);
        // Null fields are allowed, because writeString accepts null and readString gives null
        // back.
        parcel.writeString(item.key);
        parcel.writeString(item.name);
        parcel.writeString(item.min);
        parcel.writeString(item.max);
        parcel.writeString(item.segment);
        parcel.writeString(item.regionId);
        parcel.writeString(item.regionName);
        parcel.writeString(item.countryCode);
        parcel.writeString(item.countryName);
        parcel.writeString(item.locationType);
        parcel.writeString(item.type);
    }
}

@Override
public PublishPostActiveTargetingItem getParcel() {
    return item;
}

public static final android.os.Parcelable.Creator<PublishPostActiveTargetingItem$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PublishPostActiveTargetingItem$$Parcelable>() {
    @Override
    public PublishPostActiveTargetingItem$$Parcelable createFromParcel(Parcel parcel) {
        // A new map on read matches the new map used by writeToParcel, so the keys line up.
        return new PublishPostActiveTargetingItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public PublishPostActiveTargetingItem$$Parcelable[] newArray(int size) {
        return new PublishPostActiveTargetingItem$$Parcelable[size];
    }
};

public static PublishPostActiveTargetingItem read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
        // A reserved key belongs to an instance that is still being built; returning it would hand
        // back a half-read object, so reading stops with an exception instead.
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (PublishPostActiveTargetingItem) identityMap.get(identity);
    }
    // Takes a fresh key for the instance about to be built; it stays reserved until an item is put
    // under it.
    int reservation = identityMap.reserve();
    PublishPostActiveTargetingItem item = new PublishPostActiveTargetingItem();
    // The empty item is registered under its reservation before its fields are read.
    identityMap.put(reservation, item);
    item.key = parcel.readString();
    item.name = parcel.readString();
    item.min = parcel.readString();
    item.max = parcel.readString();
    item.segment = parcel.readString();
    item.regionId = parcel.readString();
    item.regionName = parcel.readString();
    item.countryCode = parcel.readString();
    item.countryName = parcel.readString();
    item.locationType = parcel.readString();
    item.type = parcel.readString();
    // Also registers the finished item under the key read from the parcel, so later references to
    // that key return this same instance.
    identityMap.put(identity, item);
    return item;
}

@Override
public int describeContents() {
    // 0 because the parcel holds only strings and ints, with no file descriptors.
    return 0;
}
}
