/*
 * Sends a tap on a post's topic tag to onTagClick with that tag's id. The post comes from
 * getModelFromView, so a hot reply uses its reply's tags. The tapped position indexes that tag
 * list directly.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.common.interfaces.ClickableItemView;
import com.calbedor.community.model.model.DynamicAndReplyModel;

class DynamicTagClickListener implements ClickableItemView.OnItemClickListener {
    final DynamicAdapter adapter;
    DynamicTagClickListener(DynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(ClickableItemView view, View v, int position) {
        DynamicAndReplyModel model = adapter.getModelFromView(view);
        if (model != null && model.getDynamicTagList() != null) {
            DynamicAndReplyModel.DynamicTag tag = model.getDynamicTagList().get(position);
            adapter.dynamicActionListener.onTagClick(tag.getTagId());
        }
    }
}
