/*
 * Date arithmetic built on Android's DateUtils. The between helpers all route into differenceIn,
 * which uses splitMillis to split end minus begin into day, hour, minute and second components.
 * differenceIn returns only the component for the chosen mode, not a total. Other helpers give
 * month lengths, two-digit padding, a same-day check against the current date, and parsing that
 * returns null instead of throwing.
 */
package com.calbedor.community.common.utils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @description 时间工具类
 * 
 */
public class DateUtils extends android.text.format.DateUtils {
	public enum DifferenceMode {
		Second, Minute, Hour, Day
	}

	public static long secondsBetween(Date beginDate, Date endDate) {
		return DateUtils.differenceIn(beginDate, endDate, DifferenceMode.Second);
	}

	public static long minutesBetween(Date beginDate, Date endDate) {
		return DateUtils.differenceIn(beginDate, endDate, DifferenceMode.Minute);
	}

	public static long hoursBetween(Date beginDate, Date endDate) {
		return DateUtils.differenceIn(beginDate, endDate, DifferenceMode.Hour);
	}

	public static long daysBetween(Date beginDate, Date endDate) {
		return DateUtils.differenceIn(beginDate, endDate, DifferenceMode.Day);
	}

	public static long secondsBetween(long beginMillis, long endMillis) {
		return DateUtils.differenceIn(beginMillis, endMillis, DifferenceMode.Second);
	}

	public static long minutesBetween(long beginMillis, long endMillis) {
		return DateUtils.differenceIn(beginMillis, endMillis, DifferenceMode.Minute);
	}

	public static long hoursBetween(long beginMillis, long endMillis) {
		return DateUtils.differenceIn(beginMillis, endMillis, DifferenceMode.Hour);
	}

	public static long daysBetween(long beginMillis, long endMillis) {
		return DateUtils.differenceIn(beginMillis, endMillis, DifferenceMode.Day);
	}

	public static long differenceIn(long begin, long end, DifferenceMode diffMode) {
		// Wraps both values in Date only so the Date overload can be reused.
		return DateUtils.differenceIn(new Date(begin), new Date(end), diffMode);
	}

	public static long differenceIn(Date beginDate, Date endDate, DifferenceMode diffMode) {
		long[] elements = DateUtils.splitDifference(beginDate, endDate);
		// Picks one element of the split; Second is the fallback for any other mode. Example: a
		// 90061000 ms span splits into {1,1,1,1}, so minutesBetween returns 1, not 1501.
		return (diffMode.equals(DifferenceMode.Minute)) ? elements[2] : (diffMode.equals(DifferenceMode.Hour)) ? elements[1] : (diffMode.equals(DifferenceMode.Day)) ? elements[0] : elements[3];
	}

	public static long[] splitDifference(Date beginDate, Date endDate) {
		// A begin after end gives a negative span, and every component comes out negative or zero,
		// because Java division truncates toward zero.
		return DateUtils.splitMillis(endDate.getTime() - beginDate.getTime());
	}

	public static long[] splitMillis(long milliseconds) {
		// Takes off whole days, then hours, minutes and seconds, each from what remains; leftover
		// milliseconds are dropped. Example: 90061000 = 86400000 + 3600000 + 60000 + 1000, giving
		// 1 day, 1 hour, 1 minute and 1 second.
		long m = 1000 * 60;
		long h = 60 * m;
		long d = 24 * h;

		long day_left = milliseconds / d;
		milliseconds %= d;

		long hour_left = milliseconds / h;
		milliseconds %= h;

		long minute_left = milliseconds / m;
		milliseconds %= m;

		long second_left = milliseconds / 1000;

		return new long[] { day_left, hour_left, minute_left, second_left };
	}

	/**
	 * @description Check days in month(Without year).
	 * @param month range between 1 to 12
	 */
	public static int daysInMonth(int month) {
		// Year 0 makes February count as 29 days.
		return DateUtils.daysInMonth(0, month);
	}

	/**
	 * @description Check days in month; If year <= 0,will not consider leap year.
	 * @param month range between 1 to 12
	 */
	public static int daysInMonth(int year, int month) {
		String[] leap31 = new String[] { "1", "3", "5", "7", "8", "10", "12" };
		String[] leap30 = new String[] { "4", "6", "9", "11" };
		List<String> leap31s = Arrays.asList(leap31);
		List<String> leap30s = Arrays.asList(leap30);

		// Months are matched by their decimal text. Any month in neither list, whether February or
		// an out-of-range value, reaches the leap-year test.
		if (leap31s.contains(String.valueOf(month)))
			return 31;

		if (leap30s.contains(String.valueOf(month)))
			return 30;

		if (year <= 0)
			return 29;

		// Gregorian leap rule: 2024 and 2000 give 29, while 1900 and 2023 give 28.
		return ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? 29 : 28;
	}

	public static @android.support.annotation.NonNull String padTwoDigits(int num) {
		// Examples: 7 gives 07, and 12 gives 12.
		return (num < 10) ? ("0" + num) : ("" + num);
	}
	
	/**
	 * @description 判断日期是否为今天
	 */
	public static boolean isSameDay(Date date) { 
	        if (date == null) { 
	                throw new IllegalArgumentException("date is null"); 
	        } 
	        Calendar currentDate = Calendar.getInstance(); 
	        Calendar dateCalendar = Calendar.getInstance(); 
	        dateCalendar.setTime(date); 

	        // Compares era, year and day of year in the default time zone, so the time of day does
	        // not matter.
	        if (currentDate.get(Calendar.ERA) == dateCalendar.get(Calendar.ERA) 
	                        && currentDate.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) 
	                        && currentDate.get(Calendar.DAY_OF_YEAR) == dateCalendar 
	                                        .get(Calendar.DAY_OF_YEAR)) { 
	                return true; 
	        } 
	        return false; 
	} 
	
	/**
	 * @description 根据日期字符串和日期格式得到日期
	 */
	public static Date parseDate(String str, String format)
	{
		Date date = null;
		
		SimpleDateFormat sdf = null;
		
		// A null or invalid format, a null str or an unparseable string all end in the empty
		// catch, and null is returned.
		try {
			sdf = new SimpleDateFormat(format);
			
			date = sdf.parse(str);
			
			// Copies the parsed instant into a new Date with the same milliseconds.
			date = new Date(date.getTime());
		} catch (Exception e) {
			
		}
		
		return date;
	}
	
	/**
	 * @description 按默认格式 yyyy-MM-dd HH:mm:ss 解析日期字符串
	 */
	public static Date parseDate(String str)
	{
		return DateUtils.parseDate(str, "yyyy-MM-dd HH:mm:ss");
	}
}
