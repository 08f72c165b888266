/*
 * Holds one pending blink step; when run, it calls ButtonBlinker.blink with the stored view,
 * label, step and total, which lets blink schedule itself again.
 */
package com.calbedor.community.helper;

import android.view.View;
import android.widget.TextView;

final class BlinkRunnable implements Runnable {
    final View view;
    final TextView textView;
    final int step;
    final int total;

    BlinkRunnable(View view, TextView textView, int step, int total) {
        this.view = view;
        this.textView = textView;
        this.step = step;
        this.total = total;
    }

    @Override
    public void run() {
        ButtonBlinker.blink(view, textView, step, total);
    }
}
