/*
 * Checks formatTime's relative labels for several ages, each measured back from
 * System.currentTimeMillis().
 */
package com.calbedor.community.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateFormatUtilsTest {
    /**
     * Callers add 500 ms to each age, so the few milliseconds that pass before formatTime runs
     * cannot push the age below its whole count.
     */
    private static String ago(long millis) {
        return DateFormatUtils.formatTime(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void formatTimeTellsHowLongAgo() {
        assertEquals("刚刚", ago(500));
        assertEquals("30秒前", ago(30500));
        assertEquals("5分钟前", ago(5 * 60000 + 500));
        assertEquals("3小时前", ago(3 * 3600000 + 500));
        assertEquals("2天前", ago(2 * 86400000L + 500));
        assertEquals("", DateFormatUtils.formatTime(null));
    }

    @Test
    public void formatTimeShowsTheDateAfterFourWeeks() {
        // At 40 days the result is the plain MM-dd HH:mm date, checked against the same pattern
        // formatted here. This call uses the overload that takes a millisecond value.
        long then = System.currentTimeMillis() - 40 * 86400000L;
        assertEquals(new java.text.SimpleDateFormat("MM-dd HH:mm").format(new Date(then)), DateFormatUtils.formatTime(then));
    }
}
