/*
 * Drops clicks arriving within 200 ms of the previous accepted one, timed from when its handler
 * returned; subclasses handle accepted clicks in onIntervalClick.
 */
package com.calbedor.community.common.base;

import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {
    long lastClickTime = 0L;

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime > 200L) {
            onIntervalClick(v);
            lastClickTime = System.currentTimeMillis();
        }
    }

    public abstract void onIntervalClick(View view);

}
