/*
 * Stand-in for the iFlytek speech SDK's recognizer (the SDK and its speech service are served by
 * no registry here): no speech is captured or recognised; each listening session ends, on the
 * main thread, with the listener's onError saying that speech recognition is not available,
 * unless cancel() comes first.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
    private static final int ERROR_NOT_AVAILABLE = 21001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean listening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    /**
     * Returns 0, as a session that started; its end comes through the listener.
     */
    public int startListening(final RecognizerListener listener) {
        listening = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listening) {
                    listening = false;
                    listener.onError(new SpeechError(ERROR_NOT_AVAILABLE, "语音识别服务不可用"));
                }
            }
        });
        return 0;
    }

    public boolean isListening() {
        return listening;
    }

    public void cancel() {
        listening = false;
    }

    public boolean destroy() {
        listening = false;
        return true;
    }
}
