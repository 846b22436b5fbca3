/*
 * Converts a PublishMacro to and from an Android Parcel. It wraps one macro so it can travel as a
 * Parcelable, and its static write and read methods are the real codec: write puts an identity key
 * and then six fields in a fixed order, and read takes them back in that same order. An
 * IdentityCollection shared across a single write or read lets the same macro instance be written
 * once and restored as one shared object.
 */
package com.salesforce.socialstudio.core.rest.models.publish.macros;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishMacro$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro>
{

    /**
     * The wrapped macro; it may be null only if the caller passes null, and write would then fail
     * on the first getter.
     */
    private com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro publishMacro;

    /**
     * The platform calls createFromParcel when it rebuilds the wrapper, starting a fresh
     * IdentityCollection so keys from other parcels never mix in.
     */
    public static final Parcelable.Creator<PublishMacro$$Parcelable> CREATOR = (new Parcelable.Creator<PublishMacro$$Parcelable>() {


        public PublishMacro$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PublishMacro$$Parcelable(PublishMacro$$Parcelable.read(parcel, new IdentityCollection()));
        }


        public PublishMacro$$Parcelable[] newArray(int size)
        {
            return new PublishMacro$$Parcelable[size];
        }

    });

    /**
     * Wraps an existing macro without copying it, so later edits to the macro show through
     * getParcel.
     */
    public PublishMacro$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro macro)
    {
        publishMacro = macro;
    }

    public int describeContents()
    {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro getParcel()
    {
        return publishMacro;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Each top-level write starts its own identity map, matching the fresh map that
        // createFromParcel uses on the way back.
        write(publishMacro, parcel, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro macro, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // A key other than -1 means this exact instance was already written into this parcel, so
        // only its key is written and read returns the earlier object.
        int key = identityMap.getKey(macro);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // put assigns the next key to the macro before its fields are written; read must
            // consume this int first.
            parcel.writeInt(identityMap.put(macro));
            // Field order here must match the readLong and readString calls in read exactly;
            // swapping two lines would put, say, the name into the description.
            parcel.writeLong(macro.getOwner());
            parcel.writeString(macro.getName());
            parcel.writeString(macro.getDescription());
            parcel.writeString(macro.getId());
            parcel.writeString(macro.getType());
            parcel.writeString(macro.getActiveTargetings());
        }
    }

    /**
     * Reads the identity key first, then either returns an instance already restored under that
     * key or builds a new one from the next six values.
     */
    public static com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // A key that is known but only reserved means the object is still being built and the
            // parcel points back to it, so deserialising cannot finish and an exception is thrown.
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro)identityMap.get(identity);
            }
        }
        // The slot is reserved and the empty macro stored in it at once, before any field is read.
        int reservation = identityMap.reserve();
        // Uses the no-argument constructor and then sets each private field by name through
        // InjectionUtil, since the class has no setters.
        com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro macro = new com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro();
        identityMap.put(reservation, macro);
        // The field names given here must match the declared field names in PublishMacro; renaming
        // a field there breaks this reflective set.
        InjectionUtil.setField(com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro.class, macro, "owner", parcel.readLong());
        InjectionUtil.setField(com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro.class, macro, "name", parcel.readString());
        InjectionUtil.setField(com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro.class, macro, "description", parcel.readString());
        InjectionUtil.setField(com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro.class, macro, "id", parcel.readString());
        InjectionUtil.setField(com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro.class, macro, "type", parcel.readString());
        InjectionUtil.setField(com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro.class, macro, "activeTargetings", parcel.readString());
        // Registers the finished macro under the key read from the parcel so later references to
        // the same key return this instance.
        identityMap.put(identity, macro);
        return macro;
    }
}
