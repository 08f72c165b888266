/*
 * Rewrites the window insets so that only a 45 dp top inset remains, with left, right and bottom
 * set to 0. When the view is an AppBarLayout, the rewritten insets are also pushed into it by
 * calling its non-public onWindowInsetChanged through reflection. Any other view just gets the new
 * insets returned.
 */
package com.calbedor.community.activity.dynamic;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

import com.calbedor.community.common.utils.DisplayUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class CircleWindowInsetsListener implements android.support.v4.view.OnApplyWindowInsetsListener {
    final DynamicMultiCircleManagerActivity activity;

    CircleWindowInsetsListener(DynamicMultiCircleManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat cm = insets.replaceSystemWindowInsets(0,
                DisplayUtils.dpToPx(45.0F),
                0,
                0);

        // 通过反射把新的 insets 交给 AppBarLayout
        if (view instanceof AppBarLayout) {
            // onWindowInsetChanged is not public, so it is looked up by name. Any reflection failure is
            // only logged and the new insets are still returned.
            try {
                Class<?> clazz = AppBarLayout.class;
                // getDeclaredMethod searches only methods declared on AppBarLayout itself, not
                // inherited ones, and setAccessible(true) must come before invoke, or a non-public
                // method throws IllegalAccessException.
                Method method = clazz.getDeclaredMethod("onWindowInsetChanged", WindowInsetsCompat.class);
                method.setAccessible(true);
                method.invoke(view, cm);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return cm;
    }
}
