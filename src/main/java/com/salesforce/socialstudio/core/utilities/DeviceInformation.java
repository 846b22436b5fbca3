/*
 * Builds display strings about the app build and the device from fixed numbers and
 * android.os.Build fields.
 */
package com.salesforce.socialstudio.core.utilities;

import android.os.Build;

public class DeviceInformation {

	/**
	 * &lt;Major#&gt;.&lt;Minor#&gt;.&lt;Changelist#&gt;
	 * 
	 * @return the application version
	 */
	public static String getSocialStudioAppVersion() {
		int majorVersionNumber = 1;
		int minorVersionNumber = 23;
		int currentChangeList = 140287;
		// Joins the three numbers with dots, giving "1.23.140287".
		return majorVersionNumber + "." + minorVersionNumber + "." + Integer.toString(currentChangeList);
	}

	/**
	 * @return the OS Release version
	 */
	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Returns product model and Manufacturer if applicable
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// When the model already starts with the manufacturer, only the model is used, so the name
		// is not doubled. For example, manufacturer "zeta" with model "zeta Z5" gives "Zeta Z5",
		// and with model "Z5" it gives "Zeta Z5" as well.
		if (manufacturer == null || manufacturer.length() == 0 || model.startsWith(manufacturer)) {
			return capitalizeFirstLetter(model);
		}
		else {
			return capitalizeFirstLetter(manufacturer) + " " + model;
		}
	}

	/**
	 * Convenience method for {@link #getDeviceName()}
	 */
	private static String capitalizeFirstLetter(String s) {
		if (s != null && s.length() != 0) {
			// Only the first character is uppercased, using the default locale, and the rest is
			// kept as given.
			return s.substring(0, 1).toUpperCase() + s.substring(1);
		}
		else {
			return "";
		}
	}
}
