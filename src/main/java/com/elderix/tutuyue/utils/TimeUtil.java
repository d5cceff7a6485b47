/*
 * Formats and parses dates with SimpleDateFormat in the device's default locale and time zone, and
 * names days of the week. Each method builds its own formatter or calendar per call, so no state
 * is shared between calls. getTimeShowString chooses its pattern by comparing the time with
 * midnight today and midnight yesterday.
 */
package com.elderix.tutuyue.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    private static final String FULL_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar counts Sunday as 1 and Saturday as
     * 7.
     */
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getDateTimeString(long milliseconds, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(milliseconds));
    }

    public static String getDateStringNoH(long milliseconds) {
        return getDateTimeString(milliseconds, "yyyy-MM-dd");
    }

    public static String getNowDatetime() {
        return getDateTimeString(System.currentTimeMillis(), FULL_FORMAT);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" into epoch milliseconds; 0 when the text does not parse.
     */
    public static long getMillisSeconds(String dateTime) {
        try {
            return new SimpleDateFormat(FULL_FORMAT, Locale.getDefault()).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Negative days go back; Calendar rolls month and year over, so January 31 plus 1 gives
     * February 1.
     */
    public static Date addOneday(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Example: a Wednesday has DAY_OF_WEEK 4, so index 3 picks "周三".
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Today's slot in the week, Monday 1 to Sunday 7.
     */
    public static int getWeekOfCount() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Example: Monday, DAY_OF_WEEK 2, becomes 1; Sunday, DAY_OF_WEEK 1, becomes 7.
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /**
     * Chat-style time: today "HH:mm", yesterday "昨天 HH:mm", this year "MM-dd HH:mm", else the
     * full date. With abbreviate, the clock is left off past yesterday.
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);

        // Midnight at the start of today in the default time zone; yesterdayStart is one calendar
        // day before it.
        Calendar todayStart = (Calendar) now.clone();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        Calendar yesterdayStart = (Calendar) todayStart.clone();
        yesterdayStart.add(Calendar.DAY_OF_MONTH, -1);

        String clock = getDateTimeString(milliseconds, "HH:mm");
        // Any time at or after midnight today shows only the clock, future times included.
        if (!then.before(todayStart)) {
            return clock;
        } else if (!then.before(yesterdayStart)) {
            return "昨天 " + clock;
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            String day = getDateTimeString(milliseconds, "MM-dd");
            return abbreviate ? day : day + " " + clock;
        }
        String day = getDateTimeString(milliseconds, "yyyy-MM-dd");
        return abbreviate ? day : day + " " + clock;
    }
}
