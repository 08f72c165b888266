/*
 * Positive-button handler of the delete dialog; it keeps the delete listener and the card so that
 * DeleteRunnable can perform the removal later.
 */
package com.calbedor.community.adapter.publish;

import android.view.View;

import com.calbedor.community.adapter.holder.BaseCardHolder;

/**
 * 删除确认
 */

class DeleteConfirmListener implements View.OnClickListener {
    final DeleteClickListener parent;
    final BaseCardHolder holder;

    DeleteConfirmListener(DeleteClickListener parent, BaseCardHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A zero-delay post queues the removal on the view's message queue, so it runs after this
        // click callback has returned.
        holder.deleteIcon.postDelayed(new DeleteRunnable(this), 0);
    }

}
