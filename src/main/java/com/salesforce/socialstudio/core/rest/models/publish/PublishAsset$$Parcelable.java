/*
 * Writes a PublishAsset to a Parcel and rebuilds it through its nine-argument @ParcelConstructor
 * rather than by setting fields. Values are taken from the getters and fed to the constructor in
 * one fixed order, which write, read and the constructor must all share. The nested metadata goes
 * through PublishAssetMetadata$$Parcelable with the same IdentityCollection, so identities stay
 * unique across the whole object tree. Each top-level writeToParcel or createFromParcel starts its
 * own collection.
 */
package com.salesforce.socialstudio.core.rest.models.publish;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishAsset$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.PublishAsset> {

private com.salesforce.socialstudio.core.rest.models.publish.PublishAsset publishAsset$$0;

public PublishAsset$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.PublishAsset publishAsset$$2) {
this.publishAsset$$0 = publishAsset$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
write(publishAsset$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.salesforce.socialstudio.core.rest.models.publish.PublishAsset publishAsset$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
int identity$$0 = identityMap$$0.getKey(publishAsset$$1);
if (identity$$0 != -1) {
parcel$$1.writeInt(identity$$0);
} else {
parcel$$1.writeInt(identityMap$$0.put(publishAsset$$1));
// These nine writes must stay in the order read consumes them and the constructor takes its
// arguments.
parcel$$1.writeString(publishAsset$$1.getId());
parcel$$1.writeString(publishAsset$$1.getUrl());
parcel$$1.writeString(publishAsset$$1.getType());
// Both the raw metadata string and the parsed metadata are written; calling getMetadata here can
// trigger its lazy parse of that string.
parcel$$1.writeString(publishAsset$$1.getMetadataString());
// The shared identityMap lets a metadata object referenced twice be written once and restored as
// one instance.
PublishAssetMetadata$$Parcelable.write(publishAsset$$1.getMetadata(), parcel$$1, flags, identityMap$$0);
parcel$$1.writeString(publishAsset$$1.getPostId());
parcel$$1.writeString(publishAsset$$1.getUpdatedTime());
parcel$$1.writeString(publishAsset$$1.getCreatedTime());
parcel$$1.writeString(publishAsset$$1.getMimeType());
}
}

@Override
public int describeContents() {
return 0;
}

@Override
public com.salesforce.socialstudio.core.rest.models.publish.PublishAsset getParcel() {
return publishAsset$$0;
}

public static com.salesforce.socialstudio.core.rest.models.publish.PublishAsset read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
int identity$$1 = parcel$$2.readInt();
if (identityMap$$2.containsKey(identity$$1)) {
if (identityMap$$2.isReserved(identity$$1)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
} else {
return (com.salesforce.socialstudio.core.rest.models.publish.PublishAsset) identityMap$$2.get(identity$$1);
}
}
// The id is reserved but the instance can only exist once all nine values are read, so a nested
// reference back to this asset would hit the reserved check and throw.
int realIdentity$$0 = identityMap$$2.reserve();
String mId$$3 = parcel$$2.readString();
String mUrl$$3 = parcel$$2.readString();
String mType$$3 = parcel$$2.readString();
String mMetadataOldString$$3 = parcel$$2.readString();
// Read at the same position write placed it, between the metadata string and the post id.
PublishAssetMetadata mMetadata$$3 = PublishAssetMetadata$$Parcelable.read(parcel$$2, identityMap$$2);
String mPostId$$3 = parcel$$2.readString();
String mUpdatedTime$$3 = parcel$$2.readString();
String mCreatedTime$$3 = parcel$$2.readString();
String mMimeType$$3 = parcel$$2.readString();
com.salesforce.socialstudio.core.rest.models.publish.PublishAsset publishAsset$$3 = new com.salesforce.socialstudio.core.rest.models.publish.PublishAsset(mId$$3, mUrl$$3, mType$$3, mMetadataOldString$$3, mMetadata$$3, mPostId$$3, mUpdatedTime$$3, mCreatedTime$$3, mMimeType$$3);
// Registration replaces the reservation, then the parcel's own id is mapped to the same instance
// for later back references.
identityMap$$2.put(realIdentity$$0, publishAsset$$3);
identityMap$$2.put(identity$$1, publishAsset$$3);
return publishAsset$$3;
}

public static final Parcelable.Creator<PublishAsset$$Parcelable> CREATOR = new Parcelable.Creator<PublishAsset$$Parcelable>() {


@Override
public PublishAsset$$Parcelable createFromParcel(Parcel parcel$$3) {
return new PublishAsset$$Parcelable(read(parcel$$3, new IdentityCollection()));
}

@Override
public PublishAsset$$Parcelable[] newArray(int size$$1) {
return new PublishAsset$$Parcelable[size$$1];
}
};
}
