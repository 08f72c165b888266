/*
 * Long-press handler for the like count. It points the adapter's shared LikeMenuPopup at this row,
 * sending the like action to the given click listener and reporting the oppose action as
 * LIKE_LONG_CLICK. The popup then opens at the pressed view with the model's current like and
 * oppose states.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.model.model.DynamicAndReplyModel;

class ReplyDetailLikeLongClickListener implements View.OnLongClickListener {
    final ReplyDetailAdapter adapter;
    final View.OnClickListener listener;
    final ReplyDetailAdapter.CommentHeadViewHolder holder;
    final DynamicAndReplyModel model;

    ReplyDetailLikeLongClickListener(ReplyDetailAdapter replyDetailAdapter, View.OnClickListener likeListener, ReplyDetailAdapter.CommentHeadViewHolder headHolder, DynamicAndReplyModel dynamicAndReplyModel) {
        this.adapter = replyDetailAdapter;
        this.listener = likeListener;
        this.holder = headHolder;
        this.model = dynamicAndReplyModel;
    }

    @Override
    public boolean onLongClick(View view)
    {
        // Both listeners are reset on every press because one popup serves every comment head row.
        this.adapter.menu.setLikeListener(this.listener);
        this.adapter.menu.setOpposeListener(this.adapter.new ItemClickListener(this.holder, ReplyDetailAdapter.LIKE_LONG_CLICK));
        this.adapter.menu.show(view, this.model.isLike(), this.model.isOppose());
        // Returning true consumes the long press, so the ordinary click does not also fire.
        return true;
    }
}
