/*
 * Toggles the select-all view's selected state and copies the new state to every loaded circle,
 * then refreshes the list and the complete button.
 */
package com.calbedor.community.activity.account;

import android.view.View;

import com.calbedor.community.model.model.CircleModel;

/**
 * 兴趣圈子 -- 全选按钮点击事件
 */
class SelectAllClickListener implements View.OnClickListener {
    final AccountCircleRecommendActivity activity;

    SelectAllClickListener(AccountCircleRecommendActivity accountCircleRecommendActivity) {
        this.activity = accountCircleRecommendActivity;
    }

    @Override
    public void onClick(View v) {
        activity.checkAllView.isSelected();
        activity.checkAllView.setSelected(!activity.checkAllView.isSelected());
        for (CircleModel item : activity.circleModels) {
            // Every item gets the new toggled value, so a mixed selection becomes all checked or
            // all unchecked, depending only on the select-all view's previous state.
            item.setChecked(activity.checkAllView.isSelected());
        }
        activity.circleAdapter.notifyDataSetChanged();
        activity.updateCompleteButton();
    }
}
