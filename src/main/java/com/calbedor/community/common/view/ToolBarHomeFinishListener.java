/*
 * On click, finishes the Activity that hosts the home tool bar; when its context is not an
 * Activity, the click is ignored.
 */
package com.calbedor.community.common.view;

import android.app.Activity;
import android.view.View;

class ToolBarHomeFinishListener implements View.OnClickListener {

    final ToolBarLayoutHome toolBarHome;

    ToolBarHomeFinishListener(ToolBarLayoutHome toolBarHome) {
        this.toolBarHome = toolBarHome;
    }

    @Override
    public void onClick(View v) {
        if (toolBarHome.getContext() instanceof Activity) {
            Activity activity = (Activity) toolBarHome.getContext();
            activity.finish();
        }
    }
}
