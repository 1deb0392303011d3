/*
 * Static helpers that convert between epoch values, Date or Calendar objects and fixed-pattern
 * date strings, and that format durations. Every helper that formats or parses builds a new
 * SimpleDateFormat per call, using the default locale and time zone, so no formatter state is
 * shared between calls. The parse helpers print the exception and return null, 0 or a fallback.
 * The long-returning variants build on stringToDate and stringToDateTime. A string-resource lookup
 * through the application instance and a whitespace stripper sit alongside.
 */
package com.caldatro.haylou.utils;

import android.content.Context;
import android.text.TextUtils;

import com.caldatro.haylou.app.HyApplication;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeUtils {

    /**
     * 获取当前的秒数,单位s
     * 注：10位
     *
     * @return
     */
    public static long getCurrentTimeWithSecond() {
        // Integer division drops the milliseconds, e.g. 12,345 ms gives 12.
        return new Date().getTime() / 1000;
    }

    /**
     * 根据时间字符串获取秒数，单位s
     * 注：10位
     *
     * @return
     */
    public static long getTimeWithSecond(String time) {
        // Stays 0 for a null or empty string or one that fails to parse.
        long seconds = 0;
        if (!TextUtils.isEmpty(time)) {
            // Only the "yyyy-MM-dd" part is read, so the result is local midnight of that day.
            Date date = stringToDate(time);

            if (date != null) {
                seconds = date.getTime() / 1000;
            }
        }
        return seconds;
    }


    /**
     * 获取当前的时间,单位ms
     * 注：13位
     *
     * @return
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前时间
     * 例如： 2014-02-05 18:33:34
     *
     * @return
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    /**
     * 获取当前时间
     * 当指定时间格式后，按照指定格式进行时间格式化返回
     *
     * @param formatter
     * @return
     */
    public static String getCurrentTimeInString(SimpleDateFormat formatter) {
        return getTime(getCurrentTimeInLong(), formatter);
    }

    /**
     * 按照默认格式格式化时间，如：
     * 2014-08-06 18:33:34
     *
     * @param time
     * @return
     */
    public static String getTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return getTime(time, formatter);
    }

    public static String getTime(long time, SimpleDateFormat sdf) {
        Date date = new Date(time);
        return sdf.format(date);
    }


    public static String getString(int strId, Object... formatArgs) {
        String ret = "";
        // Returns "" when the application instance is not yet available.
        Context context = HyApplication.getInstance();
        if (context != null) {
            ret = context.getString(strId, formatArgs);
        }
        return ret;
    }

    /**
     * Hours and minutes are padded to two digits, e.g. 125 gives hour 2 and minute 5, so "02:05";
     * hours of 100 or more print all their digits.
     */
    public static String minToHour(int minutes) {
        int hour = minutes / 60;
        int min = minutes % 60;
        String hourStr = hour > 9 ? "" + hour : ("0" + hour);
        String minStr = min > 9 ? "" + min : ("0" + min);
        return hourStr + ":" + minStr;
    }

    public static Date stringToDate(String srtTime) {
        // parse(String) does not need to consume the whole text, so a string with a trailing time
        // part also parses and the time is ignored.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date strtodate = null;
        try {
            strtodate = simpleDateFormat.parse(srtTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strtodate;
    }

    public static String stringToDateDetail(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String strtodate;
        try {
            // A null date makes format throw; that is caught and "" is returned.
            strtodate = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            strtodate = "";
        }
        return strtodate;
    }

    public static Date stringToDateTime(String srtTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date strtodate = null;
        try {
            strtodate = simpleDateFormat.parse(srtTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strtodate;
    }

    /**
     * Returns milliseconds, unlike getTimeWithSecond, which parses the same pattern but returns
     * seconds; 0 on empty or unparsable input.
     */
    public static long string2LongTime(String time) {
        long result = 0l;
        if (!StringUtils.isEmpty(time)) {
            Date date = stringToDate(time);
            if (date != null) {
                result = date.getTime();
            }
        }
        return result;
    }

    /**
     * Same as string2LongTime but with the full "yyyy-MM-dd HH:mm:ss" pattern.
     */
    public static long string2LongTime2(String time) {
        long result = 0l;
        if (!StringUtils.isEmpty(time)) {
            Date date = stringToDateTime(time);
            if (date != null) {
                result = date.getTime();
            }
        }
        return result;
    }

    /**
     * 根据时间差(毫秒)依次拼接天、时、分、秒的数值
     *
     * @param time
     * @return
     */
    public static String formatDuring(long time) {
        // Splits the ms value into days, hours, minutes and seconds and joins them with no
        // separators, skipping zero days, hours and minutes. For example, 90,061,000 ms gives 1,
        // 1, 1, 1, so "1111". 3,601,000 ms gives hours 1, minutes 0 (skipped) and seconds 1, so
        // "11".
        long days = time / (1000 * 60 * 60 * 24);
        long hours = (time % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (time % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (time % (1000 * 60)) / 1000;
        StringBuilder s = new StringBuilder("");
        if (days > 0)
            s.append(days + "");
        if (hours > 0)
            s.append(hours + "");
        if (minutes > 0)
            s.append(minutes + "");
        s.append(seconds + "");
        return s.toString();
    }

    /**
     * 根据时间差(毫秒)依次拼接天、时、分、秒的数值
     *
     * @param time
     * @return
     */
    public static String formatDurings(long time) {
        // Same computation and output as formatDuring.
        long days = time / (1000 * 60 * 60 * 24);
        long hours = (time % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (time % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (time % (1000 * 60)) / 1000;
        StringBuilder s = new StringBuilder("");
        if (days > 0)
            s.append(days + "");
        if (hours > 0)
            s.append(hours + "");
        if (minutes > 0)
            s.append(minutes + "");
        s.append(seconds + "");
        return s.toString();
    }

    //替换空格
    public static String replaceSpecialStr(String str) {
        String repStrTlt = "";
        if (null != str) {
            // \s* matches every whitespace run (tab, CR and LF are already covered by \s), so all
            // whitespace is removed, e.g. "a b\tc" becomes "abc"; a null input gives "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            repStrTlt = m.replaceAll("");
        }
        return repStrTlt;
    }


    public static String getFormatTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Returns null when the text does not parse.
     */
    public static Calendar getFormatTime(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = null;
        try {
            Date d = sdf.parse(date);

            calendar = Calendar.getInstance();
            calendar.setTime(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static String formatTime(int second) {
        // For example, 3725 s gives 1 h, 2 min, 5 s, so "01:02:05"; the "00" pattern pads but does
        // not cap hours above 99.
        DecimalFormat df = new DecimalFormat("00");
        int hours = second / 3600;
        return df.format(hours) + ":" + df.format((second % 3600) / 60) + ":" + df.format(second % 60);
    }

    /**
     * 格式化时间
     *
     * @param ms
     * @return
     */
    public static String getFormatHMS(long ms) {
        // Sub-second milliseconds are dropped first, e.g. 3,725,999 ms becomes 3725 s, so
        // "01:02:05".
        long totalSeconds = ms / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }


    public static long s2l(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Starts as the current time, so a parse failure returns now in seconds rather than 0.
        Date strdate = new Date();
        try {
            strdate = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strdate.getTime() / 1000;
    }

    public static String getCurrentDate() {
        // Compact eight-digit date with no separators.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(System.currentTimeMillis()); // 获取当前时间
        return sdf.format(date);

    }
}
