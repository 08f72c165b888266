/*
 * Handles a tap on an image in a post's grid within the user's post list by opening
 * DynamicDetailActivity. The Bundle carries the list row, the my-posts page-from marker and the
 * post id. The tapped image index is not passed on, so every image in a row opens the same detail
 * page.
 */
package com.calbedor.community.adapter;

import android.os.Bundle;
import android.view.View;

import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.activity.owner.DynamicAndReplyActivity;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.interfaces.ClickableItemView;
import com.calbedor.community.model.model.MyDynamicModel;

class OwnerDynamicImageClickListener implements ClickableItemView.OnItemClickListener {
    final int position;
    final OwnerDynamicAdapter adapter;
    final MyDynamicModel model;

    OwnerDynamicImageClickListener(OwnerDynamicAdapter adapter, int position, MyDynamicModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onItemClick(ClickableItemView parent, View view, int position) {
        Bundle bundle = new Bundle();
        // this.position is the list row captured at bind time, not the image index given to
        // onItemClick.
        bundle.putInt("position_of_list_item", this.position);
        bundle.putSerializable("enum_page_from", Constants.PageFrom.myDyList);
        bundle.putLong("dynamic_id", model.getId());
        // the adapter's context is cast to DynamicAndReplyActivity, so the list must be hosted by
        // that activity or the cast throws ClassCastException.
        DynamicAndReplyActivity activity = (DynamicAndReplyActivity) adapter.context;
        activity.openPageWithBundle(DynamicDetailActivity.class, bundle);
    }
}
