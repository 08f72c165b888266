/*
 * Shows the editor's button bar and hides the sort bar and the multi keyboard, without the
 * focused-card handling that KeyboardRestoreRunnable does.
 */
package com.calbedor.community.activity.posts;

import android.view.View;

class ShowEditorRunnable
    implements Runnable
{

    final PostsPublishActivity activity;

    ShowEditorRunnable(PostsPublishActivity postspublishactivity)
    {
        activity = postspublishactivity;
    }

    public void run()
    {
    	activity.buttonLayout.setVisibility(View.VISIBLE);
    	activity.sortButtonLayout.setVisibility(View.GONE);
    	activity.multiKeyboard.setVisibility(View.GONE);
    }
}
