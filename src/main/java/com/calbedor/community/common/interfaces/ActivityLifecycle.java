package com.calbedor.community.common.interfaces;

import android.content.Intent;
import android.os.Bundle;

/**
 * A presenter's share of its screen's lifecycle. BaseMVPActivity and BaseFragment call each
 * method from the callback of the same name; onBeforeCreate and onAfterCreate run just before and
 * after the activity's onCreate, onDestroyView from the fragment's.
 */
public interface ActivityLifecycle {
    void onBeforeCreate();

    void onCreate(Bundle savedInstanceState);

    void onAfterCreate();

    void onStart();

    void onRestoreState(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSaveState(Bundle outState);

    void onNewIntent(Bundle intent);
}
