package com.calbedor.community.common.interfaces;

import android.net.Uri;
import android.os.Bundle;

/**
 * Opening and closing pages with their enter and exit animations, as BaseActivity and
 * BaseFragment offer them.
 */
public interface BaseInitialization {
    /**
     * SYSTEM leaves the system's own animation in place.
     */
    enum TransitionType {
        ZOOM_IN, DEFAULT, PUSH_LEFT_RIGHT, PUSH_UP_DOWN, FADE, FADE_NO_DURATION, SYSTEM
    }

    void openPageWithBundle(Class clazz, Bundle bundle);

    void openPageWithTransition(Class clazz, Bundle bundle, TransitionType transition);

    void openPageForResult(Class clazz, Bundle bundle, int requestCode);

    void openPageForResultWithTransition(Class clazz, Bundle bundle, int requestCode, TransitionType transition);

    void openUri(Uri uri);

    void finish();

    void finishWithTransition(TransitionType transType);
}
