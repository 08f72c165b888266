/*
 * Cancel-button listener for the unfollow confirm dialog; its click handler does nothing.
 */
package com.calbedor.community.activity.circle;

import android.view.View;

class UnfollowCancelListener implements View.OnClickListener{
    final CircleBriefActivity activity;

    UnfollowCancelListener(CircleBriefActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {

    }
}
