/*
 * Handles a tap on a circle tag in the user's post list by passing the tag's id to the adapter's
 * fragment, which opens that circle's posts.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.model.model.MyDynamicModel;

class OwnerDynamicTagClickListener implements View.OnClickListener {
    final MyDynamicModel.TagListEntity entity;
    final OwnerDynamicAdapter adapter;

    OwnerDynamicTagClickListener(OwnerDynamicAdapter adapter, MyDynamicModel.TagListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.openCircleDynamics(entity.getTag_id());
    }
}
