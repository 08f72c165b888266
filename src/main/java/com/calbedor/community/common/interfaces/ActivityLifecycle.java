package com.calbedor.community.common.interfaces;

import android.content.Intent;
import android.os.Bundle;

/**
 * A presenter's share of its screen's lifecycle. BaseMVPActivity and BaseFragment call these
 * methods from their own callbacks (onStop from onResume, onDestroy from onPause, onLowMemory from
 * onDestroy, ...), and every presenter overrides them with that meaning.
 */
public interface ActivityLifecycle {
    void onStart();

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onRestoreState(Bundle savedInstanceState);

    void onStop();

    void onDestroy();

    void onRestart();

    void onBackPressed();

    void onLowMemory();

    void onActivityResult2(int requestCode, int resultCode, Intent data);

    void onSaveState(Bundle outState);

    void onNewIntent(Bundle intent);
}
