/*
 * Opens AHWebViewActivity on the user agreement page and titles it with the label of the tapped
 * view.
 */
package com.calbedor.community.activity.owner;

import android.content.Intent;
import android.view.View;

import com.calbedor.community.activity.common.AHWebViewActivity;
import com.calbedor.community.model.request.ApiUrls;

/**
 * 关于 -- 用户协议点击事件
 */
class UserTreatyClickListener implements View.OnClickListener {
    final AboutActivity activity;

    UserTreatyClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AHWebViewActivity.class);
        // The tapped view must be a TextView, or this cast throws ClassCastException. Its text
        // becomes the "title" extra.
        intent.putExtra("title", ((android.widget.TextView) v).getText().toString());
        intent.putExtra("pageUrl", ApiUrls.userAgreementUrl);
        activity.startActivity(intent);
    }
}
