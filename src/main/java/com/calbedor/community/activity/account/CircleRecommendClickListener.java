/*
 * Handles the complete button on the circle screen. The click does anything only while the
 * button's text equals the complete or skip string. It then closes the screen if no circle is
 * selected, or submits the selected ids through the presenter.
 */
package com.calbedor.community.activity.account;

import android.text.TextUtils;
import android.view.View;

import com.calbedor.community.R;

/**
 * 兴趣圈子 -- 完成点击事件
 */
class CircleRecommendClickListener implements View.OnClickListener {
    final AccountCircleRecommendActivity activity;

    CircleRecommendClickListener(AccountCircleRecommendActivity accountCircleRecommendActivity) {
        this.activity = accountCircleRecommendActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.completeButton.getText().toString().equals(activity.getString(R.string.btn_complete)) || activity.completeButton.getText().toString().equals(activity.getString(R.string.skip))) {
            String ids = activity.getSelectedCircleIds();
            // An empty id string, meaning nothing is selected, closes the screen without sending a
            // request.
            if (TextUtils.isEmpty(ids)) {
                activity.finish();
            } else {
                activity.presenter.submit(ids);
            }
        }
    }
}
