/*
 * Wraps a PublishPostMetadata so Android can pass it through a Parcel, using Parceler's
 * identity-tracking scheme. writeToParcel starts a fresh IdentityCollection and hands off to the
 * static write. On the first sight of an object, write emits an identity int, then six strings,
 * then the nested value object through PublishPostMetadataValueObject$$Parcelable. CREATOR
 * reverses this through the static read, which must consume the fields in exactly the order write
 * produced them. Both static methods take the shared IdentityCollection so nested wrappers reuse
 * one map for a whole parcel operation.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostMetadata$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata> {

	private com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata metadata;

	public PublishPostMetadata$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata metadata$$2) {
		this.metadata = metadata$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(metadata, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata metadata$$0, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
		// getKey gives -1 when this instance has not yet been written in the current operation.
		// Any other value is the id it got earlier, so a repeated reference is written as that
		// single int and nothing more.
		int identity$$1 = identityMap$$1.getKey(metadata$$0);
		if (identity$$1 != -1) {
			parcel$$1.writeInt(identity$$1);
		} else {
			// put assigns a new id and records the instance before its fields are written, so any
			// later reference to the same instance in this operation resolves to the id.
			parcel$$1.writeInt(identityMap$$1.put(metadata$$0));
			// The field order here is the wire format: read must consume id, created, key,
			// organization id, post id, updated and then the value object in this same sequence.
			parcel$$1.writeString(metadata$$0.getId());
			parcel$$1.writeString(metadata$$0.getCreated());
			parcel$$1.writeString(metadata$$0.getKey());
			parcel$$1.writeString(metadata$$0.getOrganizationId());
			parcel$$1.writeString(metadata$$0.getPostId());
			parcel$$1.writeString(metadata$$0.getUpdated());
			// The same identityMap is passed down, so ids stay unique across the nested value
			// object and this entry.
			PublishPostMetadataValueObject$$Parcelable.write(metadata$$0.getValue(), parcel$$1, flags, identityMap$$1);
		}
	}

	@Override
	public com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata getParcel() {
		return metadata;
	}

	public static com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata read(Parcel parcel$$3, IdentityCollection identityMap$$3) {
		// The leading int is either an id already seen in this parcel or a new id that the
		// instance is about to be built under.
		int nextId$$3 = parcel$$3.readInt();
		if (identityMap$$3.containsKey(nextId$$3)) {
			// A reserved id means the instance with that id is still being built further up the
			// call stack. Construction goes through the all-args constructor, so there is no
			// partly built object to return and reading must stop.
			if (identityMap$$3.isReserved(nextId$$3)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			return (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata) identityMap$$3.get(nextId$$3);
		} else {
			// The slot is reserved before the nested read, so a back-reference to this instance
			// while its fields are read is caught by the check above.
			int key$$18 = identityMap$$3.reserve();
			java.lang.String mId$$16 = parcel$$3.readString();
			java.lang.String mCreated$$16 = parcel$$3.readString();
			java.lang.String mKey$$16 = parcel$$3.readString();
			java.lang.String mOrganizationId$$16 = parcel$$3.readString();
			java.lang.String mPostId$$16 = parcel$$3.readString();
			java.lang.String mUpdated$$16 = parcel$$3.readString();
			com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueObject mValue$$16 = PublishPostMetadataValueObject$$Parcelable.read(parcel$$3, identityMap$$3);
			// The instance is built only after every field has been read, which is why the
			// reserved slot is needed.
			com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata instance$$16 = new com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata(mId$$16, mCreated$$16, mKey$$16, mOrganizationId$$16, mPostId$$16, mUpdated$$16, mValue$$16);
			// The instance is stored under both the reserved local key and the id from the parcel,
			// so later references that use the writer's id find it.
			identityMap$$3.put(key$$18, instance$$16);
			identityMap$$3.put(nextId$$3, instance$$16);
			return instance$$16;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<PublishPostMetadata$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostMetadata$$Parcelable>() {


		@Override
		public PublishPostMetadata$$Parcelable createFromParcel(Parcel parcel$$4) {
			// Each top-level unparcel gets its own IdentityCollection, so ids never carry over
			// between separate parcels.
			return new PublishPostMetadata$$Parcelable(read(parcel$$4, new IdentityCollection()));
		}

		@Override
		public PublishPostMetadata$$Parcelable[] newArray(int size) {
			return new PublishPostMetadata$$Parcelable[size];
		}

	};

}
