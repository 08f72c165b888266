/*
 * Finishes the search activity when run; the back button posts it with a 200 ms delay after hiding
 * the keyboard.
 */
package com.calbedor.community.activity.circle;

class FinishSearchRunnable implements Runnable {
    final CircleSearchActivity activity;

    FinishSearchRunnable(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
