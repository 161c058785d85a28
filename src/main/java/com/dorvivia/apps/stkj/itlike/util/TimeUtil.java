/*
 * Converts between epoch milliseconds, Date and formatted text with a new SimpleDateFormat on each
 * call, in the device's default locale and time zone, and builds the chat and time-ago labels on
 * top of that. timeLogic parses through strToDate with DATE_FORMAT, and the labels are formatted
 * through getTime. One method instead sets ApplicationInstance.smallSecTime to a moment in the
 * future.
 */
package com.dorvivia.apps.stkj.itlike.util;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// 时间格式化与换算
public class TimeUtil {
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getTime(long millis, String format) {
        // A fresh formatter per call means no SimpleDateFormat, which is not thread-safe, is
        // shared between threads.
        return new SimpleDateFormat(format).format(new Date(millis));
    }

    public static long stringToLong(String time, String format) throws ParseException {
        // Throws ParseException when the text does not fit the pattern.
        return new SimpleDateFormat(format).parse(time).getTime();
    }

    /** 解析失败时返回 null */
    public static Date strToDate(String time, String format) {
        try {
            return new SimpleDateFormat(format).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** 小秘书消息在 seconds 秒后再取 */
    public static void smallSecIntervalTime(int seconds) {
        // 1000L makes the product a long so large values cannot overflow int: 90 seconds sets now
        // plus 90000 ms.
        ApplicationInstance.smallSecTime = System.currentTimeMillis() + seconds * 1000L;
    }

    /** 聊天时间：今天 HH:mm，昨天 昨天 HH:mm，今年 MM-dd HH:mm，更早 yyyy-MM-dd HH:mm */
    public static String getNewChatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // The yesterday check runs before the year check so that Dec 31 still reads as 昨天 when
        // today is Jan 1 of the next year.
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + getTime(millis, "HH:mm");
        }
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return getTime(millis, "yyyy-MM-dd HH:mm");
        }
        // Within one year this is the difference in calendar days: 0 gives HH:mm, and a time later
        // in the year than today gives a negative value and falls to MM-dd HH:mm.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return getTime(millis, "HH:mm");
        }
        return days == 1 ? "昨天 " + getTime(millis, "HH:mm") : getTime(millis, "MM-dd HH:mm");
    }

    /** 距现在多久：刚刚、N分钟前、N小时前、N天前，更早显示日期；无法解析时原样返回 */
    public static String timeLogic(String time) {
        Date date = strToDate(time, DATE_FORMAT);
        if (date == null) {
            return time;
        }
        // Integer division rounds down: 125 minutes shows 2小时前, and a time in the future gives a
        // negative count, shown as 刚刚.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return getTime(date.getTime(), "yyyy-MM-dd");
    }
}
