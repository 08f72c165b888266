/*
 * Click action for each guide image: it reads the page index stored in the view's tag and does
 * nothing further.
 */
package com.calbedor.community;

import android.view.View;

class GuideNoopClickListener implements View.OnClickListener {
    final UserGuideActivity activity;
    
    GuideNoopClickListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position  = (Integer) v.getTag();
    }
}
