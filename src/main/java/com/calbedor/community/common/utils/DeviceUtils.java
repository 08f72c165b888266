package com.calbedor.community.common.utils;

import android.provider.Settings;
import android.text.TextUtils;

import com.calbedor.community.common.BaseApplication;

import java.util.UUID;

/**
 * The device's id, sent with requests. Never null: without a system id a random one is made once
 * and kept.
 */
public class DeviceUtils {
    private static final String KEY_DEVICE_ID = "device_id";

    public static String getDeviceId() {
        String deviceId = PreferenceUtils.getString(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
            PreferenceUtils.put(KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    public static String getImei() {
        return getDeviceId();
    }
}
