/*
 * Converts a SocialProperty to and from an Android Parcel, using Parceler's IdentityCollection so
 * an instance seen before is written as a key only. write emits an identity key and then, on first
 * sight, eighteen values in a fixed order. read consumes that same order and rebuilds the object
 * through SocialProperty's package-private constructor. CREATOR and writeToParcel each start a new
 * IdentityCollection, so shared references are only recognised within one top-level parcel
 * operation. Any change to the order in write must be matched in read, or every later value is
 * read into the wrong slot.
 */
package com.salesforce.socialstudio.core.rest.models.socialproperties;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SocialProperty$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty>
{

	/**
	 * The wrapped instance: set by the constructor, returned by getParcel and written by
	 * writeToParcel.
	 */
	private SocialProperty socialProperty$$0;

	/**
	 * Android looks up this static field by name to rebuild the wrapper; createFromParcel decodes
	 * with a new IdentityCollection and wraps the result.
	 */
	public static final Parcelable.Creator<com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty$$Parcelable> CREATOR = new Parcelable.Creator<com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty$$Parcelable>() {

		@Override
		public com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
			return new SocialProperty$$Parcelable(SocialProperty$$Parcelable.read(parcel$$0, new IdentityCollection()));
		}

		@Override
		public com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty$$Parcelable[] newArray(int size) {
			return new SocialProperty$$Parcelable[size];
		}

	}
;

	public SocialProperty$$Parcelable(com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty socialProperty$$3) {
		socialProperty$$0 = socialProperty$$3;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
		// A new IdentityCollection per call means keys are numbered afresh for every top-level
		// write.
		write(socialProperty$$0, parcel$$1, flags, new IdentityCollection());
	}

	public static void write(com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty socialProperty$$1, android.os.Parcel parcel$$2, int flags, org.parceler.IdentityCollection identity$$1) {
		// A key of -1 is treated as "not yet written"; any other key means the same instance was
		// already emitted into this collection, so only its key is written.
		int key$$1 = identity$$1.getKey(socialProperty$$1);
		if (key$$1 != -1) {
			parcel$$2.writeInt(key$$1);
		} else {
			// put registers the instance and its returned key goes first, so read can match it;
			// then the 18 values follow, e.g. writing one object twice in one collection gives key
			// plus 18 values, then the key alone.
			parcel$$2.writeInt(identity$$1.put(socialProperty$$1));
			parcel$$2.writeString(socialProperty$$1.getId());
			parcel$$2.writeString(socialProperty$$1.getLink());
			parcel$$2.writeString(socialProperty$$1.getUpdated());
			parcel$$2.writeString(socialProperty$$1.getTitle());
			// Topic, creator, registration, social network and tokens go through Java
			// serialization via writeSerializable, not through Parceler, so their classes must
			// implement Serializable.
			parcel$$2.writeSerializable(socialProperty$$1.getTopic());
			parcel$$2.writeSerializable(socialProperty$$1.getCreator());
			parcel$$2.writeSerializable(socialProperty$$1.getRegistration());
			parcel$$2.writeString(socialProperty$$1.getLastValidatedTime());
			parcel$$2.writeString(socialProperty$$1.getAvatar());
			parcel$$2.writeString(socialProperty$$1.getUsedBySalesforce());
			parcel$$2.writeString(socialProperty$$1.getVisibility());
			parcel$$2.writeString(socialProperty$$1.getUniqueName());
			parcel$$2.writeString(socialProperty$$1.getRealName());
			parcel$$2.writeString(socialProperty$$1.getDisplayName());
			parcel$$2.writeSerializable(socialProperty$$1.getSocialNetwork());
			parcel$$2.writeString(socialProperty$$1.getStatus());
			parcel$$2.writeSerializable(socialProperty$$1.getTokens());
			parcel$$2.writeString(socialProperty$$1.getPageUrl());
		}
	}

	@Override
	public com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty getParcel() {
		return socialProperty$$0;
	}

	/**
	 * Reads the key first; a known key returns the stored instance, otherwise the values are read
	 * in exactly write's order and a new SocialProperty is built.
	 */
	public static com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identity$$0) {
		int key$$0 = parcel$$3.readInt();
		if (identity$$0.containsKey(key$$0)) {
			// A reserved key marks an instance still being built; because the constructor needs
			// every value up front, a reference back to it cannot be resolved and reading stops.
			if (identity$$0.isReserved(key$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return ((com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty) identity$$0.get(key$$0));
		}
		// Reserving a slot before reading values marks this instance as under construction for the
		// loop check above.
		int id$$0 = identity$$0.reserve();
		String id$$1 = parcel$$3.readString();
		String link$$0 = parcel$$3.readString();
		String updated$$0 = parcel$$3.readString();
		String title$$0 = parcel$$3.readString();
		// readSerializable returns Serializable, so each value is cast to the type write stored in
		// this position.
		SocialPropertyTopic socialPropertyTopic$$0 = (com.salesforce.socialstudio.core.rest.models.socialproperties.SocialPropertyTopic) parcel$$3.readSerializable();
		// Fully qualified: a plain "Creator" here would resolve to Parcelable.Creator
		com.salesforce.socialstudio.core.rest.models.socialproperties.Creator creator$$0 = (com.salesforce.socialstudio.core.rest.models.socialproperties.Creator) parcel$$3.readSerializable();
		Registration registration$$0 = (com.salesforce.socialstudio.core.rest.models.socialproperties.Registration) parcel$$3.readSerializable();
		String lastValidatedTime$$0 = parcel$$3.readString();
		String avatar$$0 = parcel$$3.readString();
		String usedBySalesforce$$0 = parcel$$3.readString();
		String visibility$$0 = parcel$$3.readString();
		String uniqueName$$0 = parcel$$3.readString();
		String realName$$0 = parcel$$3.readString();
		String displayName$$0 = parcel$$3.readString();
		SocialNetwork SocialNetwork$$Parcelable$$0 = (com.salesforce.socialstudio.core.rest.models.socialproperties.SocialNetwork) parcel$$3.readSerializable();
		String status$$0 = parcel$$3.readString();
		Tokens tokens$$0 = (com.salesforce.socialstudio.core.rest.models.socialproperties.Tokens) parcel$$3.readSerializable();
		String pageUrl$$0 = parcel$$3.readString();
		// Argument order matches the @ParcelConstructor parameter order in SocialProperty.
		com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty socialProperty$$2 = new com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty(id$$1, link$$0, updated$$0, title$$0, socialPropertyTopic$$0, creator$$0, registration$$0, lastValidatedTime$$0, avatar$$0, usedBySalesforce$$0, visibility$$0, uniqueName$$0, realName$$0, displayName$$0, SocialNetwork$$Parcelable$$0, status$$0, tokens$$0, pageUrl$$0);
		// Stored under both the reserved id and the key from the parcel, so a later occurrence of
		// that key returns this same instance.
		identity$$0.put(id$$0, socialProperty$$2);
		identity$$0.put(key$$0, socialProperty$$2);
		return socialProperty$$2;
	}

	@Override
	public int describeContents() {
		// 0 declares that the parcel holds no special objects such as file descriptors.
		return 0;
	}

}
