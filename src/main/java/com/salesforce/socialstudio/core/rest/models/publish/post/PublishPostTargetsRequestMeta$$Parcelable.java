/*
 * Carries a PublishPostTargetsRequestMeta across a Parcel. Its two strings are written inline, and
 * its dialog info, pinboards, playlists and Instagram metadata go to their own wrappers with the
 * same IdentityCollection. Because the nested writes and reads share that collection, an object
 * reachable twice is stored once and comes back as one instance. read takes the nested objects and
 * strings in the order write produced them, then calls the six-argument constructor.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostTargetsRequestMeta$$Parcelable
        implements Parcelable, ParcelWrapper<PublishPostTargetsRequestMeta>
{

private PublishPostTargetsRequestMeta meta;

public PublishPostTargetsRequestMeta$$Parcelable(PublishPostTargetsRequestMeta meta) {
    this.meta = meta;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
    write(meta, parcel, flags, new IdentityCollection());
}

public static void write(PublishPostTargetsRequestMeta meta, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(meta);
    if (identity != -1) {
        parcel.writeInt(identity);
    } else {
        int newIdentity = identityMap.put(meta);
        parcel.writeInt(newIdentity);
        // Nested objects go through their wrappers' static write, so their identities are numbered
        // in the same collection as this meta's.
        PublishPostTargetsRequestMetaDialogInfo dialogInfo = meta.getDialogInfo();
        PublishPostTargetsRequestMetaDialogInfo$$Parcelable.write(dialogInfo, parcel, flags, identityMap);
        parcel.writeString(meta.getUnformattedInfo());
        // When their field is empty, the getters for pinboards, playlists and Instagram metadata
        // parse the raw JSON and cache the result in the meta. Writing can therefore change the
        // wrapped object's state.
        PublishPostTargetPinboards pinboards = meta.getPinboards();
        PublishPostTargetPinboards$$Parcelable.write(pinboards, parcel, flags, identityMap);
        PublishPostTargetPlaylists playlists = meta.getPlaylists();
        PublishPostTargetPlaylists$$Parcelable.write(playlists, parcel, flags, identityMap);
        PublishPostTargetInstagram instagramMeta = meta.getInstagramMeta();
        PublishPostTargetInstagram$$Parcelable.write(instagramMeta, parcel, flags, identityMap);
        parcel.writeString(meta.getParentPostId());
    }
}

@Override
public PublishPostTargetsRequestMeta getParcel() {
    return meta;
}

public static final android.os.Parcelable.Creator<PublishPostTargetsRequestMeta$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PublishPostTargetsRequestMeta$$Parcelable>() {
    @Override
    public PublishPostTargetsRequestMeta$$Parcelable createFromParcel(Parcel parcel) {
        return new PublishPostTargetsRequestMeta$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public PublishPostTargetsRequestMeta$$Parcelable[] newArray(int size) {
        return new PublishPostTargetsRequestMeta$$Parcelable[size];
    }
};

public static PublishPostTargetsRequestMeta read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (PublishPostTargetsRequestMeta) identityMap.get(identity);
    }
    // Reserving before the nested reads matters because those reads use the same collection. A
    // reference that lands on a reserved entry raises the loop exception instead of yielding an
    // unfinished meta.
    int reservation = identityMap.reserve();
    PublishPostTargetsRequestMetaDialogInfo dialogInfo = PublishPostTargetsRequestMetaDialogInfo$$Parcelable.read(parcel, identityMap);
    String unformattedInfo = parcel.readString();
    PublishPostTargetPinboards pinboards = PublishPostTargetPinboards$$Parcelable.read(parcel, identityMap);
    PublishPostTargetPlaylists playlists = PublishPostTargetPlaylists$$Parcelable.read(parcel, identityMap);
    PublishPostTargetInstagram instagramMeta = PublishPostTargetInstagram$$Parcelable.read(parcel, identityMap);
    String parentPostId = parcel.readString();
    // The constructor stores the rebuilt nested objects directly. The new meta's getters return
    // them without parsing mUnformattedInfo again, except for any nested value that came back
    // null.
    PublishPostTargetsRequestMeta meta = new PublishPostTargetsRequestMeta(dialogInfo, unformattedInfo, pinboards, playlists, instagramMeta, parentPostId);
    identityMap.put(reservation, meta);
    identityMap.put(identity, meta);
    return meta;
}

@Override
public int describeContents() {
    return 0;
}
}
