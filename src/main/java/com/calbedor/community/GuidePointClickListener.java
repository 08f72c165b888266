/*
 * Indicator-dot click action: it reads the dot's page index from its tag, moves the pager to that
 * page and updates the dot selection.
 */
package com.calbedor.community;

import android.view.View;

class GuidePointClickListener implements View.OnClickListener {
    final UserGuideActivity activity;
    
    GuidePointClickListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position  = (Integer) v.getTag();
        activity.setCurrentPage(position);
        activity.updateIndicators(position);
    }
}
