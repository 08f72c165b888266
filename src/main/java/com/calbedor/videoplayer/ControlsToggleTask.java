package com.calbedor.videoplayer;

class ControlsToggleTask implements Runnable {
    final VideoPlayerActivity activity;

    ControlsToggleTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted after the controls are shown. It toggles, so it hides them only if they are still
        // visible.
        activity.toggleControls();
    }
}
