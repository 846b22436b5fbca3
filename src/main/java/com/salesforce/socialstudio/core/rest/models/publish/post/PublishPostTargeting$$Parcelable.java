/*
 * Wraps a PublishPostTargeting so Android can carry it in a Parcel. write stores the object's
 * eleven fields in a fixed order, and read rebuilds it through its eleven-argument constructor.
 * writeToParcel and CREATOR each start with a fresh IdentityCollection, while the static write and
 * read take a shared one so other wrappers can embed this object in their own parcel. Every object
 * is preceded by an integer identity, and a second reference to an instance already written is
 * stored as that identity alone.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostTargeting$$Parcelable
        implements Parcelable, ParcelWrapper<PublishPostTargeting>
{

private PublishPostTargeting targeting;

public PublishPostTargeting$$Parcelable(PublishPostTargeting targeting) {
    this.targeting = targeting;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
    write(targeting, parcel, flags, new IdentityCollection());
}

public static void write(PublishPostTargeting targeting, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet in this collection. Any other value means the
    // instance was written earlier, so only its identity is emitted.
    int identity = identityMap.getKey(targeting);
    if (identity != -1) {
        parcel.writeInt(identity);
    } else {
        int newIdentity = identityMap.put(targeting);
        parcel.writeInt(newIdentity);
        // This sequence is the wire format, and read mirrors it field for field. Changing one side
        // alone shifts every later value: swapping code and displayName here, for example, would
        // bring each back in the other's place.
        parcel.writeString(targeting.getId());
        parcel.writeString(targeting.getCategoryCode());
        parcel.writeString(targeting.getCategoryDisplayName());
        parcel.writeString(targeting.getCode());
        parcel.writeString(targeting.getDisplayName());
        parcel.writeString(targeting.getGroupCode());
        parcel.writeString(targeting.getGroupDisplayName());
        parcel.writeString(targeting.getNetwork());
        parcel.writeInt(targeting.getOrder());
        parcel.writeString(targeting.getParentCode());
        parcel.writeString(targeting.getParentGroupCode());
    }
}

@Override
public PublishPostTargeting getParcel() {
    return targeting;
}

public static final android.os.Parcelable.Creator<PublishPostTargeting$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PublishPostTargeting$$Parcelable>() {
    @Override
    public PublishPostTargeting$$Parcelable createFromParcel(Parcel parcel) {
        return new PublishPostTargeting$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public PublishPostTargeting$$Parcelable[] newArray(int size) {
        return new PublishPostTargeting$$Parcelable[size];
    }
};

public static PublishPostTargeting read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
        // A reserved identity belongs to an object whose fields are still being read, so a
        // reference back to it cannot be resolved and reading stops with an exception.
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (PublishPostTargeting) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    String id = parcel.readString();
    String categoryCode = parcel.readString();
    String categoryDisplayName = parcel.readString();
    String code = parcel.readString();
    String displayName = parcel.readString();
    String groupCode = parcel.readString();
    String groupDisplayName = parcel.readString();
    String network = parcel.readString();
    int order = parcel.readInt();
    String parentCode = parcel.readString();
    String parentGroupCode = parcel.readString();
    PublishPostTargeting targeting = new PublishPostTargeting(id, categoryCode, categoryDisplayName, code, displayName, groupCode, groupDisplayName, network, order, parentCode, parentGroupCode);
    identityMap.put(reservation, targeting);
    identityMap.put(identity, targeting);
    return targeting;
}

@Override
public int describeContents() {
    return 0;
}
}
