/*
 * Click listener that calls the PostsPublishActivity's confirmExit, whichever view was clicked.
 */
package com.calbedor.community.activity.posts;

import android.view.View;

class OpenTopicClickListener implements android.view.View.OnClickListener
{

    final PostsPublishActivity activity;

    OpenTopicClickListener(PostsPublishActivity activity1)
    {
        activity = activity1;
    }

    public void onClick(View view)
    {
    	activity.confirmExit();
    }
}
