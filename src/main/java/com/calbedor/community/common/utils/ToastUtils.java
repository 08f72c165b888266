/*
 * Static helpers that show short toasts using the context from ResourceUtils.getContext(). show
 * and showOrServerError use the platform Toast, and the other methods go through CustomToast with
 * text, a string resource, or both.
 */
package com.calbedor.community.common.utils;

import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.calbedor.community.common.ResourceIds;
import com.calbedor.community.common.view.CustomToast;

public class ToastUtils {
    public static void show(CharSequence text) {
        Toast.makeText(ResourceUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showOrServerError(CharSequence text) {
        // Null or empty text falls back to the server_error_msg string resource, so a blank server
        // message still produces a visible toast.
        if (TextUtils.isEmpty(text)) {
            text = ResourceUtils.getString(ResourceIds.StringResources.server_error_msg);
        }

        Toast.makeText(ResourceUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showCustom(CharSequence text) {
        CustomToast.makeText(ResourceUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showResource(@StringRes int resId) {
        CustomToast.makeText(ResourceUtils.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showResourceWithText(int resId, CharSequence text) {
        CustomToast.makeText(ResourceUtils.getContext(), resId, text, Toast.LENGTH_SHORT).show();
    }
}
