/*
 * Moves a PublishPostTargetsRequestMetaDialogInfo through a Parcel as an identity integer followed
 * by its application string and its post id as a long. PublishPostTargetsRequestMeta's wrapper
 * calls the static write and read with its shared IdentityCollection. writeToParcel and CREATOR
 * handle the object on its own with a fresh collection.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostTargetsRequestMetaDialogInfo$$Parcelable
        implements Parcelable, ParcelWrapper<PublishPostTargetsRequestMetaDialogInfo>
{

private PublishPostTargetsRequestMetaDialogInfo info;

public PublishPostTargetsRequestMetaDialogInfo$$Parcelable(PublishPostTargetsRequestMetaDialogInfo info) {
    this.info = info;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
    write(info, parcel, flags, new IdentityCollection());
}

public static void write(PublishPostTargetsRequestMetaDialogInfo info, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(info);
    if (identity != -1) {
        parcel.writeInt(identity);
    } else {
        int newIdentity = identityMap.put(info);
        parcel.writeInt(newIdentity);
        parcel.writeString(info.getApplication());
        // The post id goes out with writeLong and must be read back with readLong right after the
        // application string. Reading it as an int would misalign the parcel.
        parcel.writeLong(info.getPostId());
    }
}

@Override
public PublishPostTargetsRequestMetaDialogInfo getParcel() {
    return info;
}

public static final android.os.Parcelable.Creator<PublishPostTargetsRequestMetaDialogInfo$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PublishPostTargetsRequestMetaDialogInfo$$Parcelable>() {
    @Override
    public PublishPostTargetsRequestMetaDialogInfo$$Parcelable createFromParcel(Parcel parcel) {
        return new PublishPostTargetsRequestMetaDialogInfo$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public PublishPostTargetsRequestMetaDialogInfo$$Parcelable[] newArray(int size) {
        return new PublishPostTargetsRequestMetaDialogInfo$$Parcelable[size];
    }
};

public static PublishPostTargetsRequestMetaDialogInfo read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity seen before returns the stored instance, so one dialog info referenced twice in
    // a parcel is rebuilt only once.
    if (identityMap.containsKey(identity)) {
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (PublishPostTargetsRequestMetaDialogInfo) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    String application = parcel.readString();
    long postId = parcel.readLong();
    // The constructor needs both values, so the object is created only after both reads and is
    // then registered under its reservation and its identity.
    PublishPostTargetsRequestMetaDialogInfo info = new PublishPostTargetsRequestMetaDialogInfo(application, postId);
    identityMap.put(reservation, info);
    identityMap.put(identity, info);
    return info;
}

@Override
public int describeContents() {
    return 0;
}
}
