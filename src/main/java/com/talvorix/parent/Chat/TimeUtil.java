/*
 * Turns IM timestamps in seconds into labels relative to the device's local day and year. Both
 * public methods build a Calendar, count whole calendar days from that date to today, and pick a
 * pattern by that count. Times in the future or more than one day back fall through to the
 * this-year check.
 */
package com.talvorix.parent.Chat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats IM timestamps (seconds) for the chat rows and the conversation list.
 */
public class TimeUtil {

    /**
     * Conversation list: today "HH:mm", yesterday "昨天", this year "MM-dd", else "yyyy-MM-dd";
     * 0 (no message yet) gives "".
     */
    public static String getTimeStr(long timeStamp) {
        // Only this method has a zero guard.
        if (timeStamp == 0) return "";
        Calendar time = toCalendar(timeStamp);
        int days = daysBeforeToday(time);
        if (days == 0) return format("HH:mm", time);
        if (days == 1) return "昨天";
        if (isThisYear(time)) return format("MM-dd", time);
        return format("yyyy-MM-dd", time);
    }

    /**
     * Time header in a chat: the same days as getTimeStr, always with the time of day.
     */
    public static String getChatTimeStr(long timeStamp) {
        // No zero guard here, so 0 formats as the 1970 date in yyyy-MM-dd HH:mm.
        Calendar time = toCalendar(timeStamp);
        int days = daysBeforeToday(time);
        if (days == 0) return format("HH:mm", time);
        if (days == 1) return "昨天 " + format("HH:mm", time);
        if (isThisYear(time)) return format("MM-dd HH:mm", time);
        return format("yyyy-MM-dd HH:mm", time);
    }

    private static Calendar toCalendar(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        // Seconds times 1000 gives milliseconds, so 1 becomes 1000 ms.
        calendar.setTimeInMillis(timeStamp * 1000);
        return calendar;
    }

    private static int daysBeforeToday(Calendar time) {
        // Cloned so that setting it to midnight leaves the caller's calendar unchanged; format
        // still needs the original time of day.
        Calendar day = (Calendar) time.clone();
        Calendar today = Calendar.getInstance();
        for (Calendar c : new Calendar[]{day, today}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        // Both calendars sit at midnight, so the difference is a whole number of days except
        // across a daylight-saving change, which shifts it by an hour. Rounding absorbs that
        // shift: a 23-hour day gives 82800000/86400000 ≈ 0.96, which rounds to 1.
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / 86400000.0);
    }

    private static boolean isThisYear(Calendar time) {
        // Compares calendar years only, in the device's time zone.
        return time.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    private static String format(String pattern, Calendar time) {
        // Each call builds its own SimpleDateFormat, so no formatter is shared between callers on
        // different threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time.getTimeInMillis()));
    }
}
