/*
 * Reads the app's identity strings through the application context: the version comes from the
 * package manager, and the name and platform name come from string resources.
 */
package com.salesforce.socialstudio.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;

public class ApplicationInfo {

    public static String appVersion() {
        String versionString = "";
        PackageInfo packageInfo;

        try {
            packageInfo = SocialStudioApplication.getContext().getPackageManager().getPackageInfo(
                    SocialStudioApplication.getContext().getPackageName(), 0);
            versionString = packageInfo.versionName;
            // The integer version code is appended after a dot, so versionName "2.1" with
            // versionCode 40 gives "2.1.40".
            versionString += "." + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException nnfe) {
            // Just pass back an empty string if we're not able to load the
            // app version
            return "";
        }
        return versionString;
    }

    public static String appName() {
        // The value is resolved through the application context, so the resource for the current
        // locale is returned.
        return SocialStudioApplication.getContext().getString(R.string.app_name);
    }

    public static String appPlatformName() {
        return SocialStudioApplication.getContext().getString(R.string.app_platform_name);
    }

}
