// Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common): the device
// service can't be had here.
package com.google.android.gms.common;

/**
 * Result codes of Play services checks.
 */
public class ConnectionResult {

    public static final int SUCCESS = 0;
}
