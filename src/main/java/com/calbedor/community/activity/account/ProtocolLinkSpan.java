/*
 * Clickable span for the user-agreement text on the supplement-info screen. A tap opens
 * AHWebViewActivity with the agreement title and URL passed as extras. The span is drawn without
 * an underline or shadow, in fixed text and background colors.
 */
package com.calbedor.community.activity.account;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.AHWebViewActivity;
import com.calbedor.community.model.request.ApiUrls;

/**
 * 完善信息 -- 同意用户协议点击事件
 */
class ProtocolLinkSpan extends ClickableSpan {
    final AccountSupplementInfoActivity activity;

    ProtocolLinkSpan(AccountSupplementInfoActivity accountSupplementInfoActivity) {
        this.activity = accountSupplementInfoActivity;
    }

    @Override
    public void onClick(View view) {
        // The web page opens on top of the supplement-info screen, which is not finished, so back
        // returns to the form.
        Intent intent = new Intent(activity, AHWebViewActivity.class);
        intent.putExtra("title", activity.getString(R.string.user_protocol));
        intent.putExtra("pageUrl", ApiUrls.userAgreementUrl);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Overriding updateDrawState replaces ClickableSpan's default link styling, which would
        // otherwise underline the text and use the link color.
        textPaint.setUnderlineText(false);
        // 设置没有阴影
        textPaint.clearShadowLayer();
        // 文字颜色
        textPaint.setColor(activity.getResources().getColor(R.color.c_1_2f91fc));
        // 背景颜色
        textPaint.bgColor = activity.getResources().getColor(R.color.c_11_efeff4);
    }
}
