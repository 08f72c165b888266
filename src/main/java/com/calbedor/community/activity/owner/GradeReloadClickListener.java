/*
 * On a click, resets pageIndex to 0 and calls initContentLayout, reloading from the first page
 * exactly as the refresh listener does.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 点击后从第一页重新加载积分数据
 */
class GradeReloadClickListener implements View.OnClickListener {
    
    final GradeAndExperienceActivity activity;

    GradeReloadClickListener(GradeAndExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pageIndex = 0;
        activity.initContentLayout();
    }
}
