/*
 * Moves a given EditText's caret to the focus substitute's selection start, capped at that text's
 * length, and then focuses it through the activity.
 */
package com.calbedor.community.activity.posts;

import android.widget.EditText;

class ClampSelectionTask implements Runnable
{
    final PostsPublishActivity activity;
    final EditText text;

    ClampSelectionTask(PostsPublishActivity postspublishactivity, EditText edittext)
    {
        activity = postspublishactivity;
        text = edittext;
    }

    public void run()
    {
        int i = activity.focusSubstituteEdit.getSelectionStart();
        int j = text.length();
        // Example: a substitute caret at 12 with a text of length 5 gives setSelection(5).
        if(j >= i)
            j = i;
        text.setSelection(j);
        activity.focusView(text);
    }
}
