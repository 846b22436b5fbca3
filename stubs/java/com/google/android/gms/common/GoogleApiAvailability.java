// Stand-in for Google Play services' GoogleApiAvailability (com.google.android.gms.common): the
// device service can't be had here, so it is reported as present.
package com.google.android.gms.common;

import android.content.Context;

/**
 * Tells whether Play services can be used on this device.
 */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Always {@link ConnectionResult#SUCCESS}: this stand-in is the service.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * Whether the user could fix the error; this stand-in reports no errors to fix.
     */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /**
     * Would tell the user how to fix the error; with no errors to fix it shows nothing.
     */
    public void showErrorNotification(Context context, int errorCode) {
    }
}
