/*
 * Handler created with the activity's fields, so it is bound to the activity's thread, and it
 * performs UI updates sent from elsewhere. Message 1, sent every second from the progress timer,
 * refreshes elapsed time, seek progress and buffered amount. Message 2 toggles the controls.
 */
package com.calbedor.videoplayer;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {
    final VideoPlayerActivity activity;

    PlayerHandler(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (activity.videoView.getCurrentPosition() > 0) {
                    activity.playTime.setText(activity.formatTime(activity.videoView.getCurrentPosition()));
                    // Progress is a 0 to 100 percentage; a position of 30,000 ms in a 120,000 ms
                    // video gives 25.
                    int progress = activity.videoView.getCurrentPosition() * 100 / activity.videoView.getDuration();
                    activity.seekBar.setProgress(progress);

                    // Within the last 100 ms, the display is shown as reset rather than at the
                    // end.
                    if (activity.videoView.getCurrentPosition() > activity.videoView.getDuration() - 100) {
                        activity.playTime.setText("00:00");
                        activity.seekBar.setProgress(0);
                    }
                    // Buffer percentage uses the same 0 to 100 scale, so it shows as the bar's
                    // secondary progress.
                    activity.seekBar.setSecondaryProgress(activity.videoView.getBufferPercentage());
                } else {
                    // Position 0, before playback has advanced, shows a zeroed display.
                    activity.playTime.setText("00:00");
                    activity.seekBar.setProgress(0);
                }
                break;
            case 2:
                activity.toggleControls();
                break;
        }

    }
}
