/*
 * When run, builds the splash activity's content if its resumed flag is set and finishes the
 * activity otherwise.
 */
package com.calbedor.community;

class SplashRunnable implements Runnable {
    final SplashActivity activity;
    
    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.resumed) {
            activity.initContentLayout();
        }else {
            activity.finish();
        }
    }
}
