/*
 * Click listener that sends the post to the presenter's submit().
 */
package com.calbedor.community.activity.posts;

import android.view.View;

class SubmitClickListener
    implements android.view.View.OnClickListener
{

    final PostsPublishActivity activity;

    SubmitClickListener(PostsPublishActivity postspublishactivity)
    {
        activity = postspublishactivity;
    }

    public void onClick(View view)
    {
    	activity.presenter.submit();
    }
}
