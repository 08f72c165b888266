/*
 * Writes values through one PreferenceUtils accessor and reads them back through another under
 * Robolectric's application context. It covers plain strings, the cache and message-count pair,
 * the server time and the first-launch flag.
 */
package com.calbedor.community.common.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The preference store: a value written under one of its names is read under the others.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    @Test
    public void oneValueUnderEveryName() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.put("Location_Info", "{\"lbs_city\":\"x\"}");
        assertEquals("{\"lbs_city\":\"x\"}", PreferenceUtils.getString("Location_Info"));
        assertEquals("{\"lbs_city\":\"x\"}", PreferenceUtils.getValue("Location_Info"));
        PreferenceUtils.putString("Channel_Name", "store");
        assertEquals("store", PreferenceUtils.getChannelValue("Channel_Name"));
        // A key that was never written returns the default supplied by the caller.
        assertEquals("0", PreferenceUtils.getString("never_written", "0"));

        // saveCache and getMessageCount read and write the same value, and so do saveMessageCount
        // and loadCache. Saving an empty message count therefore reads back as an empty cache.
        PreferenceUtils.saveCache(context, "counts");
        assertEquals("counts", PreferenceUtils.getMessageCount(context));
        PreferenceUtils.saveMessageCount(context, "");
        assertEquals("", PreferenceUtils.loadCache(context));

        PreferenceUtils.setServerTime(1000);
        // The server time is compared with a tolerance of 2 rather than exactly.
        assertEquals(1000, PreferenceUtils.getServerTime(), 2);

        // A fresh store reports a first launch until setFirstLaunch(context, false) is called.
        assertTrue(PreferenceUtils.isFirstLaunch(context));
        PreferenceUtils.setFirstLaunch(context, false);
        assertFalse(PreferenceUtils.isFirstLaunch(context));
    }
}
