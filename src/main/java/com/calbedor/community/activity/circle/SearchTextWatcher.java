/*
 * Keeps the activity's previousKeyword in step with the search box: non-blank text is stored
 * exactly as typed and clears fromHotWord, while an emptied box or one holding only spaces such as
 * "  " clears the keyword and shows the hot-word panel.
 */
package com.calbedor.community.activity.circle;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final CircleSearchActivity activity;

    SearchTextWatcher(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s.toString()) && s.toString().trim().length() != 0) {
            this.activity.previousKeyword = s.toString();
            this.activity.fromHotWord = false;
            return;
        }
        this.activity.previousKeyword = "";
        this.activity.showHotWordPanel();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit moves the cursor to the end, including edits made in the middle of the text.
        Selection.setSelection(s, s.length());
    }
}
