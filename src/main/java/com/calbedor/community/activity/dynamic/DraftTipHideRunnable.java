/*
 * Runnable that hides the draft-save tip on the publish page if the tip view exists.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

import com.calbedor.community.R;

/**
 * 隐藏草稿保存提示
 *
 */
class DraftTipHideRunnable implements Runnable {

    final DynamicPublishActivity activity;

    DraftTipHideRunnable(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View view = activity.findViewById(R.id.draft_save_tip);
        // The tip is only inflated on the first autosave, so before that the lookup returns null
        // and nothing happens.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
