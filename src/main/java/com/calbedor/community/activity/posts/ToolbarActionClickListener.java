/*
 * Click listener that opens the circle manager through the PostsPublishActivity's presenter.
 */
package com.calbedor.community.activity.posts;

import android.view.View;

class ToolbarActionClickListener
    implements android.view.View.OnClickListener
{

    final PostsPublishActivity activity;

    ToolbarActionClickListener(PostsPublishActivity postspublishactivity)
    {
        activity = postspublishactivity;
    }

    public void onClick(View view)
    {
    	activity.presenter.openCircleManager();
    }
}
