/*
 * Opens CircleDynamicsActivity for the CircleModel stored as the clicked view's tag, passing it
 * under "circle_entity". It then clears and saves that circle's unread count through CircleApi and
 * reports a page view.
 */
package com.calbedor.community.fragment;

import android.os.Bundle;
import android.view.View;

import com.calbedor.community.activity.dynamic.CircleDynamicsActivity;
import com.calbedor.community.api.CircleApi;
import com.calbedor.community.model.model.CircleModel;

/**
 * 我关注的点击事件
 */
class CircleHomeTagClickListener implements View.OnClickListener {

    final CircleHomeFragment fragment;

    CircleHomeTagClickListener(CircleHomeFragment circleHomeFragment) {
        fragment = circleHomeFragment;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views without a tag do nothing; a tag of any other type would fail the cast below.
        if (tag == null) {
            return;
        }
        CircleModel temModel = (CircleModel) tag;
        Bundle bundle = new Bundle();
        bundle.putSerializable("circle_entity", temModel);
        fragment.openPageWithBundle(CircleDynamicsActivity.class, bundle);
        CircleApi.getInstance().clearUnreadCount(temModel.getCircleId());
        CircleApi.getInstance().saveUnreadCount(temModel);
        fragment.trackPageView("2001002");
    }
}
