/*
 * Hides the draft-save tip, if one has been added to the activity's views.
 */
package com.calbedor.community.activity.posts;

import android.view.View;

import com.calbedor.community.R;

class HideDraftTipTask implements Runnable
{
    final PostsPublishActivity activity;

    HideDraftTipTask(PostsPublishActivity postspublishactivity)
    {
        activity = postspublishactivity;
    }

    public void run()
    {
        View view = activity.findViewById(R.id.draft_save_tip);
        // The lookup returns null until the auto-save handler has first inflated the tip; 8 is
        // GONE.
        if(view != null)
            view.setVisibility(8);
    }
}
