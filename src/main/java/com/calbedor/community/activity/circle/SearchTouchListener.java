/*
 * Hides the keyboard when a finger lifts or drags on the attached view.
 */
package com.calbedor.community.activity.circle;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    final CircleSearchActivity activity;

    SearchTouchListener(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 1 is ACTION_UP and 2 is ACTION_MOVE; returning false leaves the event unconsumed,
        // so the view still scrolls and handles clicks as usual.
        switch (event.getAction()) {
            case 1:
                this.activity.hideKeyboard();
                break;
            case 2:
                this.activity.hideKeyboard();
                break;
        }
        return false;
    }
}
