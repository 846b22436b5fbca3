/*
 * Wraps a PublishPostMetadataValueBrandedContent so it can travel through an Android Parcel with
 * Parceler's identity tracking. The static write emits an identity int and, for an instance not
 * seen before, two strings and a nullable Integer encoded behind a presence marker. The static
 * read mirrors that sequence exactly, reserving an identity slot before building the object
 * through its package-private constructor. writeToParcel and CREATOR each start a fresh
 * IdentityCollection, while nested callers pass their own shared one.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostMetadataValueBrandedContent$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueBrandedContent> {

	private com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueBrandedContent valueBrandedContent;

	public PublishPostMetadataValueBrandedContent$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueBrandedContent valueBrandedContent$$2) {
		this.valueBrandedContent = valueBrandedContent$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(valueBrandedContent, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueBrandedContent valueBrandedContent$$0, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
		// -1 means this instance has not been written yet in this operation; any other value is
		// its earlier id, and only that int is emitted.
		int identity$$1 = identityMap$$1.getKey(valueBrandedContent$$0);
		if (identity$$1 != -1) {
			parcel$$1.writeInt(identity$$1);
		} else {
			// The instance is registered before its fields are written, so a repeated reference
			// later in the same parcel becomes just its id.
			parcel$$1.writeInt(identityMap$$1.put(valueBrandedContent$$0));
			// The order is external id, external name, then direct share status, and read consumes
			// the fields in exactly this order.
			parcel$$1.writeString(valueBrandedContent$$0.getExternalId());
			parcel$$1.writeString(valueBrandedContent$$0.getExternalName());
			// A nullable Integer cannot go through writeInt directly, so a marker int comes first:
			// -1 for null with nothing after it, or 1 followed by the value. For example, status 2
			// writes 1 and then 2, while null writes only -1.
			if (valueBrandedContent$$0.getDirectShareStatus() == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
			// Unboxing is safe here because the null case was handled above.
			parcel$$1.writeInt(valueBrandedContent$$0.getDirectShareStatus());
			}
		}
	}

	@Override
	public com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueBrandedContent getParcel() {
		return valueBrandedContent;
	}

	public static com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueBrandedContent read(Parcel parcel$$3, IdentityCollection identityMap$$3) {
		int nextId$$3 = parcel$$3.readInt();
		if (identityMap$$3.containsKey(nextId$$3)) {
			// A reserved id means that instance is still being built higher up the stack, so there
			// is no object to return yet.
			if (identityMap$$3.isReserved(nextId$$3)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			return (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueBrandedContent) identityMap$$3.get(nextId$$3);
		} else {
			// The slot is reserved before the fields are read so the loop check above can detect a
			// reference back to this instance.
			int key$$18 = identityMap$$3.reserve();

			java.lang.String mExternalId$$16 = parcel$$3.readString();
			java.lang.String mExternalName$$16 = parcel$$3.readString();
			// The marker is read first. A negative marker means null and consumes no further int;
			// otherwise the second readInt takes the stored value. Java's left-to-right evaluation
			// of the conditional guarantees the marker is read before the value.
			java.lang.Integer mDirectShareStatus$$16 = parcel$$3.readInt() < 0
					? null : parcel$$3.readInt();
			// The constructor is package-private, which this wrapper can call because it sits in
			// the same package.
			com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueBrandedContent instance$$16 = new com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueBrandedContent(mExternalId$$16, mExternalName$$16, mDirectShareStatus$$16);
			// The instance is stored under both the local reserved key and the writer's id, so
			// later back-references in this parcel resolve to it.
			identityMap$$3.put(key$$18, instance$$16);
			identityMap$$3.put(nextId$$3, instance$$16);
			return instance$$16;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PublishPostMetadataValueBrandedContent$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostMetadataValueBrandedContent$$Parcelable>() {
		@Override
		public PublishPostMetadataValueBrandedContent$$Parcelable createFromParcel(Parcel in$$5) {
			// A new IdentityCollection per top-level read keeps ids from separate parcels apart.
			return new PublishPostMetadataValueBrandedContent$$Parcelable(read(in$$5, new IdentityCollection()));
		}

		@Override
		public PublishPostMetadataValueBrandedContent$$Parcelable[] newArray(int size) {
			return new PublishPostMetadataValueBrandedContent$$Parcelable[size];
		}
	};

}
