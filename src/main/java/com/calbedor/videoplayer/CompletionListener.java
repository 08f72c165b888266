/*
 * Resets the player UI when playback ends: the play button returns to its paused image, the
 * elapsed time to 00:00 and the seek bar to zero.
 */
package com.calbedor.videoplayer;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayerActivity activity;

    CompletionListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playButton.setImageResource(R.drawable.video_btn_down);
        activity.playTime.setText("00:00");
        activity.seekBar.setProgress(0);
    }
}
