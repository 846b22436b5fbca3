/*
 * Paging metadata for a workspace list, filled by Gson and parcelled by WorkspaceMeta$$Parcelable.
 */
package com.salesforce.socialstudio.core.rest.models.workspaces;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class WorkspaceMeta {

    public String next;
    public int total;
    public String current;
    /**
     * The JSON key is lowercase "perpage".
     */
    @SerializedName("perpage")
    public int perPage;
    public String prev;
    public int page;

}
