/*
 * Reads and writes the app's settings in one private shared-preferences file, always opened
 * through the application context. String reads fall back to the manifest's meta-data when the key
 * was never stored, then to the caller's default. It also keeps a server clock offset, the
 * first-launch flag and a cached message-count text, the last reached through two pairs of alias
 * methods sharing one key.
 */
package com.calbedor.community.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.calbedor.community.common.BaseApplication;

/**
 * The app's one preference store. Each value has one key, whichever of the names below writes or
 * reads it. A key never written (such as "Channel_Name") is looked up in the manifest's
 * meta-data.
 */
public class PreferenceUtils {
    private static final String PREFS_NAME = "app_config";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_MESSAGE_COUNT = "message_count";
    private static final String KEY_SERVER_TIME_OFFSET = "server_time_offset";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(BaseApplication.getInstance());
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        // Booleans are stored as the text "true" or "false", so they must be read back with
        // getString; SharedPreferences.getBoolean on such a key throws ClassCastException.
        put(key, String.valueOf(value));
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences prefs = prefs();
        // contains is checked first so a stored value, even an empty string, wins over meta-data;
        // only an absent key reaches the manifest.
        if (prefs.contains(key)) {
            return prefs.getString(key, defaultValue);
        }
        String metaValue = readMetaData(key);
        return metaValue != null ? metaValue : defaultValue;
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getValue(String key) {
        return getString(key);
    }

    public static String getChannelValue(String key) {
        return getString(key);
    }

    private static String readMetaData(String key) {
        Context context = BaseApplication.getInstance();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data values can be numbers or booleans, so any non-null value is turned into
            // text; a null value counts as absent.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Server time in seconds: the device clock moved by the offset the last answer's header gave.
     */
    public static long getServerTime() {
        // Example: device clock at 1,000,000 s with a stored offset of 30 gives 1,000,030; with no
        // offset stored the device time is returned.
        return System.currentTimeMillis() / 1000 + prefs().getLong(KEY_SERVER_TIME_OFFSET, 0);
    }

    public static void setServerTime(int serverTime) {
        // Stores how many seconds the server is ahead (positive) or behind (negative); e.g. server
        // 1,000,030 at device 1,000,000 stores 30.
        prefs().edit().putLong(KEY_SERVER_TIME_OFFSET, serverTime - System.currentTimeMillis() / 1000).apply();
    }

    public static void setFirstLaunch(Context context, boolean firstLaunch) {
        prefs(context).edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    public static boolean isFirstLaunch(Context context) {
        // Defaults to true, so every launch counts as the first until false is stored through
        // setFirstLaunch.
        return prefs(context).getBoolean(KEY_FIRST_LAUNCH, true);
    }

    /**
     * The last message counts, as a serialized MessageCountModel.
     */
    public static void saveMessageCount(Context context, String value) {
        prefs(context).edit().putString(KEY_MESSAGE_COUNT, value).apply();
    }

    /**
     * saveCache and loadCache use the message-count key, so writing through either pair replaces
     * what the other pair reads.
     */
    public static void saveCache(Context context, String value) {
        saveMessageCount(context, value);
    }

    public static String getMessageCount(Context context) {
        // Empty string when nothing has been saved yet.
        return prefs(context).getString(KEY_MESSAGE_COUNT, "");
    }

    public static String loadCache(Context context) {
        return getMessageCount(context);
    }
}
