/*
 * Opens the circle dynamics page for the circle model stored in the clicked button's tag. It
 * passes the circle's bbs_id as "circle_id" through the adapter's activity; AttentionAdapter sets
 * that tag when it binds a row's first button.
 */
package com.calbedor.community.adapter;

import android.os.Bundle;
import android.view.View;

import com.calbedor.community.activity.dynamic.CircleDynamicsActivity;
import com.calbedor.community.model.model.OtherCircleModel;

class FirstCircleClickListener implements View.OnClickListener {
    final AttentionAdapter adapter;
    FirstCircleClickListener(AttentionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        OtherCircleModel model1 = (OtherCircleModel) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putInt("circle_id", model1.bbs_id );
        adapter.activity.openPageWithBundle(CircleDynamicsActivity.class, bundle);
    }
}
