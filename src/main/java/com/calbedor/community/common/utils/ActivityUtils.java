package com.calbedor.community.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.BaseApplication;
import com.calbedor.community.model.model.UserInfoModel;

/**
 * App-level facts: versions, device id, the signed-in member, and which of the app's pages are open.
 */
public class ActivityUtils {
    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * True while any of the app's pages is open.
     */
    public static boolean isAppRunning(Context context) {
        return BaseApplication.getInstance().getTopActivity() != null;
    }

    /**
     * True when the app's top page is of the named class.
     */
    public static boolean isActivityOnTop(Context context, String className) {
        Activity top = BaseApplication.getInstance().getTopActivity();
        return top != null && top.getClass().getName().equals(className);
    }

    /**
     * The signed-in user's id, "0" when nobody is signed in.
     */
    public static String getMemberId(Context context) {
        UserInfoModel user = UserSession.getInstance().loadUserInfo();
        return user == null ? "0" : String.valueOf(user.getUid());
    }
}
