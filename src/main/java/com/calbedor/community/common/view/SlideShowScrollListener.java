/*
 * Fades the slideshow header in step with the list's vertical scroll.
 */
package com.calbedor.community.common.view;

import android.support.v7.widget.RecyclerView;

class SlideShowScrollListener extends RecyclerView.OnScrollListener{
    final SlideShowFrameLayout slideShow;

    SlideShowScrollListener(SlideShowFrameLayout slideShow) {
        this.slideShow = slideShow;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Alpha is recomputed on each scroll callback as the scroll offset divided by
        // slideShow.moveY; at offset zero the header is fully transparent.
        float rate = recyclerView.computeVerticalScrollOffset() / slideShow.moveY;
        slideShow.headerView.setAlpha(rate);
    }
}
