/*
 * These tests pin the app's date rules with the default zone forced to New York, so any format
 * that fell back to the local zone would land hours off the UTC expectations. The server formats
 * are checked both ways: parsing and, for the post format, writing back. Short ages (minutes,
 * hours, days, then a date) and their longer "ago" forms are measured from a fixed instant. Range
 * text is built from DateHelper dates. Day bounds come from a mid-day time, and the window check
 * takes null as an open bound.
 */
package com.salesforce.socialstudio.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.salesforce.socialstudio.core.utilities.DateHelper;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter.SocialStudioDateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date rules the lists and headers rest on: the server's date formats (SocialStudioDateConverter),
 * the short ages shown on posts and activity rows, the Analyze header's range text, the calendar
 * day's bounds and the shared-content expiry window (DateHelper). Run in a zone that is not UTC.
 */
public class DateRulesTest {
    /**
     * Holds the JVM's default zone from before each test so it can be put back afterwards.
     */
    private TimeZone mZone;

    @Before
    public void setZone() {
        // Saved before it is replaced, so the restore below puts back the zone the run started
        // with and not New York.
        mZone = TimeZone.getDefault();
        // A zone with a clear offset from UTC, so a format parsed in the default zone would land
        // hours off the UTC instants expected below.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @After
    public void restoreZone() {
        // Without this the forced zone would leak into later tests run in the same JVM.
        TimeZone.setDefault(mZone);
    }

    /**
     * Builds the expected Date from an ISO-8601 instant ending in Z, which is always read as UTC
     * whatever the default zone is.
     */
    private static Date utc(String instant) {
        return Date.from(Instant.parse(instant));
    }

    @Test
    public void serverFormatsParseInTheirZones() {
        // The post format reads the trailing Z as UTC, so the same clock time comes back.
        assertEquals(utc("2026-03-01T10:15:30Z"),
                SocialStudioDateConverter.getDateFromString("2026-03-01T10:15:30Z", SocialStudioDateFormat.DATE_FORMAT_ENGAGE_POST));
        // The publish format honours a numeric offset: 10:15:30 at +0200 is 08:15:30 in UTC.
        assertEquals(utc("2026-03-01T08:15:30Z"),
                SocialStudioDateConverter.getDateFromString("2026-03-01T10:15:30+0200", SocialStudioDateFormat.DATE_FORMAT_PUBLISH));
        // The short publish format carries no zone, yet it is expected to parse as UTC, not New
        // York, even though that is the default zone here.
        assertEquals(utc("2026-03-01T10:15:30Z"),
                SocialStudioDateConverter.getDateFromString("2026-03-01 10:15:30", SocialStudioDateFormat.DATE_FORMAT_PUBLISH_SHORT));
        // Text that fits no pattern yields null instead of an exception.
        assertNull(SocialStudioDateConverter.getDateFromString("yesterday", SocialStudioDateFormat.DATE_FORMAT_PUBLISH));
        assertEquals("2026-03-01T10:15:30Z",
                SocialStudioDateConverter.getStringFromDate(utc("2026-03-01T10:15:30Z"), SocialStudioDateFormat.DATE_FORMAT_ENGAGE_POST));
    }

    @Test
    public void agesAreMinutesHoursDaysThenTheDate() {
        Date then = utc("2026-03-01T10:00:00Z");
        long minute = 60_000L;
        // Thirty seconds still shows as "1m", so an age under a minute is never shown as zero
        // minutes.
        assertEquals("1m", SocialStudioDateConverter.getShortStringFromDate(new Date(then.getTime() + 30_000L), then));
        assertEquals("5m", SocialStudioDateConverter.getShortStringFromDate(new Date(then.getTime() + 5 * minute), then));
        // Hours are whole and rounded down: 200 minutes is 3.33 hours and shows as "3h".
        assertEquals("3h", SocialStudioDateConverter.getShortStringFromDate(new Date(then.getTime() + 200 * minute), then));
        // 49 hours is 2.04 days and shows as "2d".
        assertEquals("2d", SocialStudioDateConverter.getShortStringFromDate(new Date(then.getTime() + 49 * 60 * minute), then));
        // At 31 days the age gives way to the month, day and year of the second argument, the
        // earlier instant.
        assertEquals("Mar-1-2026", SocialStudioDateConverter.getShortStringFromDate(new Date(then.getTime() + 31L * 24 * 60 * minute), then));
        // The long form also rounds down: 61 minutes is "1 hour ago", singular.
        assertEquals("1 hour ago", SocialStudioDateConverter.getFancyShortStringFromDate(new Date(then.getTime() + 61 * minute), then));
        assertEquals("2 days ago", SocialStudioDateConverter.getFancyShortStringFromDate(new Date(then.getTime() + 48 * 60 * minute), then));
    }

    @Test
    public void rangeTextNamesMonthAndYearOnlyWhereTheyChange() {
        // The expected names show the month argument is zero-based. Within one month, the month is
        // named once and the year once.
        assertEquals("January 3 - 9, 2026",
                DateHelper.getDateWithStartAndEnd(DateHelper.getDate(2026, 0, 3), DateHelper.getDate(2026, 0, 9)));
        // When the month changes it is named on both sides, but the shared year only once at the
        // end.
        assertEquals("January 30 - February 2, 2026",
                DateHelper.getDateWithStartAndEnd(DateHelper.getDate(2026, 0, 30), DateHelper.getDate(2026, 1, 2)));
        // When the year changes, each side carries its own year.
        assertEquals("December 30, 2025 - January 2, 2026",
                DateHelper.getDateWithStartAndEnd(DateHelper.getDate(2025, 11, 30), DateHelper.getDate(2026, 0, 2)));
    }

    @Test
    public void dayBoundsAndWindows() {
        // Gives a time of 12:30 on the eighth day of the zero-based month 2, in the default zone.
        Date noon = DateHelper.updateDateWithTime(DateHelper.getDate(2026, 2, 8), 12, 30);
        Calendar start = Calendar.getInstance();
        start.setTime(DateHelper.getStartOfDay(noon));
        Calendar end = Calendar.getInstance();
        end.setTime(DateHelper.getEndOfDay(noon));
        assertEquals(8, start.get(Calendar.DAY_OF_MONTH));
        // None of the three fields can be negative, so a sum of 0 means each of them is 0.
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY) + start.get(Calendar.MINUTE) + start.get(Calendar.SECOND));
        assertEquals(8, end.get(Calendar.DAY_OF_MONTH));
        // The fields are joined without padding, so the text only matches if the hour is 23, the
        // minute 59 and the second 59. Milliseconds are not checked.
        assertEquals("23:59:59", end.get(Calendar.HOUR_OF_DAY) + ":" + end.get(Calendar.MINUTE) + ":" + end.get(Calendar.SECOND));

        Date before = DateHelper.getDate(2026, 2, 1);
        Date after = DateHelper.getDate(2026, 2, 20);
        assertTrue(DateHelper.betweenTwoDates(noon, before, after));
        // A null start leaves the window open at that end.
        assertTrue(DateHelper.betweenTwoDates(noon, null, after));
        assertTrue(DateHelper.betweenTwoDates(noon, before, null));
        // A start after the date excludes it, even with an open end.
        assertFalse(DateHelper.betweenTwoDates(noon, after, null));
        // An end before the date excludes it, even with an open start.
        assertFalse(DateHelper.betweenTwoDates(noon, null, before));
    }
}
