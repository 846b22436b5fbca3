/*
 * Converts between Date and the fixed string formats listed in the enum, and turns the gap between
 * two dates into short relative labels. Parsing uses an English locale and the device time zone,
 * except for two formats read as UTC, while formatting always writes UTC. The two label methods
 * share thresholds and floor division and differ only in wording.
 */
package com.salesforce.socialstudio.core.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SocialStudioDateConverter {

    /**
     * Gaps shorter than this many days get a relative label, and longer ones show the calendar
     * date.
     */
    private static final int DAY_FORMAT_THRESHOLD = 30;

    public enum SocialStudioDateFormat {
        DATE_FORMAT_ANALYZE_DATA_FILTER("yyyy-MM-dd'T'HH:mm:ss'Z'"),
        DATE_FORMAT_ENGAGE_DATA_FILTER("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
        DATE_FORMAT_ENGAGE_POST("yyyy-MM-dd'T'HH:mm:ss'Z'"),
        /**
         * An unquoted Z writes a numeric offset such as +0000, unlike the literal 'Z' in the
         * formats above.
         */
        DATE_FORMAT_PUBLISH("yyyy-MM-dd'T'HH:mm:ssZ"),
        /**
         * yyy is not two letters, so SimpleDateFormat treats it as a full year when formatting and
         * parsing.
         */
        DATE_FORMAT_PUBLISH_SHORT("yyy-MM-dd HH:mm:ss"),
        DATE_FORMAT_ENGAGE_NOTIFICATION("yyy-MM-dd HH:mm:ss"),
        DATE_FORMAT_ISO_8601("yyyy-MM-dd'T'HH:mm:ssZZZZZ");

        private String mDateFormat;

        SocialStudioDateFormat(String dateFormat) {
            mDateFormat = dateFormat;
        }

        public String getDateFormat() {
            return mDateFormat;
        }
    }

    public static Date getDateFromString(String date, SocialStudioDateFormat dateFormat) {
        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat.getDateFormat(), Locale.ENGLISH);
        Date convertedDate=null;

        try {
            //engage post and publish short dates are parsed as UTC time
            if(dateFormat == SocialStudioDateFormat.DATE_FORMAT_ENGAGE_POST || dateFormat == SocialStudioDateFormat.DATE_FORMAT_PUBLISH_SHORT) {
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            // A null or unparseable string makes parse throw; the exception is swallowed and null
            // is returned.
            convertedDate = formatter.parse(date);
        } catch (Exception e) {
            //error cannot be converted
        }

        return convertedDate;
    }

    public static String getStringFromDate(Date date, SocialStudioDateFormat dateFormat) {

        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat.getDateFormat(), Locale.ENGLISH);
        // Formatting is UTC for every format, while only ENGAGE_POST and PUBLISH_SHORT are also
        // parsed as UTC.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        return formatter.format(date);
    }


    /**
     * The difference is now minus itemDate, positive when itemDate is in the past. Anything up to
     * one minute, including every negative difference, gives "1m". Results are floored, so 119
     * minutes gives "1h".
     */
    public static String getShortStringFromDate(Date now,
                                                Date itemDate) {
        if (now != null && itemDate != null) {
            long diffInMilliseconds = now.getTime() - itemDate.getTime();
            // Example: 90 seconds is 90000 ms, which passes this check and floors to 1 minute,
            // giving "1m". 59 minutes 59 seconds gives "59m".
            if (diffInMilliseconds <= 60 * 1000) {
                return "1m";
            } else if (diffInMilliseconds < 60 * 60 * 1000) {
                long diffInMinutes = getDivFloor(diffInMilliseconds, 60 * 1000);
                return diffInMinutes + "m";
            } else if (diffInMilliseconds < 24 * 60 * 60 * 1000) {
                long diffInHours = getDivFloor(diffInMilliseconds, 60 * 60 * 1000);
                return diffInHours + "h";
            } else if (diffInMilliseconds < DAY_FORMAT_THRESHOLD * 24L * 60 * 60 * 1000) {
                long diffInDays = getDivFloor(diffInMilliseconds, 24 * 60 * 60 * 1000);
                return diffInDays + "d";
            } else {
                // Past 30 days the label is itemDate, not now, as month-day-year in US English.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-d-y", Locale.US);
                return sdf.format(itemDate);
            }
        }
        return "";
    }

    /**
     * Uses the same thresholds as getShortStringFromDate, with the singular only when the floored
     * count is 1: 61 minutes gives "1 hour ago", 2 hours gives "2 hours ago", and anything up to a
     * minute, or in the future, is still "1m".
     */
    public static String getFancyShortStringFromDate(Date now,
                                                     Date itemDate) {
        if (now != null && itemDate != null) {
            long diffInMilliseconds = now.getTime() - itemDate.getTime();
            if (diffInMilliseconds <= 60 * 1000) {
                return "1m";
            } else if (diffInMilliseconds < 60 * 60 * 1000) {
                long diffInMinutes = getDivFloor(diffInMilliseconds, 60 * 1000);
                return (diffInMinutes > 1) ? diffInMinutes + " minutes ago"
                        : diffInMinutes + " minute ago";
            } else if (diffInMilliseconds < 24 * 60 * 60 * 1000) {
                long diffInHours = getDivFloor(diffInMilliseconds, 60 * 60 * 1000);
                return (diffInHours > 1) ? diffInHours + " hours ago"
                        : diffInHours + " hour ago";
            } else if (diffInMilliseconds < DAY_FORMAT_THRESHOLD * 24L * 60 * 60 * 1000) {
                long diffInDays = getDivFloor(diffInMilliseconds,
                        24 * 60 * 60 * 1000);
                return (diffInDays > 1) ? diffInDays + " days ago"
                        : diffInDays + " day ago";
            } else {
                // Past 30 days this shows itemDate itself, in US English, not the age.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-d-y", Locale.US);
                return sdf.format(itemDate);
            }
        }
        return "";
    }

    /**
     * Every call site passes a positive num, so this equals integer division, and the results stay
     * far below int range.
     */
    private static int getDivFloor(long num, long denom) {
        return (int) Math.floor(num / (double) denom);
    }

}
