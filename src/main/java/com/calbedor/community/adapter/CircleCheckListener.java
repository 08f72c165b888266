/*
 * Keeps each circle's checked flag in step with its check box and, after every change, tells the
 * adapter's callback whether all circles are now checked, stopping the scan at the first unchecked
 * one.
 */
package com.calbedor.community.adapter;

import android.widget.CompoundButton;

import com.calbedor.community.model.model.CircleModel;

class CircleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CircleAdapter adapter;

    CircleCheckListener(CircleAdapter circleAdapter) {
        adapter = circleAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position is the one CircleAdapter.getView stored in the tag just before binding the
        // box.
        int curPos = (Integer) buttonView.getTag();
        CircleModel circle = (CircleModel) adapter.circles.get(curPos);
        circle.setChecked(isChecked);// 更新选中的状态

        // 全选
        boolean isAll = true;
        for (CircleModel m : adapter.circles) {
            if (!m.isChecked()) {
                isAll = false;
                break;
            }
        }
        adapter.checkAllCallback.onCheckAllChanged(isAll);
    }
}
