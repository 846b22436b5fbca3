/*
 * Wraps a list of Permission objects; the constructor swaps a null list for an empty one, while
 * the setter stores whatever it is given, null included.
 */
package com.salesforce.socialstudio.core.rest.models.permissions;

import java.util.ArrayList;

public class Permissions {

    public ArrayList<Permission> mPermissionList = new ArrayList<>();

    public Permissions(ArrayList<Permission> permissionList) {
        if (permissionList == null) {
            this.mPermissionList = new ArrayList<>();
        } else {
            // The caller's list is kept as is, so later changes to it are seen here.
            this.mPermissionList = permissionList;
        }
    }

    public void setPermissionList(ArrayList<Permission> permissionList) {
        this.mPermissionList = permissionList;
    }

    public ArrayList<Permission> getPermissionList() {
        return this.mPermissionList;
    }
}
