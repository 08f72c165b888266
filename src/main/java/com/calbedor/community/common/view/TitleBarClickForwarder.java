/*
 * Passes a click to the title bar's context when that context itself implements
 * View.OnClickListener; otherwise the click is dropped.
 */
package com.calbedor.community.common.view;

import android.view.View;

class TitleBarClickForwarder implements View.OnClickListener {
    final TitleBarLayout titleBarLayout;

    TitleBarClickForwarder(TitleBarLayout titleBarLayout) {
        this.titleBarLayout = titleBarLayout;
    }

    @Override
    public void onClick(View v) {
        if (titleBarLayout.getContext() instanceof View.OnClickListener) {
            ((View.OnClickListener) titleBarLayout.getContext()).onClick(v);
        }
    }
}
