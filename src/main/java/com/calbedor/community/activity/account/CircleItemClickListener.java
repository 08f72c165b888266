/*
 * Toggles the checked flag of the tapped circle and refreshes the list adapter so the checkbox
 * redraws.
 */
package com.calbedor.community.activity.account;

import android.view.View;
import android.widget.AdapterView;

import com.calbedor.community.model.model.CircleModel;

/**
 * 兴趣圈子 -- 列表项点击事件
 */
class CircleItemClickListener implements AdapterView.OnItemClickListener {
    final AccountCircleRecommendActivity activity;

    CircleItemClickListener(AccountCircleRecommendActivity accountCircleRecommendActivity) {
        this.activity = accountCircleRecommendActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item is read by position from the adapter that the AdapterView holds, and a null
        // item is ignored. The complete button is not updated on this path.
        CircleModel model = (CircleModel) adapterView.getAdapter().getItem(i);
        if (model != null) {
            model.setChecked(!model.isChecked());
            activity.circleAdapter.notifyDataSetChanged();
        }
    }
}
