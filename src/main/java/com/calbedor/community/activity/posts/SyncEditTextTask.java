/*
 * Mirrors a card's EditText into the activity's focusSubstituteEdit and moves focus there. It
 * first refreshes currentEntity from the adapter.
 */
package com.calbedor.community.activity.posts;

import android.widget.EditText;

class SyncEditTextTask
    implements Runnable
{

    final PostsPublishActivity activity;
    final EditText text;

    SyncEditTextTask(PostsPublishActivity postspublishactivity, EditText edittext)
    {
        activity = postspublishactivity;
        text = edittext;
    }

    public void run()
    {
        activity.currentEntity = activity.adapter.getCurrentEntity();
        // The caret is read before any copy so the same index can be used on the substitute, whose
        // text matches afterwards.
        int i = text.getSelectionStart();
        // The text is only copied when it differs, which avoids a needless setText and the
        // TextWatcher calls that setText causes.
        if(!text.getText().toString().contentEquals(activity.focusSubstituteEdit.getText().toString()))
            activity.focusSubstituteEdit.setText(text.getText().toString());
        activity.focusSubstituteEdit.setSelection(i);
        activity.focusView(activity.focusSubstituteEdit);
    }
}
