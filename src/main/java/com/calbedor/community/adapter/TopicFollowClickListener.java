/*
 * Forwards a follow-button tap to the TopicAdapter's item callback, passing the stored positions,
 * the circle model, the tapped view's id and an ItemClickInfo2 wrapping that view.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.model.model.CircleModel;

class TopicFollowClickListener implements View.OnClickListener {

    final int position;
    final TopicAdapter adapter;
    final CircleModel model;
    final int listPosition;

    TopicFollowClickListener(TopicAdapter adapter, int position, CircleModel model, int listPosition) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
        this.listPosition = listPosition;
    }

    @Override
    public void onClick(View v) {
        // the callback is read at tap time rather than at bind time, so one set after binding
        // still gets the click; with none set the tap does nothing.
        if (adapter.getItemCallback() != null)
            adapter.getItemCallback().onItemClick(position, model, listPosition, v.getId(),
                    new BaseRecyclerAdapter.ItemClickInfo2(v));
    }
}
