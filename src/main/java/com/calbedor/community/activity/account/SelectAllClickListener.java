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
        activity.selectAllView.isSelected();
        // Selection is toggled first, because the loop below copies the new state onto every
        // circle.
        activity.selectAllView.setSelected(!activity.selectAllView.isSelected());
        for (CircleModel item : activity.circles) {
            item.setChecked(activity.selectAllView.isSelected());
        }
        activity.adapter.notifyDataSetChanged();
        // The list is redrawn before the rest of the screen state is updated.
        activity.updateSelectState();
    }
}
