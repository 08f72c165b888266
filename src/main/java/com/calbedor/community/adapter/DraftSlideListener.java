package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.common.view.SlideDeleteLayout;
import com.calbedor.community.manager.drafts.Cache;

/**
 * Click handler that closes the row's slide layout and registers a callback. The callback reports
 * this draft once the layout has closed.
 */
class DraftSlideListener implements View.OnClickListener {
    final DraftsAdapter adapter;
    final DraftsAdapter.DraftViewHolder holder;
    final Cache cache;
    final int position;

    DraftSlideListener(DraftsAdapter draftsAdapter, DraftsAdapter.DraftViewHolder draftViewHolder, Cache cache1, int pos) {
        adapter = draftsAdapter;
        holder = draftViewHolder;
        cache = cache1;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        SlideDeleteLayout slideDeleteLayout = holder.slideLayout;
        slideDeleteLayout.close();
        // Replaces any listener left on the layout by an earlier bind, so the callback refers to
        // this draft.
        slideDeleteLayout.setOnSlideListener(new DraftSlideCallback(this));
    }
}
