/*
 * Submits the search when the keyboard's search or done action fires.
 */
package com.calbedor.community.activity.circle;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final CircleSearchActivity activity;

    SearchEditorActionListener(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result=false;

        // Returning true consumes only these two actions; any other action returns false and keeps
        // the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            result=true;
            activity.submitSearch();
        }

        return result;
    }
}
