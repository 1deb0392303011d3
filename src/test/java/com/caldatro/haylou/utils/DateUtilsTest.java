/*
 * Pins the default time zone to Europe/Berlin for each test and restores it afterwards, so
 * DateUtils results are checked against a zone with a known daylight saving change. The tests
 * cover day and month arithmetic across that change, today's comparison and the round trip of
 * server time strings.
 */
package com.caldatro.haylou.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateUtilsTest {
    private TimeZone saved;

    @Before
    public void zoneWithDaylightSaving() {
        // The default zone is global to the JVM, so it is saved and put back after each test to
        // keep Berlin from leaking into other tests.
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void dayArithmeticFollowsTheCalendar() {
        // Berlin moved its clocks forward on the night of 27 to 28 March 2021, so these two dates
        // lie on either side of the short day.
        Date beforeDst = DateUtils.stringToDate(2021, 3, 27, 23, 30, 0);
        Date afterDst = DateUtils.stringToDate(2021, 3, 28, 0, 30, 0);
        // an hour across midnight is a day; the 23-hour day of the clock change counts as one
        assertEquals(1, DateUtils.daysBetween(beforeDst, afterDst));
        assertEquals(2, DateUtils.daysBetween(beforeDst, DateUtils.stringToDate(2021, 3, 29, 0, 0, 0)));
        assertEquals(-1, DateUtils.daysBetween(afterDst, beforeDst));
        // 28 March minus 27 days is 1 March.
        assertArrayEquals(new int[]{2021, 3, 1}, DateUtils.getYmd(DateUtils.getDayBefore(afterDst, 27)));
        assertArrayEquals(new int[]{2020, 1, 1}, DateUtils.getYmd(DateUtils.getNextDay(DateUtils.stringToDate(2019, 12, 31, 12, 0, 0))));
        assertArrayEquals(new int[]{2020, 2, 29}, DateUtils.getYmd(DateUtils.getLastDayOfMonth(2020, 2)));
        assertArrayEquals(new int[]{2021, 2, 28}, DateUtils.getYmd(DateUtils.getLastDayOfMonth(2021, 2)));
        // Three months before 31 March is 31 December of the previous year, with the time of day
        // unchanged.
        assertArrayEquals(new int[]{2020, 12, 31, 0, 0, 0}, DateUtils.getYmdHms(DateUtils.getMonthBefore(DateUtils.stringToDate(2021, 3, 31, 0, 0, 0), 3)));
    }

    @Test
    public void todayComparesAsZero() {
        Date now = new Date();
        assertEquals(0, DateUtils.compareDate(DateUtils.getDateNoTime(now)));
        assertEquals(-1, DateUtils.compareDate(DateUtils.getDayBefore(now, 1)));
        assertEquals(1, DateUtils.compareDate(DateUtils.getNextDay(now)));
    }

    @Test
    public void serverTimesRoundTrip() {
        Date date = DateUtils.stringToDate(2021, 7, 4, 9, 5, 7);
        // In July Berlin is at +0200, so 09:05:07 local is written with that offset and equals
        // 07:05:07Z.
        assertEquals("2021-07-04T09:05:07.000+0200", DateUtils.getDateTimeZoneWithMill(date));
        assertEquals(date, DateUtils.pareTimeZone2Date(DateUtils.getDateTimeZoneWithMill(date)));
        assertEquals(date, DateUtils.pareTimeZone2Date("2021-07-04T07:05:07Z"));
        assertEquals(DateUtils.getDateNoTime(date), DateUtils.pareTimeZone2Date("2021-07-04"));
        // Local midnight on 4 July is 22:00 UTC on 3 July.
        assertEquals("2021-07-03T22:00:00.000Z", DateUtils.format2ZeroTimeZone(DateUtils.getDateNoTime(date)));
        // 3725 s = 3600 + 2·60 + 5, giving 01:02:05.
        assertEquals("01:02:05", DateUtils.secToHour(3725));
    }
}
