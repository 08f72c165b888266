/*
 * Close action for the post editor: it stores the current draft through the presenter and then
 * finishes the activity.
 */
package com.calbedor.community.activity.posts;

import android.view.View;

class PublishCloseClickListener implements android.view.View.OnClickListener
{
    final PostsPublishActivity activity;

    PublishCloseClickListener(PostsPublishActivity postspublishactivity)
    {
        activity = postspublishactivity;
    }

    public void onClick(View view)
    {
        // The draft is saved before finish() so that it is stored while the activity is still
        // open.
        activity.presenter.saveDraft();
        activity.finish();
    }
}
