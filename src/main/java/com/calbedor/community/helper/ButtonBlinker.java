/*
 * Alternates a button between two styles by posting BlinkRunnable on the button every 250 ms until
 * the step count reaches total.
 */
package com.calbedor.community.helper;

import android.view.View;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.utils.ResourceUtils;

/**
 * 按钮闪烁帮助类
 */
public class ButtonBlinker {
    /**
     * 显示一个闪烁动画，每 250ms 切换一次样式，共切换 total 次
     */
    public static void blink(View warp, TextView view, int count, int total) {
        // count is raised before use, so starting at 0 with total 4 gives steps 1 to 4: turned,
        // normal, turned, normal, then no further post.
        count++;

        if (count % 2 == 0) {
            warp.setBackgroundResource(R.drawable.bg_blue_btn_selector);
            view.setTextColor(ResourceUtils.getColor(R.color.c_13_ffffff));
        } else {
            warp.setBackgroundResource(R.drawable.bg_blue_btn_turn_selector);
            view.setTextColor(ResourceUtils.getColor(R.color.c_1_2f91fc));
        }

        if (count < total) {
            warp.postDelayed(new BlinkRunnable(warp, view, count, total), 250);
        }
    }
}
