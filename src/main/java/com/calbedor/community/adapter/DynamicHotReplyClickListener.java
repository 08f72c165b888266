/*
 * Handles a tap on a hot-reply row's quote. The holder stored in the view's tag under its own id
 * gives the bound position. The whole item at that position, not its reply, goes to
 * onHotReplyClick, and a missing item sends nothing.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.model.model.DynamicAndReplyModel;

class DynamicHotReplyClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;
    DynamicHotReplyClickListener(DynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        DynamicReplyViewHolder holder = (DynamicReplyViewHolder) view.getTag(view.getId());
        final int position = holder.getBindPosition();
        DynamicAndReplyModel reply = (DynamicAndReplyModel) adapter.getItem(position);
        if (reply != null) {
            adapter.dynamicActionListener.onHotReplyClick(reply, position);
        }
    }
}
