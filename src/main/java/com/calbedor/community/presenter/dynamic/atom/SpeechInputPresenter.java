/*
 * Runs speech-to-text input with the iFlytek SpeechRecognizer and offers a surface animation for
 * the recording state. startListening checks the network and starts the recognizer with a
 * SpeechResultListener. That listener writes recognized text into the SpeechView's EditText and
 * reports begin and end back to the view. Every failure path also ends with onSpeechEnd, so the
 * view can leave its listening state. WaveSurfaceCallback does not touch the recognizer: it draws
 * an expanding blue ring on a background thread from surface creation until the surface is
 * destroyed.
 */
package com.calbedor.community.presenter.dynamic.atom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.widget.EditText;

import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.NetworkUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechInputPresenter extends BaseComponent {

    private static final String TAG = "IflytekPresenter";

    /**
     * Package-visible so SpeechResultListener can cancel it on error.
     */
    SpeechRecognizer recognizer;

    /**
     * Package-visible so SpeechResultListener can write into the view's EditText and report begin
     * and end.
     */
    SpeechView view;

    private RecognizerListener listener = new SpeechResultListener(this);

    public SpeechInputPresenter(Context context, SpeechView view) {
        this.view = view;

        // Created once per presenter. onDestroy cancels and destroys it, so this presenter
        // cannot listen again after that.
        recognizer = SpeechRecognizer.createRecognizer(context, null);
        // 设置听写参数
        recognizer.setParameter("domain", "iat");
        recognizer.setParameter("language", "zh_cn");
        // 设置多久没有检测到语音就停止录音
        // 值为毫秒
        recognizer.setParameter("vad_eos", "5000");
        //设置语言区域
        recognizer.setParameter("accent", "mandarin ");
    }

    public void startListening() {

        // Without a network the recognizer is not started, and the view is ended at once so it
        // does not stay in its listening state.
        if(!NetworkUtils.isConnected()) {
            ToastUtils.showCustom("网络连接错误");
            view.onSpeechEnd();
            return;
        }

        int ret = recognizer.startListening(listener);

        // A non-zero return is the recognizer's error code, which is shown in the toast before the
        // view is ended.
        if (ret != 0) {
            ToastUtils.showCustom("听写失败,错误码：" + ret);
            view.onSpeechEnd();
        }
    }

    public void stopListening() {
        // The view is ended here directly rather than being left to the listener.
        recognizer.cancel();
        view.onSpeechEnd();
    }

    public boolean isListening() {
        return recognizer.isListening();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        recognizer.cancel();
        recognizer.destroy();
    }

    /**
     * Expects an object whose "ws" array holds words, each with a "cw" array of candidates, and
     * keeps the "w" text of each word's first candidate. Example: words whose first candidates are
     * "to" and "day" give "today". Any parse error is printed, and the text collected so far is
     * returned, which is empty if the top-level JSON fails.
     */
    public String parseResult(String results) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONTokener tokener = new JSONTokener(results);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    public static class WaveSurfaceCallback implements SurfaceHolder.Callback {

        /**
         * Shared by the draw thread and surfaceDestroyed, so a stop can only take effect between
         * frames and never while a canvas is locked.
         */
        private final Object lock = new Object();
        private SurfaceHolder holder;
        private WaveDrawThread thread;

        private class WaveDrawThread extends Thread {

            /**
             * About 60 frames per second; it also sets the size of each phase step.
             */
            private static final int FRAME_INTERVAL_MS = 16;
            private SurfaceHolder holder;
            private Paint paint;
            private volatile boolean running = false;
            private float phase;

            public WaveDrawThread(SurfaceHolder holder) {
                this.holder = holder;
                paint = new Paint();
                paint.setAntiAlias(true);
            }

            public void setRunning(boolean running) {
                this.running = running;
            }

            @Override
            public void run() {

                // Loops until running is false; the sleep is outside the lock so surfaceDestroyed
                // can take the lock between frames.
                while (true) {
                    synchronized (lock) {

                        // On stop, the surface is painted white once and the thread ends.
                        if (!running) {
                            // back to default look
                            Canvas canvas = holder.lockCanvas();
                            if(canvas != null) {
                                canvas.drawColor(Color.WHITE);
                                holder.unlockCanvasAndPost(canvas);
                            }
                            return;
                        }

                        // draw wave
                        Canvas canvas = holder.lockCanvas();

                        if(canvas != null) {
                            drawWave(canvas);
                            holder.unlockCanvasAndPost(canvas);
                        }

                    }

                    try {
                        Thread.sleep(FRAME_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            private void drawWave(Canvas canvas) {
                Rect rect = holder.getSurfaceFrame();

                canvas.drawColor(Color.WHITE);

                // The height is halved in integer math before becoming a float, so 200 px and 201
                // px both give r = 100. At phase 0, alpha is 1, paint alpha 255 and stroke 4; at
                // phase 50, alpha is 0.5, paint alpha 127 and stroke 6. Each frame adds 100 / 1000
                // * 16 = 1.6 to phase, so the ring grows for about 63 frames before phase resets
                // to 0.
                final float r = (rect.bottom - rect.top) / 2;
                final float rest = r - phase;
                final float alpha = rest / r; // 0~1

                paint.reset();
                paint.setColor(Color.BLUE);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAlpha((int) (alpha * 255));
                paint.setStrokeWidth(4.0f + (1f - alpha) * 4);

                if (phase >= r)
                    phase = 0;
                else
                    phase += r / 1000f * FRAME_INTERVAL_MS;
                // The ring is centred in the surface frame and drawn with the updated phase, while
                // its alpha and stroke were set from the phase before the step.
                canvas.drawCircle((rect.right - rect.left) / 2, (rect.bottom - rect.top) / 2, phase, paint);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // The holder must be stored before startWave, which hands it to the new thread.
            holder = surfaceHolder;
            startWave();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Stop is set under the lock, and join then waits until the thread has painted white
            // and returned, so nothing is drawn after the surface is gone.
            synchronized (lock) {
                thread.setRunning(false);
            }
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public void startWave() {

            // A previous thread is only told to stop, not joined; it exits at its next check while
            // the new one starts.
            if(thread != null) thread.setRunning(false);

            thread = new WaveDrawThread(holder);
            thread.setRunning(true);
            thread.start();

        }

        /**
         * startWave must have run first, since thread is null until then.
         */
        public void stopWave() {
            thread.setRunning(false);
        }

    }


    /**
     * Implemented by the screen: getEditText is where recognized text goes, and onSpeechBegin and
     * onSpeechEnd mark the listening state.
     */
    public interface SpeechView {
        EditText getEditText();
        void onSpeechBegin();
        void onSpeechEnd();
    }

}
