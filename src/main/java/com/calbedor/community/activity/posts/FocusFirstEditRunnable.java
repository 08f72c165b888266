/*
 * Moves the caret to the end of the first card's text field and focuses that field through the
 * activity. It does nothing while adapter position 0 has no bound holder.
 */
package com.calbedor.community.activity.posts;

import android.widget.EditText;

import com.calbedor.community.adapter.holder.BaseCardHolder;

class FocusFirstEditRunnable implements Runnable {

    private final PostsPublishActivity activity;

    FocusFirstEditRunnable(PostsPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The lookup returns null until position 0 has been laid out, which is why the activity
        // posts this to the list's queue.
        BaseCardHolder holder = (BaseCardHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
        if (holder != null) {
            int len = holder.textInput.length();
            holder.textInput.setSelection(len);
            EditText edit = holder.textInput;
            activity.focusView(edit);
        }
    }
}
