package com.salesforce.socialstudio.core.rest.models.workspaces;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * One workspace from the workspaces list. Serializable because the selected workspace is saved
 * with EncryptedStorage.
 */
@Parcel
public class Workspace implements Serializable {

    public String id;
    public String name;
    @SerializedName("group_id")
    public String groupId;
    @SerializedName("logo_url")
    public String logoUrl;

    public Workspace() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Never null: a workspace without a logo gives "".
     */
    public String getLogoUrl() {
        return logoUrl != null ? logoUrl : "";
    }
}
