/*
 * Discard action for the post editor: it deletes the draft through the presenter and then finishes
 * the activity.
 */
package com.calbedor.community.activity.posts;

import android.view.View;

class PublishDiscardClickListener
    implements android.view.View.OnClickListener
{

    final PostsPublishActivity activity;

    PublishDiscardClickListener(PostsPublishActivity postspublishactivity)
    {
        activity = postspublishactivity;
    }

    public void onClick(View view)
    {
        // The draft is deleted before finish(), so closing leaves no draft stored.
        activity.presenter.deleteDraft();
        activity.finish();
    }
}
