/*
 * Writes a PublishPostWebAnalytic to a Parcel as an identity integer and three strings (key, value
 * and id) and rebuilds it from them. Unlike the other wrappers here, the constructor takes only
 * key and value, so id is restored afterwards through setId.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostWebAnalytic$$Parcelable
        implements Parcelable, ParcelWrapper<PublishPostWebAnalytic>
{

private PublishPostWebAnalytic analytic;

public PublishPostWebAnalytic$$Parcelable(PublishPostWebAnalytic analytic) {
    this.analytic = analytic;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
    write(analytic, parcel, flags, new IdentityCollection());
}

public static void write(PublishPostWebAnalytic analytic, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(analytic);
    if (identity != -1) {
        parcel.writeInt(identity);
    } else {
        int newIdentity = identityMap.put(analytic);
        parcel.writeInt(newIdentity);
        // key and value come first because read must pass them to the constructor before it can
        // create the object. id follows and is read last.
        parcel.writeString(analytic.getKey());
        parcel.writeString(analytic.getValue());
        parcel.writeString(analytic.getId());
    }
}

@Override
public PublishPostWebAnalytic getParcel() {
    return analytic;
}

public static final android.os.Parcelable.Creator<PublishPostWebAnalytic$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PublishPostWebAnalytic$$Parcelable>() {
    @Override
    public PublishPostWebAnalytic$$Parcelable createFromParcel(Parcel parcel) {
        return new PublishPostWebAnalytic$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public PublishPostWebAnalytic$$Parcelable[] newArray(int size) {
        return new PublishPostWebAnalytic$$Parcelable[size];
    }
};

public static PublishPostWebAnalytic read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (PublishPostWebAnalytic) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    String key = parcel.readString();
    String value = parcel.readString();
    // A new instance starts with id "0", which the setId below replaces with whatever string was
    // written, including null.
    PublishPostWebAnalytic analytic = new PublishPostWebAnalytic(key, value);
    identityMap.put(reservation, analytic);
    analytic.setId(parcel.readString());
    // Registering under the identity only after setId means any later lookup of this identity gets
    // the object with its id already restored.
    identityMap.put(identity, analytic);
    return analytic;
}

@Override
public int describeContents() {
    return 0;
}
}
