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
public class ChannelUtils2Test {

    @Test
    public void oneValueUnderEveryName() {
        Context context = RuntimeEnvironment.getApplication();
        ChannelUtils2.put("Location_Info", "{\"lbs_city\":\"x\"}");
        assertEquals("{\"lbs_city\":\"x\"}", ChannelUtils2.getString("Location_Info"));
        assertEquals("{\"lbs_city\":\"x\"}", ChannelUtils2.getValue("Location_Info"));
        ChannelUtils2.putString("Channel_Name", "store");
        assertEquals("store", ChannelUtils2.getChannelValue("Channel_Name"));
        assertEquals("0", ChannelUtils2.getString("never_written", "0"));

        ChannelUtils2.saveCache(context, "counts");
        assertEquals("counts", ChannelUtils2.getMessageCount(context));
        ChannelUtils2.saveMessageCount(context, "");
        assertEquals("", ChannelUtils2.loadCache(context));

        ChannelUtils2.setServerTime(1000);
        assertEquals(1000, ChannelUtils2.getServerTime(), 2);

        assertTrue(ChannelUtils2.isFirstLaunch(context));
        ChannelUtils2.setFirstLaunch(context, false);
        assertFalse(ChannelUtils2.isFirstLaunch(context));
    }
}
