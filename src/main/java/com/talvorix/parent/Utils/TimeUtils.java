/*
 * Converts between millisecond times, Date objects and text in "yyyy-MM-dd HH:mm" style patterns,
 * formats durations, finds the start of the day in UTC+8, and chooses a short label for a message
 * time. Methods that read or write text build their own SimpleDateFormat in the device default
 * time zone. getZeroTime uses a fixed 8-hour offset and caches its result in the one static field.
 * The comparison methods parse a "yyyy-MM-dd HH:mm" string, compare its date with today, and pass
 * the same string to formatTimeMonthAndDay or formatTimeHourAndMinute, which parse it again.
 * Failures while parsing or formatting are caught and give null, false or fixed failure text
 * instead of an exception.
 */
package com.talvorix.parent.Utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Every member is static. The midnight cache below is the only shared state.
 */
public class TimeUtils {

    /**
     * 将字符串转为日期
     *
     * @param dateTimeStr 要转换的字符串
     * @return 转换后的Date对象
     */
    public static Date strParseDate(String dateTimeStr) {
        Date date = null;
        try {
            // The parse uses the device default time zone and locale. Text that does not match the
            // pattern makes parse throw, and the method then returns null.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            date = sdf.parse(dateTimeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String timeStampParseStr(long second) {
        // Example: 3725 seconds gives hour 1, min 2 and sec 5, so the result is "01:02:05". 125
        // seconds has hour 0 and gives "02:05". Hours do not wrap at 24 and take three digits from
        // 360000 seconds up.
        int hour = (int) (second / 3600);
        int min = (int) (second % 3600 / 60);
        int sec = (int) (second % 60);
        // Passing Locale.CHINA fixes the formatting locale, so the digits do not depend on the
        // device default.
        return hour == 0 ? String.format(Locale.CHINA, "%02d:%02d", min, sec) : String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, sec);
    }

    /**
     * Zero means not yet computed. The value is recomputed once a full day has passed since it.
     */
    private static long todayDateTime = 0;

    /**
     * Computes the start of the current day and returns the cached value until the day changes.
     */
    public static long getZeroTime() {
        // The cached value is a midnight, so the current time minus it stays under one day until
        // exactly the next UTC+8 midnight. A value cached for midnight T is reused until T plus
        // 86400000 ms.
        if (todayDateTime != 0 && System.currentTimeMillis() - todayDateTime < 86400 * 1000) {
            return todayDateTime;
        } else {
            Date date = new Date();
            // 86400 * 1000 is 86400000, which fits in an int, so the multiplication does not
            // overflow before it is widened to long.
            long oneDay = 86400 * 1000;
            // Shifting now by 8 hours and removing the remainder of a day gives the UTC+8 date;
            // subtracting the 8 hours again gives 00:00 in UTC+8. For example, at 03:00 UTC the
            // result is 16:00 UTC on the previous day, which is midnight in UTC+8.
            long local = date.getTime() + (8 * 60 * 60 * 1000);
            long zeroTime = local - local % oneDay - (8 * 60 * 60 * 1000);
            todayDateTime = zeroTime;
            return todayDateTime;
        }
    }

    /**
     * This overload runs the other way from the String-to-Date one and keeps only the date part,
     * in the device time zone.
     */
    public static String strParseDate(long dateTimeLong) {
        Date date = new Date(dateTimeLong);
        String strDateTime = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            strDateTime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDateTime;
    }

    public static Date longTimeToDate(long time) {
        return new Date(time);
    }

    /**
     * 将毫秒时间转为"yyyy-MM-dd HH:mm"格式的字符串
     *
     * @param dateTime 要转换的毫秒时间
     * @return 转换后得到的字符串
     */
    public static String dateParseStr(long dateTime) {
        Date messageDate = new Date(dateTime);
        String strDateTime = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            strDateTime = sdf.format(messageDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDateTime;
    }

    /**
     * 描述：获取当前时间
     */
    public static String getCurrentTime() {
        // Unlike the minute-precision formatters in this class, this result includes seconds.
        Date messageDate = new Date(System.currentTimeMillis());
        String strDateTime = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            strDateTime = sdf.format(messageDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDateTime;
    }

    /**
     * 将Date对象转为"yyyy-MM-dd HH:mm"格式的字符串
     *
     * @param dateTime 要转换的日期对象
     * @return 转换后得到的字符串
     */
    public static String dateParseStr(Date dateTime) {
        String strDateTime = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // A null Date makes format throw, so the catch leaves the result null.
            strDateTime = sdf.format(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDateTime;
    }

    //时间比较获取
    public static String getTimeCurrentOrBefore(String sendTime) {
        String timeResult = "";
        try {
            // An empty value is only logged and execution continues. The parse below then fails,
            // and the catch returns the failure text.
            if (TextUtils.isEmpty(sendTime)) {
                Log.e("接受的消息时间为空", "接受的消息时间为空");
            }
            // The current year, month and day are read first because the same Calendar is reused
            // for the message time. The +1 turns the zero-based Calendar.MONTH into 1 to 12.
            long time = System.currentTimeMillis();
            final Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(time);
            int curYear = mCalendar.get(Calendar.YEAR);
            int curMonth = mCalendar.get(Calendar.MONTH) + 1;
            int curDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = mCalendar.get(Calendar.MINUTE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date messageDate = sdf.parse(sendTime);
            mCalendar.setTime(messageDate);
            int msgYear = mCalendar.get(Calendar.YEAR);
            int msgMonth = mCalendar.get(Calendar.MONTH) + 1;
            int msgDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            minute = mCalendar.get(Calendar.MINUTE);
            // Checks run in order, each with greater-than: a greater current year, else a greater
            // current month, else a greater current day selects month-day text, and anything else
            // selects hour-minute text. Example: today is day 10 and the message is day 9 of the
            // same month and year, so the result is month-day text ending in "-09".
            if (curYear > msgYear) {
                // The helper parses sendTime again, so the string must match "yyyy-MM-dd HH:mm".
                timeResult = formatTimeMonthAndDay(sendTime);
            } else if (curMonth > msgMonth) {
                timeResult = formatTimeMonthAndDay(sendTime);
            } else if (curDay > msgDay) {
                timeResult = formatTimeMonthAndDay(sendTime);
            } else {
                timeResult = formatTimeHourAndMinute(sendTime);
            }
        } catch (Exception e) {
            // Any failure, including an empty string, gives this fixed text in place of a
            // formatted time.
            timeResult = "解析时间失败";
            e.printStackTrace();
            Log.e("比较获取时间报错", e.getMessage());
        }
        return timeResult;
    }

    /**
     * 用于比较是不是同一天
     */
    public static boolean isEqualToday(String sendTime) {
        // The result stays false unless the day check below sets it, so a parse failure also
        // returns false.
        boolean energyChange = false;
        try {
            if (TextUtils.isEmpty(sendTime)) {
                Log.e("接受的消息时间为空", "接受的消息时间为空");
            }
            long time = System.currentTimeMillis();
            final Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(time);
            int curYear = mCalendar.get(Calendar.YEAR);
            int curMonth = mCalendar.get(Calendar.MONTH) + 1;
            int curDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = mCalendar.get(Calendar.MINUTE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date messageDate = sdf.parse(sendTime);
            mCalendar.setTime(messageDate);
            int msgYear = mCalendar.get(Calendar.YEAR);
            int msgMonth = mCalendar.get(Calendar.MONTH) + 1;
            int msgDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            minute = mCalendar.get(Calendar.MINUTE);
            // The result is true only when the year, month and day all equal today's in the device
            // time zone. The same month with a different day leaves the initial false.
            if (curYear != msgYear) {
                energyChange = false;
            } else if (curMonth != msgMonth) {
                energyChange = false;
            } else if (curDay == msgDay) {
                energyChange = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("比较获取时间报错", e.getMessage());
        }
        return energyChange;
    }


    /**
     * 今天的消息返回时分，更早的返回月日
     */
    public static String isYesterDayOrAgo(String sendTime) {
        // The decision is the same as in getTimeCurrentOrBefore. The only difference is that the
        // result starts as null rather than an empty string.
        String energyChange = null;
        try {
            if (TextUtils.isEmpty(sendTime)) {
                Log.e("接受的消息时间为空", "接受的消息时间为空");
            }
            long time = System.currentTimeMillis();
            final Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(time);
            int curYear = mCalendar.get(Calendar.YEAR);
            int curMonth = mCalendar.get(Calendar.MONTH) + 1;
            int curDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = mCalendar.get(Calendar.MINUTE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date messageDate = sdf.parse(sendTime);
            mCalendar.setTime(messageDate);
            int msgYear = mCalendar.get(Calendar.YEAR);
            int msgMonth = mCalendar.get(Calendar.MONTH) + 1;
            int msgDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            minute = mCalendar.get(Calendar.MINUTE);
            if (curYear > msgYear) {
                energyChange = formatTimeMonthAndDay(sendTime);
            } else if (curMonth > msgMonth) {
                energyChange = formatTimeMonthAndDay(sendTime);
            } else if (curDay > msgDay) {
                energyChange = formatTimeMonthAndDay(sendTime);
            } else {
                energyChange = formatTimeHourAndMinute(sendTime);
            }

        } catch (Exception e) {
            energyChange = "解析时间失败";
            e.printStackTrace();
            Log.e("比较获取时间报错", e.getMessage());
        }
        return energyChange;
    }


    /**
     * This uses the same parse, comparison and failure text as getTimeCurrentOrBefore: month-day
     * for earlier days and hour-minute otherwise.
     */
    public static String getTimeCurrentOrBeforeByChat(String sendTime) {
        String timeResult = "";
        try {
            if (TextUtils.isEmpty(sendTime)) {
                Log.e("接受的消息时间为空", "接受的消息时间为空");
            }
            long time = System.currentTimeMillis();
            final Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(time);
            int curYear = mCalendar.get(Calendar.YEAR);
            int curMonth = mCalendar.get(Calendar.MONTH) + 1;
            int curDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = mCalendar.get(Calendar.MINUTE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date messageDate = sdf.parse(sendTime);
            mCalendar.setTime(messageDate);
            int msgYear = mCalendar.get(Calendar.YEAR);
            int msgMonth = mCalendar.get(Calendar.MONTH) + 1;
            int msgDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            minute = mCalendar.get(Calendar.MINUTE);
            if (curYear > msgYear) {
                timeResult = formatTimeMonthAndDay(sendTime);
            } else if (curMonth > msgMonth) {
                timeResult = formatTimeMonthAndDay(sendTime);
            } else if (curDay > msgDay) {
                timeResult = formatTimeMonthAndDay(sendTime);
            } else {
                timeResult = formatTimeHourAndMinute(sendTime);
            }
        } catch (Exception e) {
            timeResult = "解析时间失败";
            e.printStackTrace();
            Log.e("比较获取时间报错", e.getMessage());
        }

        return timeResult;
    }

    /**
     * 描述：月日获取
     */
    public static String formatTimeMonthAndDay(String sendTime) {
        String timeResult = "";
        String hourMonth = "";
        String hourDay = "";
        // The pattern matches the callers' "yyyy-MM-dd HH:mm" input, so a date-only string fails
        // to parse and gives the failure text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date messageDate = sdf.parse(sendTime);
            final Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(messageDate);
            int month = mCalendar.get(Calendar.MONTH) + 1;
            int day = mCalendar.get(Calendar.DAY_OF_MONTH);
            hourMonth = month + "";
            hourDay = day + "";
            // After the +1 the month is 1 to 12 and the day is 1 to 31, so one leading zero on a
            // single digit gives exactly two digits. Month 5 and day 7 give "05-07".
            if (hourMonth.length() < 2) {
                hourMonth = "0" + hourMonth;
            }
            if (hourDay.length() < 2) {
                hourDay = "0" + hourDay;
            }
            timeResult = hourMonth + "-" + hourDay;
        } catch (Exception e) {
            timeResult = "月日转换失败";
            e.printStackTrace();
            Log.e("转换时间报错", e.getMessage());
        }
        return timeResult;
    }

    /**
     * 描述：月日获取
     */
    public static String formatTimeMonthAndDayByChinese(String sendTime) {
        String timeResult = "";
        String hourMonth = "";
        String hourDay = "";
        // Unlike the other formatters, this pattern has no time part. DateFormat.parse reads only
        // a leading match, so a full "yyyy-MM-dd HH:mm" string is accepted too.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date messageDate = sdf.parse(sendTime);
            final Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(messageDate);
            int month = mCalendar.get(Calendar.MONTH) + 1;
            int day = mCalendar.get(Calendar.DAY_OF_MONTH);
            hourMonth = month + "";
            hourDay = day + "";
            if (hourMonth.length() < 2) {
                hourMonth = "0" + hourMonth;
            }
            if (hourDay.length() < 2) {
                hourDay = "0" + hourDay;
            }
            // Example: month 5 and day 7 give "05月07日".
            timeResult = hourMonth + "月" + hourDay + "日";
        } catch (Exception e) {
            timeResult = "月日转换失败";
            e.printStackTrace();
            Log.e("转换时间报错", e.getMessage());
        }
        return timeResult;
    }

    /**
     * 描述：年月日获取
     */
    public static String formatTimeYearMonthAndDay(String sendTime) {
        String timeResult = "";
        String hourMonth = "";
        String hourDay = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date messageDate = sdf.parse(sendTime);
            final Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(messageDate);
            int year = mCalendar.get(Calendar.YEAR);
            int month = mCalendar.get(Calendar.MONTH) + 1;
            int day = mCalendar.get(Calendar.DAY_OF_MONTH);
            hourMonth = month + "";
            hourDay = day + "";
            if (hourMonth.length() < 2) {
                hourMonth = "0" + hourMonth;
            }
            if (hourDay.length() < 2) {
                hourDay = "0" + hourDay;
            }
            // The year is not padded, while the month and day are, so month 5 and day 7 give the
            // year followed by "-05-07".
            timeResult = year + "-" + hourMonth + "-" + hourDay;
        } catch (Exception e) {
            timeResult = "月日转换失败";
            e.printStackTrace();
            Log.e("转换时间报错", e.getMessage());
        }
        return timeResult;
    }

    /**
     * 描述：月日时分获取
     */
    public static String formatTimeMonthAndDayAndHourAndMinute(String sendTime) {
        String timeResult = "";
        String hourMonth = "";
        String hourDay = "";
        String hourString = "";
        String hourMinute = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date messageDate = sdf.parse(sendTime);
            final Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(messageDate);
            int month = mCalendar.get(Calendar.MONTH) + 1;
            int day = mCalendar.get(Calendar.DAY_OF_MONTH);
            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = mCalendar.get(Calendar.MINUTE);
            hourMonth = month + "";
            hourDay = day + "";
            hourString = hour + "";
            hourMinute = minute + "";
            if (hourMonth.length() < 2) {
                hourMonth = "0" + hourMonth;
            }
            if (hourDay.length() < 2) {
                hourDay = "0" + hourDay;
            }
            if (hourString.length() < 2) {
                hourString = "0" + hourString;
            }
            if (hourMinute.length() < 2) {
                hourMinute = "0" + hourMinute;
            }
            // Example: month 3, day 9 and time 8:05 give "03-09 08:05".
            timeResult = hourMonth + "-" + hourDay + " " + hourString + ":" + hourMinute;
        } catch (Exception e) {
            timeResult = "月日转换失败";
            e.printStackTrace();
            Log.e("转换时间报错", e.getMessage());
        }
        return timeResult;
    }

    /**
     * 描述：转换时间获取时间点
     */
    public static String formatTimeHourAndMinute(String sendTime) {
        String timeResult = "";
        String hourString = "";
        String hourMinute = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date messageDate = sdf.parse(sendTime);
            final Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(messageDate);
            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = mCalendar.get(Calendar.MINUTE);
            hourString = hour + "";
            hourMinute = minute + "";
            // HOUR_OF_DAY runs from 0 to 23, so padding a single digit turns 8:05 into "08:05".
            if (hourString.length() < 2) {
                hourString = "0" + hourString;
            }
            if (hourMinute.length() < 2) {
                hourMinute = "0" + hourMinute;
            }
            timeResult = hourString + ":" + hourMinute;
        } catch (Exception e) {
            timeResult = "时分转换失败";
            e.printStackTrace();
            Log.e("转换时间报错", e.getMessage());
        }
        return timeResult;
    }

    //毫秒转  00分:00秒
    public static String haoMiaoChangeTime(long ms) {
        // These are unit sizes in milliseconds. The day size of 86400000 still fits in an int.
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        // Each unit takes what is left after the larger units. For example, 3725000 ms gives 0
        // days, 1 hour, 2 minutes, 5 seconds and 0 ms.
        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        // A value below 10 gets one leading zero, so a minute of 2 becomes "02". Minutes and
        // seconds are at most 59 here, so two digits are always enough.
        String strDay = day < 10 ? "0" + day : "" + day; //天
        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        String strMilliSecond = milliSecond < 10 ? "0" + milliSecond : "" + milliSecond;//毫秒
        strMilliSecond = milliSecond < 100 ? "0" + strMilliSecond : "" + strMilliSecond;

        // Only the minutes and seconds are returned, so hours and days do not appear: 3725000 ms
        // returns "02 : 05".
        return strMinute + " : " + strSecond;
    }


}
