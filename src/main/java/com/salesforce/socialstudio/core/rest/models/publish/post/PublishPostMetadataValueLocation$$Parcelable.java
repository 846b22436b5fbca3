/*
 * Wraps a PublishPostMetadataValueLocation so it can travel through an Android Parcel with
 * Parceler's identity tracking. The static write emits an identity int and, for an instance not
 * seen before, name and address, the nested picture through
 * PublishPostMetadataValueLocationPicture$$Parcelable, then category and id. The static read
 * consumes the same sequence, reserving an identity slot first and calling the five-argument
 * constructor only when every field has been read. The IdentityCollection is shared with the
 * nested picture wrapper within one operation.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostMetadataValueLocation$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueLocation> {

	private com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueLocation location;

	public PublishPostMetadataValueLocation$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueLocation location$$2) {
		this.location = location$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(location, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueLocation location$$0, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
		// -1 means this instance has not been written yet in this operation; otherwise only its
		// earlier id is written.
		int identity$$1 = identityMap$$1.getKey(location$$0);
		if (identity$$1 != -1) {
			parcel$$1.writeInt(identity$$1);
		} else {
			// The instance is registered before its fields are written, so a repeated reference in
			// the same parcel is written as its id.
			parcel$$1.writeInt(identityMap$$1.put(location$$0));

			// The order is name, address, picture, category, id. read mirrors it, so moving one
			// call without the other shifts every field after it.
			parcel$$1.writeString(location$$0.getName());
			parcel$$1.writeString(location$$0.getSingleLineAddress());
			// The picture shares identityMap, so ids stay unique across both objects.
			PublishPostMetadataValueLocationPicture$$Parcelable.write(location$$0.getPicture(), parcel$$1, flags, identityMap$$1);
			parcel$$1.writeString(location$$0.getCategory());
			parcel$$1.writeString(location$$0.getId());
		}
	}

	@Override
	public com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueLocation getParcel() {
		return location;
	}

	public static com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueLocation read(Parcel parcel$$3, IdentityCollection identityMap$$3) {
		int nextId$$3 = parcel$$3.readInt();
		if (identityMap$$3.containsKey(nextId$$3)) {
			// A reserved id means this instance is still being built further up the stack, and
			// there is no object to hand back.
			if (identityMap$$3.isReserved(nextId$$3)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			return (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueLocation) identityMap$$3.get(nextId$$3);
		} else {
			// The slot is reserved before the nested picture read, so a reference back to this
			// location inside it is caught by the loop check.
			int key$$18 = identityMap$$3.reserve();

			java.lang.String mName$$16 = parcel$$3.readString();
			java.lang.String mSingleLineAddress$$16 = parcel$$3.readString();
			// The picture is read between address and category, matching its position in write.
			com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueLocationPicture mPicture$$16 = PublishPostMetadataValueLocationPicture$$Parcelable.read(parcel$$3, identityMap$$3);
			java.lang.String mCategory$$16 = parcel$$3.readString();
			java.lang.String mId$$16 = parcel$$3.readString();
			// The instance is built only after all five fields are read, which is why the reserved
			// slot guards the period before this line.
			com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueLocation instance$$16 = new com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueLocation(mName$$16, mSingleLineAddress$$16, mPicture$$16, mCategory$$16, mId$$16);
			// The instance is stored under both the reserved key and the writer's id, so later
			// references that use that id return this object.
			identityMap$$3.put(key$$18, instance$$16);
			identityMap$$3.put(nextId$$3, instance$$16);
			return instance$$16;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PublishPostMetadataValueLocation$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostMetadataValueLocation$$Parcelable>() {
		@Override
		public PublishPostMetadataValueLocation$$Parcelable createFromParcel(Parcel in$$5) {
			// Each top-level unparcel uses its own IdentityCollection, so ids never mix between
			// parcels.
			return new PublishPostMetadataValueLocation$$Parcelable(read(in$$5, new IdentityCollection()));
		}

		@Override
		public PublishPostMetadataValueLocation$$Parcelable[] newArray(int size) {
			return new PublishPostMetadataValueLocation$$Parcelable[size];
		}
	};

}
