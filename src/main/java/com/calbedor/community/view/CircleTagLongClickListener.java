package com.calbedor.community.view;

import android.view.View;

class CircleTagLongClickListener implements View.OnLongClickListener {

    final CircleTagLayout layout;

    CircleTagLongClickListener(CircleTagLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onLongClick(View v) {

        boolean consume = false;

        // 长按回调
        Object tag = v.getTag();
        if (tag != null) {
            // The tag must be an Integer position that counts the leading slots.
            int pos = (Integer) tag;
            // 回调
            if (layout.itemLongClickListener != null && pos >= layout.hasLeadingIcon) {
                consume = layout.itemLongClickListener.onItemLongClick(layout, v, pos - layout.hasLeadingIcon);
            }
        }

        return consume;
    }
}
