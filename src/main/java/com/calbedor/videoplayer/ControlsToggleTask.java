package com.calbedor.videoplayer;

class ControlsToggleTask implements Runnable {
    final VideoPlayerActivity activity;

    ControlsToggleTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted after the controls are shown. Hiding them removes it, so when it runs they are
        // still visible and the toggle hides them.
        activity.toggleControls();
    }
}
