/*
 * Confirms the located province and city. When both names are present, it builds a title and puts
 * it, with selectedCity as JSON, on the launching intent. It then returns that intent with
 * RESULT_OK and finishes.
 */
package com.calbedor.community.activity.owner;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.calbedor.community.common.utils.JsonUtils;

/**
 * 点击确定，将选择省市通过intent传出，关闭选择页面
 */
class LocationConfirmClickListener implements android.view.View.OnClickListener {
    
    final ChoiceMyLocationActivity activity;

    LocationConfirmClickListener(ChoiceMyLocationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {

        // If either name is null or empty, the click is ignored and the page stays open.
        if (TextUtils.isEmpty(activity.provinceName) || TextUtils.isEmpty(activity.cityName)) {
            return;
        }
        String title;
        // Equal names are shown once; otherwise the two names are joined with no separator.
        if (activity.provinceName.equals(activity.cityName)) {
            title = activity.provinceName;//直辖市
        } else {
            title =activity. provinceName + activity.cityName;
        }
        //设置返回的城市数据
        Intent intent = activity.getIntent().putExtra("city", title);
        intent.putExtra("cityJson", JsonUtils.toJson(activity.selectedCity));
        //传回页面的参数
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
