package com.caldatro.haylou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具: date arithmetic on the local calendar, and the date strings the app and its server
 * exchange. Months are 1-based wherever a method takes or returns one as an int.
 */
public class DateUtils {
    /** 服务器时间格式, e.g. 2021-03-01T08:30:00+0800 */
    public static final String PATTERN_TIME_ZONE = "yyyy-MM-dd'T'HH:mm:ssZ";
    /** 服务器时间格式(毫秒), e.g. 2021-03-01T08:30:00.000+0800 */
    public static final String PATTERN_TIME_ZONE_MILL = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String PATTERN_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DAY = "yyyy-MM-dd";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    private static Calendar noTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /** A null pattern (the statistics cache keys, the sleep log) formats as PATTERN_DEFAULT. */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern == null ? PATTERN_DEFAULT : pattern, Locale.US).format(date);
    }

    public static String getTimeByFormat(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    public static String millis2String(long millis) {
        return millis2String(millis, PATTERN_DEFAULT);
    }

    public static String millis2String(long millis, String pattern) {
        return getTimeByFormat(millis, pattern);
    }

    public static String getStringDateShort(long millis) {
        return getTimeByFormat(millis, PATTERN_DAY);
    }

    /**
     * @return yyyy-MM-dd, e.g. (2021, 3, 1) gives 2021-03-01
     */
    public static String dateFormat(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * @return the date, or null when the text does not fit the pattern
     */
    public static Date pareStr2Date(String str, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(str);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static Date time2Date(String str, String pattern) {
        return pareStr2Date(str, pattern);
    }

    /**
     * Parses a server time: with or without milliseconds and zone offset, or a bare day.
     */
    public static Date pareTimeZone2Date(String str) {
        String[] patterns = {PATTERN_TIME_ZONE_MILL, PATTERN_TIME_ZONE, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                "yyyy-MM-dd'T'HH:mm:ssXXX", PATTERN_DEFAULT, PATTERN_DAY};
        for (String pattern : patterns) {
            Date date = pareStr2Date(str, pattern);
            if (date != null) return date;
        }
        return null;
    }

    public static String getDateTimeZone(Date date) {
        return formatDate(date, PATTERN_TIME_ZONE);
    }

    public static String getDateTimeZoneWithMill(Date date) {
        return formatDate(date, PATTERN_TIME_ZONE_MILL);
    }

    /**
     * The day of the date at 00:00:00.000 in the server format.
     */
    public static String getDateTimeZoneWithMillNoHms(Date date) {
        return getDateTimeZoneWithMill(getDateNoTime(date));
    }

    /**
     * The instant in UTC, e.g. local 2021-03-01 00:00 at +08:00 gives 2021-02-28T16:00:00.000Z.
     */
    public static String format2ZeroTimeZone(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * @return e.g. GMT+08:00
     */
    public static String getCurrentTimeZone() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.US);
    }

    /**
     * @return the local offset from UTC in hours now, e.g. 8.0 or 5.5
     */
    public static float getLocalTimeZone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000f;
    }

    /**
     * The day of the text (yyyy-MM-dd) at its start (00:00:00) or end (23:59:59).
     */
    public static Date parseDay2ChinaDate(String day, boolean isStart) {
        return pareStr2Date(day + (isStart ? " 00:00:00" : " 23:59:59"), PATTERN_DEFAULT);
    }

    public static Date stringToDate(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTime();
    }

    public static Date getDateNoTime(Date date) {
        return noTime(calendar(date)).getTime();
    }

    /**
     * @return the date n days earlier (n < 0: later), same time of day
     */
    public static Date getDayBefore(Date date, int days) {
        Calendar c = calendar(date);
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTime();
    }

    public static Date getDateBefore(Date date, int days) {
        return getDayBefore(date, days);
    }

    public static Date getLastDay(Date date) {
        return getDayBefore(date, 1);
    }

    public static Date getNextDay(Date date) {
        return getDayBefore(date, -1);
    }

    public static Date getMonthBefore(Date date, int months) {
        Calendar c = calendar(date);
        c.add(Calendar.MONTH, -months);
        return c.getTime();
    }

    public static Date getDateBetweenSecond(Date date, int seconds) {
        return new Date(date.getTime() + seconds * 1000L);
    }

    public static Date getFirstDayOfMonth(Date date) {
        Calendar c = noTime(calendar(date));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date getFirstDayOfMonth(int year, int month) {
        return stringToDate(year, month, 1, 0, 0, 0);
    }

    public static Date getLastDayOfMonth(int year, int month) {
        Calendar c = calendar(getFirstDayOfMonth(year, month));
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    /**
     * @return the calendar days from start to end, e.g. Mon 23:00 to Tue 01:00 is 1
     */
    public static int daysBetween(Date start, Date end) {
        Calendar s = noTime(calendar(start));
        Calendar e = noTime(calendar(end));
        // both at local midnight: the offsets carry a daylight-saving hour, which rounding drops
        long diff = (e.getTimeInMillis() + e.get(Calendar.DST_OFFSET))
                - (s.getTimeInMillis() + s.get(Calendar.DST_OFFSET));
        return (int) Math.round(diff / (double) DAY_MILLIS);
    }

    /**
     * @return how many days date lies before now
     */
    public static int caculateDeltDays(Date now, Date date) {
        return daysBetween(date, now);
    }

    /**
     * @return <0, 0 or >0 as the day of the date is before, equal to or after today
     */
    public static int compareDate(Date date) {
        return Integer.signum(daysBetween(new Date(), date));
    }

    public static int compareDate(int year, int month, int day) {
        return compareDate(stringToDate(year, month, day, 0, 0, 0));
    }

    public static boolean isNow(Date date) {
        return compareDate(date) == 0;
    }

    public static int[] getYmd(Date date) {
        Calendar c = calendar(date);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    public static int[] getYmdHms(Date date) {
        Calendar c = calendar(date);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    public static int[] getHms(Date date) {
        Calendar c = calendar(date);
        return new int[]{c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    /**
     * @param time HH:mm:ss (or HH:mm), or a server time
     */
    public static int[] getHms(String time) {
        if (time.contains("-")) return getHms(pareTimeZone2Date(time));
        String[] parts = time.split(":");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), parts.length > 2 ? Integer.parseInt(parts[2]) : 0};
    }

    /**
     * @return year, month, day of the day that lies the given days before today
     */
    public static int[] getYMDbefore(int days) {
        return getYmd(getDayBefore(new Date(), days));
    }

    /**
     * @return the whole years from the birth date to today
     */
    public static int getAge(Date birth) {
        Calendar now = Calendar.getInstance();
        Calendar b = calendar(birth);
        int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < b.get(Calendar.MONTH)
                || now.get(Calendar.MONTH) == b.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    /**
     * @return today's date the given years ago, a birth date for that age
     */
    public static Date getBirth(int age) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -age);
        return c.getTime();
    }

    /**
     * @return hours and minutes of a number of minutes, e.g. 130 gives {2, 10}
     */
    public static int[] getHour(int minutes) {
        return new int[]{minutes / 60, minutes % 60};
    }

    /**
     * @return hours, minutes and seconds of a number of seconds
     */
    public static int[] secToHMS(int seconds) {
        return new int[]{seconds / 3600, seconds % 3600 / 60, seconds % 60};
    }

    /**
     * @return HH:mm:ss, e.g. 3725 gives 01:02:05
     */
    public static String secToHour(int seconds) {
        int[] hms = secToHMS(seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", hms[0], hms[1], hms[2]);
    }

    /**
     * @return H:mm, e.g. 130 gives 2:10
     */
    public static String minToHour(int minutes) {
        return String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * @return mm:ss of a number of seconds, e.g. a countdown of 125 gives 02:05
     */
    public static String formatTimes(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * @return HH:mm
     */
    public static String formatTimes(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }
}
