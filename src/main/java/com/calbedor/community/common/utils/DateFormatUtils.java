package com.calbedor.community.common.utils;

import com.calbedor.community.common.view.RefreshFrameLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the lists show them. formatTime tells how long ago, as the refresh header does:
 * "刚刚", "N秒前", "N分钟前", "N小时前", "N天前", then "MM-dd HH:mm".
 */
public class DateFormatUtils {
    /**
     * The current time in the given pattern, e.g. "yyyyMMddHHmmss".
     */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String formatTime(long millis) {
        return formatTime(new Date(millis));
    }

    /**
     * An empty string for null or a time still to come.
     */
    public static String formatTime(Date date) {
        return date == null ? "" : RefreshFrameLayout.formatRefreshTime(date.getTime(), System.currentTimeMillis());
    }

    public static String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String formatDisplayTime(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
