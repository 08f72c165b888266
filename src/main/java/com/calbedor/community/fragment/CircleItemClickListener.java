/*
 * Handles a tap on a circle row by reading the CircleModel at that position from the list's
 * adapter. It opens CircleDynamicsActivity with that model under "circle_entity" and reports a
 * page view.
 */
package com.calbedor.community.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.community.activity.dynamic.CircleDynamicsActivity;
import com.calbedor.community.model.model.CircleModel;

/**
 * 圈子点击事件
 */
class CircleItemClickListener implements AdapterView.OnItemClickListener {

    final CircleHomeFragment fragment;

    CircleItemClickListener(CircleHomeFragment circleHomeFragment) {
        fragment = circleHomeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CircleModel temModel = (CircleModel) parent.getAdapter().getItem(position);
        // A row whose adapter item is null opens nothing and reports nothing.
        if (temModel != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("circle_entity", temModel);
            fragment.openPageWithBundle(CircleDynamicsActivity.class, bundle);
            fragment.trackPageView("2001003");
        }
    }
}
