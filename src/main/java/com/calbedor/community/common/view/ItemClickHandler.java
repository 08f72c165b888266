package com.calbedor.community.common.view;

import android.view.View;

/**
 * Passes a tap on a child of ReplyLinearLayout to its item click listener, with the child's
 * position from its tag.
 */
class ItemClickHandler implements View.OnClickListener {
    final ReplyLinearLayout layout;

    ItemClickHandler(ReplyLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.itemClickListener != null) {
            layout.itemClickListener.onItemClick(layout, v, (Integer) v.getTag());
        }
    }
}
