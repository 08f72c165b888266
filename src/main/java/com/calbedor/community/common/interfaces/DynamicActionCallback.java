package com.calbedor.community.common.interfaces;

import android.content.Intent;

import com.calbedor.community.common.component.BaseActivity;

import java.util.HashMap;

/**
 * The screen a presenter or dialog acts for: its activity, its intent and its event tracking.
 */
public interface DynamicActionCallback {
    BaseActivity getBaseActivity();

    Intent getIntent();

    void trackEvent(String eventID, HashMap<String, String> data);
}
