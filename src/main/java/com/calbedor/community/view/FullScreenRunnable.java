package com.calbedor.community.view;

import android.view.WindowManager;

class FullScreenRunnable implements Runnable {

    final BigPhotoViewer owner;

    final boolean fullScreen;

    FullScreenRunnable(BigPhotoViewer owner, boolean fullScreen) {
        this.owner = owner;
        this.fullScreen = fullScreen;
    }

    @Override
    public void run() {

        if (fullScreen) {
            WindowManager.LayoutParams params = owner.activity.getWindow().getAttributes();
            // OR sets only the fullscreen bit and leaves the window's other flags as they were.
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // The change takes effect only when the params are passed back.
            owner.activity.getWindow().setAttributes(params);
        } else {
            WindowManager.LayoutParams params = owner.activity.getWindow().getAttributes();
            // AND with the inverted mask clears only that bit.
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            owner.activity.getWindow().setAttributes(params);
        }
    }
}
