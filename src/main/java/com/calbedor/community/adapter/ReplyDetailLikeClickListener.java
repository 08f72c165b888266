/*
 * Click listener for the like count in the comment head row. Each tap builds a fresh
 * ItemClickListener on the adapter with LIKE_CLICK, so the row is looked up when the tap happens.
 * ReplyDetailLikeLongClickListener hands this same instance to the popup's like action.
 */
package com.calbedor.community.adapter;

import android.view.View;

class ReplyDetailLikeClickListener implements View.OnClickListener {
    final ReplyDetailAdapter adapter;
    final ReplyDetailAdapter.CommentHeadViewHolder holder;

    ReplyDetailLikeClickListener(ReplyDetailAdapter replyDetailAdapter, ReplyDetailAdapter.CommentHeadViewHolder headHolder) {
        adapter = replyDetailAdapter;
        holder = headHolder;
    }

    @Override
    public void onClick(View view)
    {
        // The qualified new is needed because ItemClickListener is an inner class of the adapter.
        this.adapter.new ItemClickListener(this.holder, ReplyDetailAdapter.LIKE_CLICK).onClick(view);
    }
}
