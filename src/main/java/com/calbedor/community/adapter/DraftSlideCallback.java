/*
 * Reports a closed slide layout as an item click through the DraftSlideListener it wraps, reading
 * that listener's adapter, holder, draft and bound position.
 */
package com.calbedor.community.adapter;

import com.calbedor.community.R;
import com.calbedor.community.common.view.SlideDeleteLayout;

/**
 * Turns the slide's closing into an item click carrying the delete id. The other slide events are
 * ignored.
 */
class DraftSlideCallback implements SlideDeleteLayout.SlideListener {
    final DraftSlideListener clickListener;

    DraftSlideCallback(DraftSlideListener listener) {
        clickListener = listener;
    }

    @Override
    public void onSlideClosed(SlideDeleteLayout slideDeleteLayout) {
        // Passes the delete button's id and no click info, which tells the callback this is a
        // delete rather than a row click; without a callback nothing happens.
        if (clickListener.adapter.getItemCallback() != null) {
            clickListener.adapter.getItemCallback()
                    .onItemClick(clickListener.holder.getAdapterPosition(),
                       clickListener.cache,
                       clickListener.position,
                       R.id.drafts_item_del,
                       null);
        }
    }

    @Override
    public void onSlideStarted(SlideDeleteLayout slideDeleteLayout) {

    }

    @Override
    public void onSlideEnded(SlideDeleteLayout slideDeleteLayout) {

    }

    @Override
    public void onSlideOpened(SlideDeleteLayout slideDeleteLayout) {

    }
}
