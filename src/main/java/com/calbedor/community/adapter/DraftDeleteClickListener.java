/*
 * Handles a click on a draft row's content by passing the row to the adapter's item callback with
 * the content view's id, the draft and a click info built from the clicked view; without a
 * callback the click is dropped.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.manager.drafts.Cache;

class DraftDeleteClickListener implements View.OnClickListener {
    final DraftsAdapter adapter;
    final DraftsAdapter.DraftViewHolder holder;
    final Cache cache;
    final int position;

    DraftDeleteClickListener(DraftsAdapter draftsAdapter, DraftsAdapter.DraftViewHolder draftViewHolder, Cache cache1, int pos) {
        adapter = draftsAdapter;
        holder = draftViewHolder;
        cache = cache1;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // The holder's adapter position is read at click time, while position is the one captured
        // when the row was bound; both are passed on.
        if (adapter.getItemCallback() != null) {
            adapter.getItemCallback()
                    .onItemClick(holder.getAdapterPosition(),
                       cache,
                       position,
                       R.id.drafts_item,
                       new BaseRecyclerAdapter.ItemClickInfo2(v));
        }
    }
}
