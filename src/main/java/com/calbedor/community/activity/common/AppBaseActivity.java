/*
 * Logs a page view for getPageId() as soon as an activity is created, and records each event as a
 * PVLogModel saved through PvLogDomain.
 */
package com.calbedor.community.activity.common;

import android.os.Bundle;
import android.text.TextUtils;

import com.calbedor.community.api.PvLogDomain;
import com.calbedor.community.common.bean.PVLogModel;
import com.calbedor.community.common.component.BaseActivity;

import java.util.HashMap;

public class AppBaseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackPageView(getPageId());
    }

    @Override
    public void trackPageView(String eventId) {
        trackEvent(eventId, null);
    }

    @Override
    public void trackEvent(String eventId, HashMap<String, String> eventProperty) {
        // The source page comes from the "Page_From" extra and is set only when present; unlike
        // ToolBarActivity there is no "0" default and no skip for page id "-1".
        String formPageId = getIntent().getStringExtra("Page_From");
        PVLogModel mPVLogModel = new PVLogModel();
        if (!TextUtils.isEmpty(formPageId)) {
            mPVLogModel.setFromPageId(formPageId);
        }
        mPVLogModel.setCurrentPageId(getPageId());
        mPVLogModel.setTimestamp("" + System.currentTimeMillis());
        mPVLogModel.setEventId(eventId);
        if (eventProperty != null) {
            mPVLogModel.setEventData(eventProperty);
        }
        PvLogDomain.getInstance().savePvLog(mPVLogModel);
    }
}
