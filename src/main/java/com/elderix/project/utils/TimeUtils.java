/*
 * Formats times for display: a relative label for a past timestamp, a clock string for a duration
 * in seconds, and a rounded-up minute count. Day boundaries come from Calendar in the device's
 * default time zone and are measured against the current clock, and every date text goes through
 * format with the default locale.
 */
package com.elderix.project.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * 距今的友好时间：刚刚、N分钟前、N小时前、昨天 HH:mm、MM-dd HH:mm、yyyy-MM-dd
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        // A timestamp in the future gets the full date and time instead of a relative label.
        if (span < 0) {
            return format(millis, "yyyy-MM-dd HH:mm");
        }
        if (span < MINUTE) {
            return "刚刚";
        }
        if (span < HOUR) {
            // Integer division truncates, so 119 000 ms ago shows 1 minute.
            return span / MINUTE + "分钟前";
        }
        // From one hour on, the label follows calendar days, not elapsed time alone.
        long todayStart = getDayStart(now);
        if (millis >= todayStart) {
            // Still today, with hours truncated: for example, 2 h 59 min ago gives 2.
            return span / HOUR + "小时前";
        }
        // todayStart minus 24 hours marks the start of yesterday.
        if (millis >= todayStart - 24 * HOUR) {
            return "昨天 " + format(millis, "HH:mm");
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // A time earlier in this year keeps month, day and time of day; a time in an earlier year
        // shows the date only.
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return format(millis, "MM-dd HH:mm");
        }
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * 时长（秒）转为 mm:ss，满一小时为 HH:mm:ss
     */
    public static String generateTime(long seconds) {
        // Negative input prints as 00:00.
        if (seconds < 0) {
            seconds = 0;
        }
        // For example, 3725 s gives 1 h, 2 min and 5 s, printed as 01:02:05; 125 s gives 02:05.
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    public static String generateTime(String seconds) {
        long value;
        try {
            // Null, blank or non-numeric text ends in the catch (trim on null throws too) and
            // counts as 0.
            value = Long.parseLong(seconds.trim());
        } catch (Exception e) {
            value = 0;
        }
        return generateTime(value);
    }

    /**
     * 时长（秒）转为分钟数，不足一分钟按一分钟计
     */
    public static long generateTime1(long seconds) {
        if (seconds <= 0) {
            return 0;
        }
        // Adding 59 before dividing rounds up: 60 s gives 1, and 61 s gives 2.
        return (seconds + 59) / 60;
    }

    private static long getDayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static String format(long millis, String pattern) {
        // A fresh SimpleDateFormat is made on each call, because one instance shared across
        // threads can corrupt its output.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
