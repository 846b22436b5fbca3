/*
 * Flattens a Permission into an Android Parcel and rebuilds it, acting as its Parceler wrapper.
 * writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and pass it to
 * the static write and read, which other wrappers can also call with a shared collection. Each
 * object is preceded by an identity int, so an object seen earlier in the same pass is written as
 * that int alone and read back as the same instance. The field order in write and read must match
 * exactly: resource type id, resource type, title, then the resource id list.
 */
package com.salesforce.socialstudio.core.rest.models.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Permission$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.permissions.Permission> {

/**
 * The wrapped instance; getParcel returns it either as passed in or as rebuilt by CREATOR.
 */
private com.salesforce.socialstudio.core.rest.models.permissions.Permission permission$$0;

public Permission$$Parcelable(com.salesforce.socialstudio.core.rest.models.permissions.Permission permission$$2) {
this.permission$$0 = permission$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
write(permission$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.salesforce.socialstudio.core.rest.models.permissions.Permission permission$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
// getKey gives -1 for an object not yet written in this pass, so a repeated reference costs a
// single int.
int identity$$0 = identityMap$$0.getKey(permission$$1);
if (identity$$0 != -1) {
parcel$$1.writeInt(identity$$0);
} else {
// put registers the object and returns its new key, which is written ahead of the fields so read
// can index the instance under it.
parcel$$1.writeInt(identityMap$$0.put(permission$$1));
parcel$$1.writeInt(permission$$1.mResourceTypeId);
parcel$$1.writeString(permission$$1.mResourceType);
parcel$$1.writeString(permission$$1.mTitleId);
// A null list is written as size -1 so read can tell it apart from an empty list, which is written
// as 0.
if (permission$$1.mResourceIds == null) {
parcel$$1.writeInt(-1);
} else {
parcel$$1.writeInt(permission$$1.mResourceIds.size());
for (String string$$0 : permission$$1.mResourceIds) {
parcel$$1.writeString(string$$0);
}
}
}
}

@Override
public int describeContents() {
return 0;
}

@Override
public com.salesforce.socialstudio.core.rest.models.permissions.Permission getParcel() {
return permission$$0;
}

public static com.salesforce.socialstudio.core.rest.models.permissions.Permission read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
int identity$$1 = parcel$$2.readInt();
// A known identity returns the earlier instance, but an identity that is still only reserved means
// the object is referenced while it is being built.
if (identityMap$$2.containsKey(identity$$1)) {
if (identityMap$$2.isReserved(identity$$1)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
} else {
return (com.salesforce.socialstudio.core.rest.models.permissions.Permission) identityMap$$2.get(identity$$1);
}
}
// The id is reserved and the empty instance registered before any field is read, so a back
// reference met during reading resolves to this same object.
int realIdentity$$0 = identityMap$$2.reserve();
com.salesforce.socialstudio.core.rest.models.permissions.Permission permission$$3 = new com.salesforce.socialstudio.core.rest.models.permissions.Permission();
identityMap$$2.put(realIdentity$$0, permission$$3);
int mResourceTypeId$$1 = parcel$$2.readInt();
permission$$3.mResourceTypeId = mResourceTypeId$$1;
String mResourceType$$0 = parcel$$2.readString();
permission$$3.mResourceType = mResourceType$$0;
String mTitleId$$0 = parcel$$2.readString();
permission$$3.mTitleId = mTitleId$$0;
int size$$0 = parcel$$2.readInt();
java.util.ArrayList<String> arraylist$$0;
// Size -1 restores null, and size 0 gives an empty list, mirroring write.
if (size$$0 < 0) {
arraylist$$0 = null;
} else {
arraylist$$0 = new java.util.ArrayList<String>(size$$0);
for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
String string$$1 = parcel$$2.readString();
arraylist$$0.add(string$$1);
}
}
permission$$3.mResourceIds = arraylist$$0;
// The instance is also indexed under the id read from the parcel, which is the key later back
// references in the stream carry.
identityMap$$2.put(identity$$1, permission$$3);
return permission$$3;
}

public static final Parcelable.Creator<Permission$$Parcelable> CREATOR = new Parcelable.Creator<Permission$$Parcelable>() {


@Override
public Permission$$Parcelable createFromParcel(Parcel parcel$$3) {
return new Permission$$Parcelable(read(parcel$$3, new IdentityCollection()));
}

@Override
public Permission$$Parcelable[] newArray(int size$$1) {
return new Permission$$Parcelable[size$$1];
}
};
}
