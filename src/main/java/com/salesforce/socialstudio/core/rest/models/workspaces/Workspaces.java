/*
 * One page of workspaces decoded by Gson: the list comes from the "response" key, alongside paging
 * meta and a status string.
 */
package com.salesforce.socialstudio.core.rest.models.workspaces;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Workspaces {
    @SerializedName("response")
    public List<Workspace> workspaces;
    public WorkspaceMeta meta;
    public String status;

    public Workspaces() {
        // Starting with an empty list lets getWorkspaceNames return an empty array on a fresh
        // instance.
        workspaces = new ArrayList<Workspace>();
    }

    public String[] getWorkspaceNames() {
        // One name per workspace in list order. A null list, as restored from a parcel size of -1,
        // throws NullPointerException here.
        String[] items = new String[workspaces.size()];

        for (int i = 0; i < workspaces.size(); i++) {
            items[i] = workspaces.get(i).name;
        }

        return items;
    }
}
