/*
 * Click handler for a search result tag. It forwards the click to the adapter's item callback with
 * the holder's current position, its view type and the tag.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.model.model.DynamicAndReplyModel;

/**
 * 标签点击，交给列表的点击回调处理
 *
 */
class VoteOptionClickListener implements View.OnClickListener {

    final DynamicMultiCircleManagerActivity.SearchResultAdapter holder;

    final DynamicMultiCircleManagerActivity.SearchResultHolder item;
    final DynamicAndReplyModel.DynamicTag tag;
    VoteOptionClickListener(DynamicMultiCircleManagerActivity.SearchResultAdapter holder,
            DynamicMultiCircleManagerActivity.SearchResultHolder item, DynamicAndReplyModel.DynamicTag tag) {
        this.holder = holder;
        this.item = item;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, the click is dropped.
        if (holder.getItemCallback() != null) {
            // btnId is fixed at 1, and the info object carries 0 with the clicked view.
            holder.getItemCallback().onItemClick(item.getAdapterPosition(), tag, item.getItemViewType(),
                    1, new BaseRecyclerAdapter.ItemClickInfo2(0, v));
        }
    }
}
