/*
 * Static helpers that read and write the system brightness value and auto-brightness mode through
 * the activity's ContentResolver. setBrightness also applies the value to the activity window, so
 * the screen changes at once. Reads and writes that can fail show a short toast instead of
 * throwing.
 */
package com.calbedor.videoplayer;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * 用来设置屏幕亮度
 * Utils class用来设置屏幕亮度大小
 */
public class BrightnessUtil {
    /**
     * 判断是否开启了自动亮度调节
     */
    public static boolean isAutoBrightness(Activity mActivity) {
        boolean automicBrightness = false;
        ContentResolver resolver = mActivity.getContentResolver();
        try {
            // getInt without a default throws when the setting is missing; the catch then leaves
            // the result false and shows a toast.
            automicBrightness = android.provider.Settings.System.
                    getInt(resolver,
                            Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.
                    SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Exception e) {
            Toast.makeText(mActivity, "无法获取亮度", Toast.LENGTH_SHORT).show();
        }
        return automicBrightness;
    }

    /**
     * 改变屏幕的亮度
     */
    public static void setBrightness(Activity mActivity, int brightness) {
        try {
            ContentResolver resolver = mActivity.getContentResolver();
            // Writing system settings needs the platform's write-settings permission; without it
            // the exception is caught below and only a toast appears.
            android.provider.Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);

            Window mWindow = mActivity.getWindow();
            WindowManager.LayoutParams mParams = mWindow.getAttributes();
            // The window wants a 0 to 1 fraction, while the system value is on a 0 to 255 scale;
            // 128 gives about 0.502. Zero or negative input, such as -1 from getBrightness,
            // becomes 1, giving about 0.0039 rather than a non-positive window value.
            int value = brightness <= 0 ? 1 : brightness;
            float f = (float) value / (float) 255;
            mParams.screenBrightness = f;
            mWindow.setAttributes(mParams);
        } catch (Exception e) {
            Toast.makeText(mActivity, "无法改变亮度", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 获取屏幕的亮度，未设置时返回-1
     */
    public static int getBrightness(Activity mActivity) {
        ContentResolver resolver = mActivity.getContentResolver();
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /**
     * 将自动亮度调节关闭
     */
    public static void setAutoBrightnessOff(Activity mActivity) {
        ContentResolver resolver = mActivity.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 将自动亮度调节开启
     */
    public static void setAutoBrightnessOn(Activity mActivity) {
        ContentResolver resolver = mActivity.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }
}
