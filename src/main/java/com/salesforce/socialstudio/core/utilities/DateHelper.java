package com.salesforce.socialstudio.core.utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 *       Helper methods for dealing with Java Date objects.
 * 
 *       We are using {@link Calendar} for date/time manipulation and
 *       {@link SimpleDateFormat} for converting dates into Strings.
 * 
 *       {@link Calendar} is a GREGORIAN calendar. It uses the local time zone
 *       defined by default.
 * 
 *       {@link SimpleDateFormat} is always created with {@link Locale#US}
 *       (for symbols and month/day names).
 * 
 */
public class DateHelper {

    /**
     * Get a Java Date object from year, month and day.
     * 
     * @param year
     *            is the 4-digit year. Ex: 2012
     * @param month
     *            is a 0-based month. Ex: {@link Calendar#JANUARY}
     * @param day
     *            is a 1-based day of month. Ex: 13.
     * @return the Java Date object at the start of that day
     */
    public static Date getDate(int year, int month, int day) {
        // Starts from the current time in the default time zone. Every field is overwritten, so
        // none of the current time remains. Calendar is lenient: getDate(2012, Calendar.JANUARY,
        // 32) gives February 1, 2012 00:00.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Set the time of day of a date.
     * 
     * @param date
     *            the date in input
     * @param hour
     *            the new hour
     * @param minute
     *            the new minute
     */
    public static Date updateDateWithTime(Date date, int hour, int minute) {

        // hour is 0-23 (HOUR_OF_DAY), and seconds and milliseconds are cleared. Out-of-range
        // values roll over: hour 25 gives 01:mm on the next day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Set hour and minute without changing the year/month/day
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    /**
     * Set the year, month and day of a date.
     * 
     * @param date
     *            the date in input
     * @param year
     *            the new year
     * @param month
     *            the new month
     * @param day
     *            the new day of month
     */
    public static Date updateTimeWithDate(Date date, int year, int month, int day) {
        // month is 0-based, as in getDate. Hour and minute are kept, while seconds and
        // milliseconds are reset to zero.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Set date without changing the time
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    /**
     * Get long, full day of week as Text If an invalid day/month is provided,
     * handled automatically by the underlying object.
     * 
     * Ex: January 32 is February 1.
     * 
     * @param year
     *            is the 4-digit year. Ex: 2012
     * @param month
     *            is a 0-based month. Ex: {@link Calendar#JANUARY}
     * @param day
     *            is a 1-based day of month. Ex: 13.
     * @return the day of week. Ex: Sunday
     */
    public static String getDayOfWeek(int year, int month, int day) {
        String dayOfWeek;

        // "EEEE" is the full weekday name, e.g. Sunday ("cccc" exists only in Android's ICU
        // formatter, not the JVM's). Locale.US keeps it in English on every device.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.US);
        Date date = getDate(year, month, day);
        dayOfWeek = sdf.format(date);

        return dayOfWeek;
    }

    /**
     * Get long date as Text. Format :
     * &lt;month&gt; &lt;day&gt;, &lt;year&gt; &lt;timezone&gt;. For example
     * January 26, 2012 GMT.
     * 
     * @param year
     *            is the 4-digit year. Ex: 2012
     * @param month
     *            is a 0-based month. Ex: {@link Calendar#JANUARY}
     * @param day
     *            is a 1-based day of month. Ex: 13.
     * @return a String representing the date object.
     */
    public static String getLongFormattedDate(int year, int month, int day) {
        String stringDate;

        // "zzz" is the default time zone's short name at that date, so it can switch between
        // standard and daylight names across the year.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy zzz", Locale.US);

        Date date = getDate(year, month, day);
        stringDate = sdf.format(date);

        return stringDate;
    }

    /**
     * Get long date as Text. Format :
     * &lt;month&gt; &lt;day&gt;, &lt;year&gt;. For example January 26,
     * 2012, but without Time Zone
     * 
     * @param date
     *            a java Date object
     * @return a String for the date in long format
     */
    public static String getLongFormattedDate(Date date) {
        // A null date gives an empty string, as in the other single-date formatters below.
        return date != null ? new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(date) : "";
    }

    /**
     * Get long date as Text. Format :
     * &lt;month&gt; &lt;day&gt;, &lt;year&gt; &lt;timezone&gt;. For example January 26,
     * 2012 GMT. The flag is not used.
     * 
     * @param date
     *            a java Date object
     * @return a String for the date in long format
     */
    public static String getLongFormattedDateWithTimeZone(Date date, boolean singlePublishFlag) {
        return date != null ? new SimpleDateFormat("MMMM d, yyyy zzz", Locale.US).format(date) : "";
    }

    /**
     * Get short date as Text. Format :
     * &lt;short month name&gt; &lt;day&gt;, &lt;year&gt;. For example Jan
     * 26, 2012
     * 
     * @param date
     *            a java Date object
     * @return a String for the date in short format
     */
    public static String getShortDate(Date date) {
        return date != null ? new SimpleDateFormat("MMM d, yyyy", Locale.US).format(date) : "";
    }

    /**
     * Get time as Text.
     * This method uses the 12 hour format.
     * 
     * @param date
     *            a java Date object
     * @return a String for the time
     */
    public static String getTime(Date date) {
        // Example: 13:05 becomes "1:05 pm". The marker is lowercased, unlike in getTopOfHourTime.
        return date != null ? new SimpleDateFormat("h:mm a", Locale.US).format(date).toLowerCase(Locale.US) : "";
    }

    /**
     * Get time as Text, at the top of the hour.
     * Ex: 12:00 AM, 1:00 AM, 2:00 AM, etc
     * 
     * @param date
     *            a java Date object
     * @return a String for the time
     */
    public static String getTopOfHourTime(Date date) {
        // Minutes are replaced by two literal zeros, not rounded. Example: 13:45 becomes "1:00
        // PM".
        return date != null ? new SimpleDateFormat("h:'0'0 a", Locale.US).format(date).toUpperCase(Locale.US) : "";
    }

    /**
     * Get hour in day as Text (1-24).
     * 
     * @param date
     *            a java Date object
     * @return a String for 1-based hour in day
     */
    public static String getHourInDay(Date date) {
        // "k" runs from 1 to 24, so 00:30 gives "24", not "0".
        return date != null ? new SimpleDateFormat("k", Locale.US).format(date) : "";
    }

    /**
     * Get Time Zone as Text. The value depends on the default TimeZone of the
     * device.
     * 
     * @param date
     *            a java Date object
     * @return a String the time zone as a 3 letters abbreviation
     */
    public static String getTimeZone(Date date) {
        return date != null ? new SimpleDateFormat("zzz", Locale.US).format(date) : "";
    }

    /**
     * Gets the date and returns it as text in the following format:
     * &lt;short month name&gt; &lt;day&gt;, &lt;year&gt; &middot; &lt;hour&gt;:&lt;minutes&gt;
     * &lt;am/pm&gt;.
     * 
     * @param date
     *            a java Date object
     * @return a String for the date in format:
     *         &lt;short month name&gt; &lt;day&gt;, &lt;year&gt; &middot; &lt;hour&gt;
     *         :&lt;minutes&gt; &lt;am/pm&gt;.
     */
    public static String getDateForPublishActivity(Date date) {
        // "dd" pads the day to two digits, unlike the other patterns. Example: "Jan 05, 2012 ·
        // 3:07 PM".
        return date != null ? new SimpleDateFormat("MMM dd, yyyy \u00B7 h:mm a", Locale.US).format(date) : "";
    }

    /**
     * Builds a range label; both dates must be non-null. Examples: Jan 3 and Jan 9, 2012 give
     * "January 3 - 9, 2012". Jan 30 and Feb 2, 2012 give "January 30 - February 2, 2012". Dec 30,
     * 2011 and Jan 2, 2012 give "December 30, 2011 - January 2, 2012".
     */
    public static String getDateWithStartAndEnd(Date startTime, Date endTime) {
        String formattedDate = "";
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startTime);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endTime);

        int sM = startCalendar.get(Calendar.MONTH);
        int eM = endCalendar.get(Calendar.MONTH);
        boolean isDifferentMonth = false, isDifferentYear = false;
        if (sM != eM) {
            isDifferentMonth = true;
        }
        int sY = startCalendar.get(Calendar.YEAR);
        int eY = endCalendar.get(Calendar.YEAR);
        if (sY != eY) {
            isDifferentYear = true;
        }
        String startFormattedDate = null, endFormattedDate;
        if (isDifferentMonth || isDifferentYear) {
            if (isDifferentYear) {
                startFormattedDate = new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(startTime);
            }
            else {
                startFormattedDate = new SimpleDateFormat("MMMM d", Locale.US).format(startTime);
            }
            endFormattedDate = new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(endTime);
        }
        else {
            startFormattedDate = new SimpleDateFormat("MMMM d", Locale.US).format(startTime);
            endFormattedDate = new SimpleDateFormat("d, yyyy", Locale.US).format(endTime);
        }
        formattedDate = startFormattedDate + " - " + endFormattedDate;

        return formattedDate;
    }

    /**
     * Range label running from numberOfHoursInThePast hours ago up to now. Example: 72 on March 10
     * gives "March 7 - 10, <year>".
     */
    public static String getDateFromNumberOfHoursPast(int numberOfHoursInThePast) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // n - 2n equals -n, so this moves back n hours. For example, 48 goes back two days.
        calendar.add(Calendar.HOUR_OF_DAY, numberOfHoursInThePast - (2 * numberOfHoursInThePast));
        return getDateWithStartAndEnd(calendar.getTime(), new Date());
    }

    /**
     * Get start of day from given Date object
     * 
     * @param date
     * @return updated Date object reflecting the start of the day (00:00:00)
     */
    public static Date getStartOfDay(Date date) {
        // The day is the calendar day in the default time zone.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        c.set(year, month, dayOfMonth, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Get end of day from given Date object
     * 
     * @param date
     * @return updated Date object reflecting the end of the day (23:59:59)
     */
    public static Date getEndOfDay(Date date) {
        // Ends at 23:59:59 in the default time zone, which is meant for inclusive comparisons such
        // as betweenTwoDates.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        c.set(year, month, dayOfMonth, 23, 59, 59);
        return c.getTime();
    }

    /**
     * Both bounds are inclusive, and a null bound leaves that side open. A null test date always
     * counts as inside. Example: start null and end Jan 5 accepts any date up to and including Jan
     * 5.
     */
    public static boolean betweenTwoDates(Date test, Date start, Date end) {
        if (test == null) {
            return true;
        }
        else if (start == null && end == null) {
            return true;
        }
        else if (start != null && start.getTime() <= test.getTime() && end != null && end.getTime() >= test.getTime()) {
            return true;
        }
        else if (start != null && start.getTime() <= test.getTime() && end == null) {
            return true;
        }
        else if (end != null && end.getTime() >= test.getTime() && start == null) {
            return true;
        }
        return false;
    }
}
