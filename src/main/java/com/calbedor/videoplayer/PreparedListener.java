/*
 * Runs once the media is prepared. It gives the video dimensions to FullScreenVideoView, starts
 * playback and jumps to startPosition if set, then arms the five-second auto-hide of the controls.
 * It also shows the total time, starts a one-second timer that drives PlayerHandler's progress
 * refresh, and hides the loading spinner.
 */
package com.calbedor.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayerActivity activity;
    private Timer timer;

    PreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoView.setVideoWidth(mp.getVideoWidth());
        activity.videoView.setVideoHeight(mp.getVideoHeight());
        activity.videoView.start();
        if (activity.startPosition != 0) {
            activity.videoView.seekTo(activity.startPosition);
        }
        // Removing first leaves only one pending hide task.
        activity.handler.removeCallbacks(activity.hideControlsTask);
        activity.handler.postDelayed(activity.hideControlsTask, 5000L);
        activity.totalTime.setText(activity.formatTime(activity.videoView.getDuration()));
        // A repeated prepare cancels the earlier timer so progress updates do not stack.
        if (timer != null) {
            timer.cancel();
        }
        final Timer progressTimer = new Timer();
        timer = progressTimer;
        final ProgressTimerTask progressTask = new ProgressTimerTask(this);
        // The Timer thread must not touch views, so the task only sends a handler message; it
        // cancels its own timer once the activity is finishing.
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    progressTimer.cancel();
                } else {
                    progressTask.run();
                }
            }
        }, 0L, 1000L);
        // Close progress bar
        activity.loadingBar.setVisibility(View.GONE);
    }
}
