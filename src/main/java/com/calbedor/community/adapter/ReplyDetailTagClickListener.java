/*
 * Relays a tag tap in the header row's CircleTagLayout to the adapter as TAG_CLICK. The tag's
 * index is passed as the extra value so itemCallback can tell which tag was chosen.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.common.interfaces.ClickableItemView;

class ReplyDetailTagClickListener implements ClickableItemView.OnItemClickListener {
    final ReplyDetailAdapter adapter;
    final ReplyDetailAdapter.DynamicHeadViewHolder holder;

    ReplyDetailTagClickListener(ReplyDetailAdapter adapter, ReplyDetailAdapter.DynamicHeadViewHolder headHolder) {
        this.adapter = adapter;
        holder = headHolder;
    }

    @Override
    public void onItemClick(ClickableItemView itemView, View view, int position)
    {
        this.adapter.new ItemClickListener(this.holder, ReplyDetailAdapter.TAG_CLICK, position).onClick(view);
    }
}
