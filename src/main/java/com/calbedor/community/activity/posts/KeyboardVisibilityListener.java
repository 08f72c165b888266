/*
 * Switches the editor's bottom area as the keyboard shows or hides. When it is shown, the button
 * and sort bars are hidden and the multi keyboard is made visible. When it hides and no panel is
 * open, a KeyboardRestoreRunnable is posted to put the bars back.
 */
package com.calbedor.community.activity.posts;

import android.view.View;

import com.calbedor.community.view.multikeyboard.MultiKeyboard;

class KeyboardVisibilityListener
    implements MultiKeyboard.VisibilityListener
{

	final PostsPublishActivity activity;

    KeyboardVisibilityListener(PostsPublishActivity postspublishactivity)
    {
        activity = postspublishactivity;
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean flag)
    {
        if(flag)
        {
        	activity.buttonLayout.setVisibility(View.GONE);
        	activity.sortButtonLayout.setVisibility(View.GONE);
        	activity.multiKeyboard.setVisibility(View.VISIBLE);
        } else
        {
            // The restore is posted on multiKeyboard 200 ms later, and it reads the activity's
            // state when it runs, not when it is posted.
            if(!activity.multiKeyboard.isPanelOpen())
                activity.multiKeyboard.postDelayed(new KeyboardRestoreRunnable(this), 200L);
        }
    }
}
