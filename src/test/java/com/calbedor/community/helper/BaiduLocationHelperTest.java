/*
 * Checks how the location helper singleton delivers results to its listeners, using Robolectric's
 * shadow LocationManager. With no permission and no fix, a request ends in an error message. Once
 * the coarse permission is granted and the network provider has a last-known location, a request
 * delivers that fix. Listeners stay registered on the shared singleton between requests, so each
 * test removes its own listener at the end to keep it from hearing later tests.
 */
package com.calbedor.community.helper;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaiduLocationHelperTest {
    /**
     * Collects both fixes, written as "lat,lng", and error texts in the order they arrive, so each
     * test reads them by index.
     */
    private final List<String> heard = new ArrayList<String>();

    private final BaiduLocationHelper.LocationCallback listener = new BaiduLocationHelper.LocationCallback() {
        @Override
        public void onLocationSuccess(BaiduLocationHelper.LocationInfo info) {
            heard.add(info.getLatitude() + "," + info.getLongitude());
        }

        @Override
        public void onLocationError(String error) {
            heard.add(error);
        }
    };

    @Test
    public void aFixReachesTheListenersAndNoFixTellsWhy() {
        // No permission has been granted and no provider is set up yet, so the first callback is
        // an error. Its message is compared by prefix only.
        BaiduLocationHelper.getInstance().startHighAccuracyLocation(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.get(0), heard.get(0).startsWith("无法获取有效定位依据导致定位失败，一般是由于手机的原因"));

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.98);
        fix.setLongitude(116.31);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // The listener is null here, yet heard.get(1) receives the fix. This shows that the
        // listener registered by the earlier request stays registered.
        BaiduLocationHelper.getInstance().startBatterySavingLocation(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("39.98,116.31", heard.get(1));
        // Removed so the singleton does not keep this test's listener for the next test.
        BaiduLocationHelper.getInstance().removeListener(listener);
    }

    @Test
    public void aListenerThatLeavesOnTheFixLetsTheNextOneHearIt() {
        // This listener is added first and removes itself inside its own callback. The assertion
        // below then checks that the listener added after it still hears the same fix.
        BaiduLocationHelper.getInstance().addListener(new BaiduLocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(BaiduLocationHelper.LocationInfo info) {
                // As the start-up service's listener does once it has its fix.
                BaiduLocationHelper.getInstance().removeListener(this);
            }

            @Override
            public void onLocationError(String error) {
                BaiduLocationHelper.getInstance().removeListener(this);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // The same permission and fix are set up as in the first test, so this request succeeds.
        BaiduLocationHelper.getInstance().startBatterySavingLocation(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("31.23,121.47", heard.get(0));
        BaiduLocationHelper.getInstance().removeListener(listener);
    }
}
