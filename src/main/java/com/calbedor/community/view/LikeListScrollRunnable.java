/*
 * Posted runnable that calls the list view's layoutChildren later, with the change flag and bounds
 * captured when it was made.
 */
package com.calbedor.community.view;

class LikeListScrollRunnable implements Runnable {
    final HorizontalLikeListView listView;
    final boolean changed;
    final int left;
    final int top;
    final int right;
    final int bottom;

    LikeListScrollRunnable(HorizontalLikeListView listView, boolean changed, int left, int top, int right, int bottom) {
        this.listView = listView;
        this.changed = changed;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void run() {
        this.listView.layoutChildren(this.changed, this.left, this.top, this.right, this.bottom);
    }
}
