package com.calbedor.community.view;

import android.view.View;

class CircleTagClickListener implements View.OnClickListener {

    final CircleTagLayout layout;

    CircleTagClickListener(CircleTagLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The tag is the child index, leading icon included; the icon itself reports nothing.
        Object tag = v.getTag();
        if (tag != null) {
            int pos = (Integer) tag;
            if (layout.itemClickListener != null && pos >= layout.hasLeadingIcon) {
                layout.itemClickListener.onItemClick(layout, v, pos - layout.hasLeadingIcon);
            }
        }
    }
}
