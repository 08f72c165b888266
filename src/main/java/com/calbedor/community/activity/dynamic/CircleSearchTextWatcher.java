/*
 * Restarts the circle search from page 1 on every text change, reading the query from the activity
 * rather than from the changed CharSequence. After each edit it moves the cursor to the end of the
 * text.
 */
package com.calbedor.community.activity.dynamic;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class CircleSearchTextWatcher implements TextWatcher {
    final DynamicMultiCircleManagerActivity activity;

    CircleSearchTextWatcher(DynamicMultiCircleManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.presenter.searchTopics(activity.getSearchText(), 1);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Collapsing the selection to s.length() puts the caret after the last character, even
        // when text was inserted in the middle.
        Selection.setSelection(s, s.length());
    }
}
