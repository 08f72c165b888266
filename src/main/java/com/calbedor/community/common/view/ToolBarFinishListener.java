/*
 * Closes the tool bar's host screen by finishing its context when that context is an Activity;
 * otherwise the click does nothing.
 */
package com.calbedor.community.common.view;

import android.app.Activity;
import android.view.View;

class ToolBarFinishListener implements View.OnClickListener {
    final ToolBarLayout toolBarLayout;

    ToolBarFinishListener(ToolBarLayout toolBarLayout) {
        this.toolBarLayout = toolBarLayout;
    }

    @Override
    public void onClick(View v) {
        if (toolBarLayout.getContext() instanceof Activity) {
            Activity activity = (Activity) toolBarLayout.getContext();
            activity.finish();
        }
    }
}
