package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.common.view.SlideDeleteLayout;
import com.calbedor.community.manager.drafts.Cache;

/**
 * Click handler of the delete button: closes the row's slide layout and reports this draft for
 * deletion.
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
        // Reported as the row starts closing: the slide's own end is only seen once it is drawn.
        new DraftSlideCallback(this).onSlideClosed(slideDeleteLayout);
    }
}
