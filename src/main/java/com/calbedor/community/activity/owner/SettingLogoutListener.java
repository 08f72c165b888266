/*
 * Logs the user out on a tap: it clears the stored session, posts Event_OnLogoutComplete on the
 * default EventBus, hides the activity's logout button and finishes the activity.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

import com.calbedor.community.api.UserSession;
import com.calbedor.community.model.model.eventmodel.Event_OnLogoutComplete;

import de.greenrobot.event.EventBus;

/**
 * 设置 -- 确认退出登录：清除本地用户，通知“我的”页面，关闭设置
 */
class SettingLogoutListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingLogoutListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSession.getInstance().clearUserInfo();
        // Posted only after clearUserInfo has run, so the session is already cleared when the
        // event goes out.
        EventBus.getDefault().post(new Event_OnLogoutComplete());
        activity.logoutButton.setVisibility(View.GONE);
        activity.finish();
    }
}
