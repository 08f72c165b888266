/*
 * Forwards a click to the list view's item click listener with this item's position, a null parent
 * and id 0.
 */
package com.calbedor.community.view;

import android.view.View;

class LikeListItemClickListener implements View.OnClickListener {
    final HorizontalLikeListView listView;
    final int position;

    LikeListItemClickListener(HorizontalLikeListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listView.itemClickListener.onItemClick(null, view, this.position, 0L);
    }
}
