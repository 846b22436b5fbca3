/*
 * Holds one publishing macro as Gson reads it from JSON, and is marked for Parceler so the
 * companion Parcelable class can write and rebuild it. The fields are private with getters only;
 * Parceler restores them by field name after calling the no-argument constructor, while the
 * six-argument constructor builds a macro directly.
 */
package com.salesforce.socialstudio.core.rest.models.publish.macros;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelProperty;

/**
 * The companion Parcelable class sets fields by reflection using these exact field names, so
 * renaming any field changes what it must look up.
 */
@Parcel
public class PublishMacro {

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * A primitive long, so a missing JSON "owner" key leaves it at 0 rather than null.
     */
    @SerializedName("owner")
    private long owner;

    /**
     * Kept as one raw string; its contents are not parsed here.
     */
    @SerializedName("activeTargetings")
    private String activeTargetings;

    /**
     * Needed because the Parcelable reader creates an empty instance and fills the fields
     * afterwards.
     */
    public PublishMacro() {
        //Required by Parceler
    }

    /**
     * Sets all six fields at once; the ParcelProperty names match the getters' names.
     */
    public PublishMacro(@ParcelProperty("id") String id,
                        @ParcelProperty("type") String type,
                        @ParcelProperty("name") String name,
                        @ParcelProperty("description") String description,
                        @ParcelProperty("owner") long owner,
                        @ParcelProperty("activeTargetings") String activeTargetings) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.description = description;
        this.owner = owner;
        this.activeTargetings = activeTargetings;
    }

    @ParcelProperty("id")
    public String getId() {
        return id;
    }

    @ParcelProperty("type")
    public String getType() {
        return type;
    }

    @ParcelProperty("name")
    public String getName() {
        return name;
    }

    @ParcelProperty("description")
    public String getDescription() {
        return description;
    }

    @ParcelProperty("owner")
    public long getOwner() {
        return owner;
    }


    @ParcelProperty("activeTargetings")
    public String getActiveTargetings() {
        return activeTargetings;
    }
}
