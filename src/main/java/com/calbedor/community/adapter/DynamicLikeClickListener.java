/*
 * Sends like taps to the adapter's DynamicItemView. The holder comes from the tapped view's tag,
 * keyed by its id. For a hot reply (type 1) the reply model is liked instead of the outer item,
 * and a missing model sends nothing.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.adapter.holder.HomeDynamicHolder;
import com.calbedor.community.model.model.DynamicAndReplyModel;

class DynamicLikeClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;
    DynamicLikeClickListener(DynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        HomeDynamicHolder holder = (HomeDynamicHolder) view.getTag(view.getId());
        DynamicAndReplyModel reply = (DynamicAndReplyModel) adapter.getItem(holder.getBindPosition());
        if (reply != null && reply.getDynamicType() == 1) {
            reply = reply.getReplyModel();
        }
        if (reply != null) {
            adapter.dynamicActionListener.onLikeClick(holder.getBindPosition(), reply, view);
        }
    }
}
