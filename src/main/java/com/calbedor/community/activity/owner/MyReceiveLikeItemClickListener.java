/*
 * Looks up the tapped row's like record and opens the liked post's detail page, passing its
 * topic_id under the dynamic_id key.
 */
package com.calbedor.community.activity.owner;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.model.model.MyReceiveLikeModel;

/**
 * 我收到的赞 -- 点击打开被赞的动态（已删除的不打开）
 */
class MyReceiveLikeItemClickListener implements AdapterView.OnItemClickListener {
    final MyReceiveLikeActivity activity;

    MyReceiveLikeItemClickListener(MyReceiveLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyReceiveLikeModel model = activity.likeAdapter.getModel(position);
        // A null model from the adapter is ignored as well, so a tap never opens a page without an
        // id.
        if (model != null && !model.isdel) {
            Bundle bundle = new Bundle();
            bundle.putLong("dynamic_id", model.topic_id);
            activity.openPageWithBundle(DynamicDetailActivity.class, bundle);
        }
    }
}
