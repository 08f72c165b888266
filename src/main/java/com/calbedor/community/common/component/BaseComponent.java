/*
 * Gives every ActivityLifecycle callback an empty body, so a subclass overrides only the hooks it
 * needs and all other calls do nothing. The activity and initialization fields are held here for
 * subclasses, but this class never reads or assigns them.
 */
package com.calbedor.community.common.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calbedor.community.common.interfaces.ActivityLifecycle;
import com.calbedor.community.common.interfaces.BaseInitialization;

/**
 * Eliminates the need to implement all the shared
 * interface methods in the base class.
 */
public class BaseComponent implements ActivityLifecycle {
    /**
     * Never assigned here, so it stays null until a subclass or owner sets it.
     */
    protected BaseInitialization initialization;
    /**
     * Public so the owner can attach the host activity; it is null until that happens.
     */
    public Activity activity;

    //region Implemented Methods
    @Override
    public void onBeforeCreate() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onAfterCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestoreState( Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onSaveState(Bundle outState) {

    }

    /**
     * Takes a Bundle rather than an Intent, matching the interface's signature.
     */
    @Override
    public void onNewIntent(Bundle intent) {

    }
    //endregion Implemented Methods
}
