package com.calbedor.community.adapter.publish;

import android.view.View;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.model.model.VoteModel;

/**
 * Forwards row and delete taps to the adapter's item click listener.
 */
class VoteItemClickListener implements View.OnClickListener {
    final VoteEditAdapter adapter;
    final int position;
    final VoteModel model;
    final int index;
    final VoteEditAdapter.VoteEditHolder holder;

    VoteItemClickListener(VoteEditAdapter adapter, int position, VoteModel model, int index, VoteEditAdapter.VoteEditHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
        // index receives the row's viewType, which is the vote item id.
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when no item click listener is set. The id reported is the tapped view's
        // (the delete view, or the row), and the position is the one captured at bind time.
        if (adapter.getItemCallback() != null)
            adapter.getItemCallback().onItemClick(position, model, index, v.getId(),
                    new BaseRecyclerAdapter.ItemClickInfo2(v));
    }
}
