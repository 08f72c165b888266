/*
 * Full-screen video player activity. It reads the video URL from saved state or the intent and
 * finishes if the URL is empty. Otherwise it binds the views and wires the helper listeners, which
 * keep a reference to the activity and use its package-private fields directly. The controls
 * auto-hide through hideControlsTask posted on handler, and the progress display refreshes through
 * handler message 1. Touch gestures change brightness, volume or position, scaled by screen size,
 * and onPause writes back the brightness recorded at creation.
 */
package com.calbedor.videoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class VideoPlayerActivity extends Activity implements View.OnClickListener {
    public final static String TAG = "VideoPlayerActivity";

    /**
     * Key used both for the intent extra and for the saved-state bundle.
     */
    public final static String KEY_VIDEO_URL = "KEY_VIDEO_URL";

    /**
     * 控制条消失的时间
     */
    private static final int HIDE_DELAY_MILLIS = 5000;

    private String videoUrl = "http://vod.example/sample_video.mp4";

    // 相关控件
    FullScreenVideoView videoView;

    TextView playTime;
    TextView totalTime;
    ImageView playButton;
    ProgressBar loadingBar;
    SeekBar seekBar;

    View topLayout;
    View bottomLayout;

    /**
     * Scales seek gestures and marks the left/right split between brightness and volume;
     * reassigned on configuration change.
     */
    float screenWidth;
    private float screenHeight;

    // 准备完成后跳转到的播放位置，0表示从头播放
    int startPosition;

    private VolumeIndicator volumeIndicator;

    /**
     * Built during field setup; it only reads activity fields when events arrive, after onCreate
     * has bound them.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new ProgressSeekListener(this);

    /**
     * audioManager用来调节系统音量
     */
    private AudioManager audioManager;

    /**
     * 进入页面时的屏幕亮度，onPause时恢复
     */
    private int originalBrightness;


    /**
     * 用于接收消息，隐藏控制条的handler
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PlayerHandler(this);

    /**
     * Posted with a delay while the controls are shown; every poster removes it first, so at most
     * one is pending.
     */
    Runnable hideControlsTask = new ControlsToggleTask(this);

    float touchStartX;
    float touchStartY;
    /**
     * Starts true and is cleared only when a release lands beyond touchSlop from the press point.
     */
    boolean isTap = true;
    int downX;
    int downY;
    /**
     * Pixel threshold from 18dp that separates taps from drags and decides the drag direction.
     */
    int touchSlop;

    private View.OnTouchListener touchListener = new TouchGestureListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_activity);

        // 获取传来的video URL
        if (savedInstanceState != null) {
            videoUrl = savedInstanceState.getString(KEY_VIDEO_URL);
        } else {
            videoUrl = getIntent().getStringExtra(KEY_VIDEO_URL);
        }
        // A null or empty URL shows a toast and finishes; the else branch is skipped, so no views
        // are bound.
        if (TextUtils.isEmpty(videoUrl)) {
            Toast.makeText(this, "视频地址无效", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            volumeIndicator = new VolumeIndicator(this);

            // 绑定控件
            videoView = (FullScreenVideoView) findViewById(R.id.videoview);
            playTime = (TextView) findViewById(R.id.play_time);
            totalTime = (TextView) findViewById(R.id.total_time);
            playButton = (ImageView) findViewById(R.id.play_btn);
            loadingBar = (ProgressBar) findViewById(R.id.loading);
            seekBar = (SeekBar) findViewById(R.id.seekbar);
            topLayout = findViewById(R.id.top_layout);
            bottomLayout = findViewById(R.id.bottom_layout);


            // 系统的音频管理
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // 获取屏幕的宽高
            screenWidth = ScreenUtil.getScreenWidth(this);
            screenHeight = ScreenUtil.getScreenHeight(this);
            // Converted to pixels so the gesture threshold matches the device density.
            touchSlop = ScreenUtil.dp2px(this, 18.0F);

            // Recorded before any gesture changes it; -1 if the setting is absent.
            originalBrightness = BrightnessUtil.getBrightness(this);

            playButton.setOnClickListener(this);
            seekBar.setOnSeekBarChangeListener(seekBarListener);
            setupVideoView();

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so a recreated activity takes the URL from the bundle instead of the intent.
        outState.putString(KEY_VIDEO_URL, videoUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //宽高互换
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenHeight = ScreenUtil.getScreenWidth(this);
            screenWidth = ScreenUtil.getScreenHeight(this);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = ScreenUtil.getScreenWidth(this);
            screenHeight = ScreenUtil.getScreenHeight(this);
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // setBrightness writes the value both to the system setting and to this window.
        BrightnessUtil.setBrightness(this, originalBrightness);
    }

    /**
     * 向左移动，代表回退
     */
    void seekBackward(float distance) {
        int duration = videoView.getDuration();
        int current = videoView.getCurrentPosition();
        // A swipe across the full screen width spans the whole duration; 54 px on a 1080 px width
        // of a 600,000 ms video moves back 30,000 ms. The result is clamped at 0.
        int delta = (int) (distance / screenWidth * duration);
        current -= delta;
        current = Math.max(current, 0);
        videoView.seekTo(current);
        seekBar.setProgress(current * 100 / videoView.getDuration());
        playTime.setText(formatTime(current));
    }

    /**
     * 向右移动，快进
     */
    final void seekForward(float distance) {
        int duration = videoView.getDuration();
        int current = videoView.getCurrentPosition();
        // Same width-proportional scaling as seekBackward, added to the current position.
        int delta = (int) (distance / screenWidth * duration);
        current += delta;
        videoView.seekTo(current);
        seekBar.setProgress(current * 100 / videoView.getDuration());
        playTime.setText(formatTime(current));
    }

    /**
     * 向下移动，减低音量
     */
    final void decreaseVolume(float distance) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The factor 3 makes a third of the screen height cover the full volume range; 128 px of a
        // 1920 px height with max 15 gives 3 steps.
        int delta = (int) ((distance / screenHeight) * max * 3);
        current -= delta;
        current = Math.max(current, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, 0);
        // The volume is converted to a percentage for the indicator; 9 of 15 gives 60.
        int value = (current * 100) / max;
        volumeIndicator.showVolume(value);
    }

    /**
     * 向上移动，增大音量
     */
    final void increaseVolume(float distance) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int delta = (int) ((distance / screenHeight) * max * 3);
        current += delta;
        current = Math.min(current, max);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, 0);
        int value = (current * 100) / max;
        volumeIndicator.showVolume(value);
    }

    /**
     * 向下移动，降低亮度
     */
    final void decreaseBrightness(float distance) {
        // Scaled on the 0 to 255 brightness range with factor 3; 64 px of a 1920 px height gives
        // 25.5, truncated to 25.
        int delta = (int) ((distance / screenHeight) * 255 * 3);
        int brightness = BrightnessUtil.getBrightness(this);
        brightness -= delta;
        BrightnessUtil.setBrightness(this, brightness);
    }

    /**
     * 向上移动，增大亮度
     */
    final void increaseBrightness(float distance) {
        int delta = (int) ((distance / screenHeight) * 255 * 3);
        int brightness = BrightnessUtil.getBrightness(this);
        brightness += delta;
        BrightnessUtil.setBrightness(this, brightness);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks and messages drops the pending hide task and any queued progress
        // updates, so nothing touches views after destruction.
        handler.removeMessages(0);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The loading spinner stays visible until PreparedListener hides it after preparation.
     */
    private void setupVideoView() {
        videoView.setVideoPath(videoUrl);
        videoView.requestFocus();
        loadingBar.setVisibility(View.VISIBLE);
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setOnTouchListener(touchListener);
    }

    @SuppressLint("SimpleDateFormat")
    String formatTime(long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(millis));
    }

    @Override
    public void onClick(View v) {
        // The button images match those set by CompletionListener, so the paused image also
        // appears after playback ends.
        if (v.getId() == R.id.play_btn) {
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setImageResource(R.drawable.video_btn_down);
            } else {
                videoView.start();
                playButton.setImageResource(R.drawable.video_btn_on);
            }
        }
    }

    /**
     * No-op base listener, so subclasses override only onAnimationEnd; as a non-static inner class
     * it needs an activity instance.
     */
    class EmptyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * 显示或隐藏控制按钮
     */
    final void toggleControls() {
        // topLayout's visibility is the toggle state. The hide branch leaves it VISIBLE until the
        // leave animation's listener sets it GONE.
        if (topLayout.getVisibility() == View.VISIBLE) {
            // hide
            handler.removeCallbacks(hideControlsTask);

            // clearAnimation stops any running animation on the bar before the new one starts.
            topLayout.clearAnimation();
            Animation topAnimation = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_top);
            topAnimation.setAnimationListener(new HideTopAnimationListener(this));
            topLayout.startAnimation(topAnimation);

            bottomLayout.clearAnimation();
            Animation bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_bottom);
            bottomAnimation.setAnimationListener(new HideBottomAnimationListener(this));
            bottomLayout.startAnimation(bottomAnimation);
        } else {
            // show
            topLayout.setVisibility(View.VISIBLE);
            topLayout.clearAnimation();

            Animation topAnimation = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_top);
            topLayout.startAnimation(topAnimation);


            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.clearAnimation();

            Animation bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_bottom);
            bottomLayout.startAnimation(bottomAnimation);

            // Re-arms the auto-hide so the controls disappear HIDE_DELAY_MILLIS after the last
            // show.
            handler.removeCallbacks(hideControlsTask);
            handler.postDelayed(hideControlsTask, HIDE_DELAY_MILLIS);

        }
    }

}
