/*
 * Shortens a number using a caller-given format in the default locale, scaling by 1000 with K or
 * by 1000000 with M; for example, 1500.0 with "%.1f" gives 1.5K in an English locale.
 */
package com.salesforce.socialstudio.core.utilities;

import java.util.Locale;

public class PrettySmallNumbers {

    public static String convert(Double num, String format) {

        Locale defaultLocale = Locale.getDefault();
        if (num < 1000) {
            return String.format(defaultLocale, format, num);
        } else if (num >= 1000 && num < 1000000) {
            return String.format(defaultLocale, format, num / 1000.0) + "K";
        } else if (num >= 1000000) {
            return String.format(defaultLocale, format, num / 1000000.0) + "M";
        }
        // Only NaN reaches here, since it fails every comparison above.
        return "";
    }
}
