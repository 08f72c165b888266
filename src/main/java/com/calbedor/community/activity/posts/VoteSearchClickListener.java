/*
 * Runs the keyword search again through VoteInputActivity's presenter, using the field's current
 * text.
 */
package com.calbedor.community.activity.posts;

import android.view.View;

class VoteSearchClickListener implements View.OnClickListener {

    private final VoteInputActivity activity;

    VoteSearchClickListener(VoteInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.searchKeyword(activity.getSearchText());
    }
}
