package com.calbedor.community.common.view;

import android.view.View;

/**
 * Passes a long press on a child of ReplyLinearLayout to its item long-click listener.
 */
class ItemLongClickHandler implements View.OnLongClickListener {
    final ReplyLinearLayout layout;

    ItemLongClickHandler(ReplyLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onLongClick(View v) {
        return layout.itemLongClickListener != null
                && layout.itemLongClickListener.onItemLongClick(layout, v, (Integer) v.getTag());
    }
}
