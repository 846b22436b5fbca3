package com.salesforce.socialstudio.core.utilities;

import java.util.Calendar;
import java.util.Date;

/**
 *
 * Utils for Date formatting
 * 
 */
public class DateUtils {
    
    /**
     * Formats the date for a notification
     * 
     * @param providedDate
     *            The provided notification date
     * @return the time in milliseconds of one day before the provided date, or of
     *         29 days before now if the provided date cannot be parsed
     */
    public static String formatDateForPost(String providedDate) {
        String result = null;
        // The result is epoch milliseconds as a decimal string.
        Date date = SocialStudioDateConverter.getDateFromString(providedDate,
                SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_ENGAGE_NOTIFICATION);
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // DAY_OF_YEAR rolls over year boundaries, so Jan 1, 2012 becomes Dec 31, 2011.
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            result = Long.toString(calendar.getTime().getTime());
        }
        // A "0" result means the shifted date fell exactly on the epoch. It is treated like a
        // parse failure and replaced by 29 days before now.
        if (result == null || result.equals("0")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_YEAR, -29);
            result = Long.toString(calendar.getTime().getTime());
        }
        return result;
    }  
}
