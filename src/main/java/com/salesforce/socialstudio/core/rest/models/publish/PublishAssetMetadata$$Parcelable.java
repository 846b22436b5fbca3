/*
 * Writes a PublishAssetMetadata to a Parcel and rebuilds it through its nine-argument
 * @ParcelConstructor. Scalars, strings and the two string lists are written in a fixed order that
 * read consumes in the same order before calling the constructor. The category object is delegated
 * to PublishPostMetaObject$$Parcelable with the same IdentityCollection, so shared references
 * inside one pass are written once. Both lists use a size prefix where -1 marks null.
 */
package com.salesforce.socialstudio.core.rest.models.publish;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishAssetMetadata$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata> {

private com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata publishAssetMetadata$$0;

public PublishAssetMetadata$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata publishAssetMetadata$$2) {
this.publishAssetMetadata$$0 = publishAssetMetadata$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
write(publishAssetMetadata$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata publishAssetMetadata$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
int identity$$0 = identityMap$$0.getKey(publishAssetMetadata$$1);
if (identity$$0 != -1) {
parcel$$1.writeInt(identity$$0);
} else {
parcel$$1.writeInt(identityMap$$0.put(publishAssetMetadata$$1));
parcel$$1.writeString(publishAssetMetadata$$1.getPrivacyStatus());
// Category sits between privacy status and thumbnail URL; read must take it at the same point.
PublishPostMetaObject$$Parcelable.write(publishAssetMetadata$$1.getCategory(), parcel$$1, flags, identityMap$$0);
parcel$$1.writeString(publishAssetMetadata$$1.getThumbnailUrl());
parcel$$1.writeString(publishAssetMetadata$$1.getTitle());
// Written as a long, matching the readLong in read; an int write here would shift every later
// field.
parcel$$1.writeLong(publishAssetMetadata$$1.getSize());
parcel$$1.writeString(publishAssetMetadata$$1.getMime());
// Tags come before images, and each list writes -1 for null or its size followed by that many
// strings, so three tags take four entries.
if (publishAssetMetadata$$1.getTags() == null) {
parcel$$1.writeInt(-1);
} else {
parcel$$1.writeInt(publishAssetMetadata$$1.getTags().size());
for (String string$$0 : publishAssetMetadata$$1.getTags()) {
parcel$$1.writeString(string$$0);
}
}
if (publishAssetMetadata$$1.getImages() == null) {
parcel$$1.writeInt(-1);
} else {
parcel$$1.writeInt(publishAssetMetadata$$1.getImages().size());
for (String string$$1 : publishAssetMetadata$$1.getImages()) {
parcel$$1.writeString(string$$1);
}
}
// The flag is stored as an int because the fields here are written as ints, strings and longs
// only: true becomes 1, false 0.
parcel$$1.writeInt(publishAssetMetadata$$1.isAgreementAccepted() ? 1 : 0);
}
}

@Override
public int describeContents() {
return 0;
}

@Override
public com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata getParcel() {
return publishAssetMetadata$$0;
}

public static com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
int identity$$1 = parcel$$2.readInt();
if (identityMap$$2.containsKey(identity$$1)) {
if (identityMap$$2.isReserved(identity$$1)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
} else {
return (com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata) identityMap$$2.get(identity$$1);
}
}
// Reserved before reading; the instance only exists after the constructor runs, so a nested back
// reference to it throws.
int realIdentity$$0 = identityMap$$2.reserve();
String mPrivacyStatus$$3 = parcel$$2.readString();
// The nested reader registers its own identities in the shared collection before this object is
// built.
PublishPostMetaObject mCategory$$3 = PublishPostMetaObject$$Parcelable.read(parcel$$2, identityMap$$2);
String mThumbnailUrl$$3 = parcel$$2.readString();
String mTitle$$3 = parcel$$2.readString();
long mSize$$3 = parcel$$2.readLong();
String mMime$$3 = parcel$$2.readString();
int size$$0 = parcel$$2.readInt();
java.util.ArrayList<String> arraylist$$0;
// Size -1 restores null and 0 an empty list, for tags here and images below.
if (size$$0 < 0) {
arraylist$$0 = null;
} else {
arraylist$$0 = new java.util.ArrayList<String>(size$$0);
for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
String string$$2 = parcel$$2.readString();
arraylist$$0.add(string$$2);
}
}
int size$$1 = parcel$$2.readInt();
java.util.ArrayList<String> arraylist$$1;
if (size$$1 < 0) {
arraylist$$1 = null;
} else {
arraylist$$1 = new java.util.ArrayList<String>(size$$1);
for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
String string$$3 = parcel$$2.readString();
arraylist$$1.add(string$$3);
}
}
// Only 1 reads as true; any other int becomes false.
boolean mAgreementAccepted$$3 = parcel$$2.readInt() == 1;
// Arguments follow the constructor's order, with tags passed before images as they were read.
com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata publishAssetMetadata$$3 = new com.salesforce.socialstudio.core.rest.models.publish.PublishAssetMetadata(mPrivacyStatus$$3, mCategory$$3, mThumbnailUrl$$3, mTitle$$3, mSize$$3, mMime$$3, arraylist$$0, arraylist$$1, mAgreementAccepted$$3);
identityMap$$2.put(realIdentity$$0, publishAssetMetadata$$3);
// The parcel's id is also mapped to the instance so later references in the stream resolve to it.
identityMap$$2.put(identity$$1, publishAssetMetadata$$3);
return publishAssetMetadata$$3;
}

public static final Parcelable.Creator<PublishAssetMetadata$$Parcelable> CREATOR = new Parcelable.Creator<PublishAssetMetadata$$Parcelable>() {


@Override
public PublishAssetMetadata$$Parcelable createFromParcel(Parcel parcel$$3) {
return new PublishAssetMetadata$$Parcelable(read(parcel$$3, new IdentityCollection()));
}

@Override
public PublishAssetMetadata$$Parcelable[] newArray(int size$$2) {
return new PublishAssetMetadata$$Parcelable[size$$2];
}
};
}
