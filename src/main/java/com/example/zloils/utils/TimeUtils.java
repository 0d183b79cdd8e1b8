/*
 * Each call reads a field from a fresh Calendar, so separate calls can straddle a boundary, e.g.
 * getHour then getMinute across midnight.
 */
package com.example.zloils.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 当前时间，月份与 Calendar 一致从 0 开始
 */
public class TimeUtils {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // e.g. March returns 2; add 1 before display.
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * 与时间选择器相同的格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        // Builds a new formatter each call, using the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
