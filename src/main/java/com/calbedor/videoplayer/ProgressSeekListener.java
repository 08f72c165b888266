/*
 * Seek bar listener that holds back the auto-hide of the controls while the user drags, restarts
 * it five seconds after release, and turns user-chosen progress into a playback position.
 */
package com.calbedor.videoplayer;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VideoPlayerActivity activity;

    ProgressSeekListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.handler.postDelayed(activity.hideControlsTask, 5000L);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.handler.removeCallbacks(activity.hideControlsTask);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Programmatic updates from PlayerHandler arrive with fromUser false, so they do not
        // trigger a seek.
        if (fromUser) {
            // seekBar调节视频播放进度
            int currentPosition = (activity.videoView.getDuration() * progress) / 100;
            activity.videoView.seekTo(currentPosition);
        }
    }
}
