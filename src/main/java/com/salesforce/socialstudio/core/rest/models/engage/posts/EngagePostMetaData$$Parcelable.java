/*
 * Flattens an EngagePostMetaData into an Android Parcel and rebuilds it from one. The wrapper
 * holds a single instance: writeToParcel hands it to the static write, and CREATOR calls the
 * static read and wraps what comes back. Both static methods take an IdentityCollection that they
 * share with EngagePostMetaDataVideoTitles$$Parcelable and that records each instance already
 * handled, so a repeated reference is written as its identity number alone. After the identity
 * int, write and read walk the same twenty-two values in the same order, so adding, removing or
 * moving a value in one without the other makes every later read take the wrong bytes.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * The static write and read need no wrapper instance, so a caller can run them with its own
 * IdentityCollection; the wrapper only adapts them to Parcelable.
 */
public class EngagePostMetaData$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostMetaData>
{

    /**
     * Instance sent by writeToParcel and returned by getParcel; read never sets it, because
     * CREATOR passes the rebuilt instance to the constructor instead.
     */
    private EngagePostMetaData engagePostMetaData$$0;

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper; each createFromParcel
     * starts a fresh IdentityCollection, so identities resolve only within one top-level record.
     */
    public static final EngagePostMetaData$$Parcelable.Creator<EngagePostMetaData$$Parcelable> CREATOR = new Creator<EngagePostMetaData$$Parcelable>() {


        @Override
        public EngagePostMetaData$$Parcelable createFromParcel(Parcel parcel) {
            return new EngagePostMetaData$$Parcelable(EngagePostMetaData$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public EngagePostMetaData$$Parcelable[] newArray(int size) {
            // Only allocates the array; every entry starts as null.
            return new EngagePostMetaData$$Parcelable[size] ;
        }
    };

    public EngagePostMetaData$$Parcelable(EngagePostMetaData engagePostMetaData$$2) {
        engagePostMetaData$$0 = engagePostMetaData$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // A new IdentityCollection per top-level write starts identity numbering afresh, matching
        // the fresh one that createFromParcel gives read.
        write(engagePostMetaData$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * Output begins with an identity int. An instance already in output gets only that int, and
     * read then returns the same object for it; a new instance is registered first and then
     * followed by its values.
     */
    public static void write(EngagePostMetaData instance, Parcel parcel, int flags, IdentityCollection output) {
        int identity = output.getKey(instance);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // Registering before writing the values lets nested writes that share output treat this
        // instance as already written.
        int identity$$0 = output.put(instance);
        parcel.writeInt(identity$$0);
        parcel.writeString(instance.getApplicationId());
        parcel.writeString(instance.getFromExternalId());
        parcel.writeString(instance.getExternalPostId());
        parcel.writeString(instance.getPrivacyDescription());
        parcel.writeString(instance.getPrivacyIdentifier());
        // Lists carry a count prefix: -1 stands for null, otherwise the size and then each
        // element, so ["a", "b"] becomes 2, "a", "b", while an empty list becomes 0 and reads back
        // as an empty list, not null.
        if (instance.getExternalLinks() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(instance.getExternalLinks().size());
            Iterator<String> it$$0 = instance.getExternalLinks().iterator();
            while (it$$0 .hasNext()) {
                String next$$1 = it$$0 .next();
                // writeString also carries null strings, so null elements survive the round trip.
                parcel.writeString(next$$1);

            }
        }
        if (instance.getLinkImageURLs() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(instance.getLinkImageURLs().size());
            Iterator<String> it$$1 = instance.getLinkImageURLs().iterator();
            while (it$$1 .hasNext()) {
                String next$$2 = it$$1 .next();
                parcel.writeString(next$$2);

            }
        }
        parcel.writeString(instance.getLinkImageType());
        // Titles go before descriptions here, although the model declares its fields the other way
        // round; read and the constructor follow this write order.
        if (instance.getLinkTitles() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(instance.getLinkTitles().size());
            Iterator<String> it$$2 = instance.getLinkTitles().iterator();
            while (it$$2 .hasNext()) {
                String next$$3 = it$$2 .next();
                parcel.writeString(next$$3);

            }
        }
        if (instance.getLinkDescriptions() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(instance.getLinkDescriptions().size());
            Iterator<String> it$$3 = instance.getLinkDescriptions().iterator();
            while (it$$3 .hasNext()) {
                String next$$4 = it$$3 .next();
                parcel.writeString(next$$4);

            }
        }
        if (instance.getShortenedLinkURLs() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(instance.getShortenedLinkURLs().size());
            Iterator<String> it$$4 = instance.getShortenedLinkURLs().iterator();
            while (it$$4 .hasNext()) {
                String next$$5 = it$$4 .next();
                parcel.writeString(next$$5);

            }
        }
        parcel.writeString(instance.getLinkIcon());
        if (instance.getVideoURLs() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(instance.getVideoURLs().size());
            Iterator<String> it$$5 = instance.getVideoURLs().iterator();
            while (it$$5 .hasNext()) {
                String next$$6 = it$$5 .next();
                parcel.writeString(next$$6);

            }
        }
        if (instance.getVideoImages() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(instance.getVideoImages().size());
            Iterator<String> it$$6 = instance.getVideoImages().iterator();
            while (it$$6 .hasNext()) {
                String next$$7 = it$$6 .next();
                parcel.writeString(next$$7);

            }
        }
        // The titles list goes through its own wrapper with the same output, so a titles instance
        // already written in this pass is emitted as just its identity.
        EngagePostMetaDataVideoTitles$$Parcelable.write(instance.getVideoTitles(), parcel, flags, output);
        parcel.writeString(instance.getApplicationName());
        parcel.writeString(instance.getUpdateKey());
        // Integer elements may be null, so each one carries a flag: [0, null, 140] is written as
        // 3, 1, 0, -1, 1, 140.
        if (instance.getDisplayTextRange() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(instance.getDisplayTextRange().size());
            Iterator<Integer> it$$7 = instance.getDisplayTextRange().iterator();
            while (it$$7 .hasNext()) {
                Integer next$$8 = it$$7 .next();
                if (next$$8 == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeInt(next$$8);

                }

            }
        }
        // Primitive ints cannot be null and need no marker.
        parcel.writeInt(instance.getRatingScale());
        parcel.writeInt(instance.getRatingScore());
        parcel.writeString(instance.getMediaType());
        parcel.writeString(instance.getRatingRecommendation());
    }

    @Override
    public EngagePostMetaData getParcel() {
        return engagePostMetaData$$0;
    }

    @Override
    public int describeContents() {
        // Nothing here writes file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * A known identity returns the instance already rebuilt. An identity whose slot is only
     * reserved means that instance is still being built further up the stack, and because the
     * constructor needs every value before the object exists, such a loop cannot be resolved and
     * the method throws.
     */
    public static EngagePostMetaData read(Parcel parcel$$3, IdentityCollection input) {
        int identity$$1 = parcel$$3.readInt();
        if (input.containsKey(identity$$1)) {
            if (input.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EngagePostMetaData) input.get(identity$$1);
        }
        // Reserving a slot before any nested read marks this instance as under construction, which
        // is what the isReserved check above detects.
        int realIdentity$$0 = input.reserve();
        String value$$0 = parcel$$3.readString();
        String value$$1 = parcel$$3.readString();
        String value$$2 = parcel$$3.readString();
        String value$$3 = parcel$$3.readString();
        String value$$4 = parcel$$3.readString();
        ArrayList<String> arrayList$$0;
        // A negative count restores null; otherwise the list is sized up front and filled in
        // written order. Every list comes back as an ArrayList, whatever list type the original
        // held.
        int count$$0 = parcel$$3.readInt();
        if (count$$0 < 0) {
            arrayList$$0 = null;
        } else {
            arrayList$$0 = new ArrayList<String>(count$$0);
            for(int i$$0 = 0; i$$0 < count$$0; i$$0++) {
                String value$$5 = parcel$$3.readString();
                arrayList$$0.add(value$$5);
            }
        }
        ArrayList<String> arrayList$$1;
        int count$$1 = parcel$$3.readInt();
        if (count$$1 < 0) {
            arrayList$$1 = null;
        } else {
            arrayList$$1 = new ArrayList<String>(count$$1);
            for(int i$$1 = 0; i$$1 < count$$1; i$$1++) {
                String value$$6 = parcel$$3.readString();
                arrayList$$1.add(value$$6);
            }
        }
        // linkImageType, read at the same place where write put it, between the image URL list and
        // the titles.
        String value$$7 = parcel$$3.readString();
        ArrayList<String> arrayList$$2;
        int count$$2 = parcel$$3.readInt();
        if (count$$2 < 0) {
            arrayList$$2 = null;
        } else {
            arrayList$$2 = new ArrayList<String>(count$$2);
            for(int i$$2 = 0; i$$2 < count$$2; i$$2++) {
                String value$$8 = parcel$$3.readString();
                arrayList$$2.add(value$$8);
            }
        }
        ArrayList<String> arrayList$$3;
        int count$$3 = parcel$$3.readInt();
        if (count$$3 < 0) {
            arrayList$$3 = null;
        } else {
            arrayList$$3 = new ArrayList<String>(count$$3);
            for(int i$$3 = 0; i$$3 < count$$3; i$$3++) {
                String value$$9 = parcel$$3.readString();
                arrayList$$3.add(value$$9);
            }
        }
        ArrayList<String> arrayList$$4;
        int count$$4 = parcel$$3.readInt();
        if (count$$4 < 0) {
            arrayList$$4 = null;
        } else {
            arrayList$$4 = new ArrayList<String>(count$$4);
            for(int i$$4 = 0; i$$4 < count$$4; i$$4++) {
                String value$$10 = parcel$$3.readString();
                arrayList$$4.add(value$$10);
            }
        }
        String value$$11 = parcel$$3.readString();
        ArrayList<String> arrayList$$5;
        int count$$5 = parcel$$3.readInt();
        if (count$$5 < 0) {
            arrayList$$5 = null;
        } else {
            arrayList$$5 = new ArrayList<String>(count$$5);
            for(int i$$5 = 0; i$$5 < count$$5; i$$5++) {
                String value$$12 = parcel$$3.readString();
                arrayList$$5.add(value$$12);
            }
        }
        ArrayList<String> arrayList$$6;
        int count$$6 = parcel$$3.readInt();
        if (count$$6 < 0) {
            arrayList$$6 = null;
        } else {
            arrayList$$6 = new ArrayList<String>(count$$6);
            for(int i$$6 = 0; i$$6 < count$$6; i$$6++) {
                String value$$13 = parcel$$3.readString();
                arrayList$$6.add(value$$13);
            }
        }
        // Shares input, so a repeated titles identity resolves to one object.
        EngagePostMetaDataVideoTitles value$$14 = EngagePostMetaDataVideoTitles$$Parcelable.read(parcel$$3, input);
        String value$$15 = parcel$$3.readString();
        String value$$16 = parcel$$3.readString();
        ArrayList<Integer> arrayList$$7;
        int count$$7 = parcel$$3.readInt();
        if (count$$7 < 0) {
            arrayList$$7 = null;
        } else {
            arrayList$$7 = new ArrayList<Integer>(count$$7);
            for(int i$$7 = 0; i$$7 < count$$7; i$$7++) {
                Integer value$$18;
                // A flag below zero gives a null element; otherwise the next int is the value,
                // boxed to Integer.
                int nullSafe$$0 = parcel$$3.readInt();
                if (nullSafe$$0 < 0) {
                    value$$18 = null;
                } else {
                    int value$$17 = parcel$$3.readInt();
                    value$$18 = value$$17;

                }
                arrayList$$7.add(value$$18);
            }
        }
        int value$$19 = parcel$$3.readInt();
        int value$$20 = parcel$$3.readInt();
        String value$$21 = parcel$$3.readString();
        String value$$22 = parcel$$3.readString();
        // The arguments follow write order, which is also the constructor's parameter order;
        // arrayList$$2 holds the titles and arrayList$$3 the descriptions.
        EngagePostMetaData engagePostMetaData$$1 = new EngagePostMetaData(value$$0, value$$1, value$$2, value$$3, value$$4, arrayList$$0, arrayList$$1, value$$7, arrayList$$2, arrayList$$3, arrayList$$4, value$$11, arrayList$$5, arrayList$$6, value$$14, value$$15, value$$16, arrayList$$7, value$$19, value$$20, value$$21, value$$22);
        // Stored under both the reserved slot and the writer's identity, so a later record
        // carrying this identity returns this same instance.
        input.put(realIdentity$$0, engagePostMetaData$$1);
        input.put(identity$$1, engagePostMetaData$$1);
        return engagePostMetaData$$1;
    }

}
