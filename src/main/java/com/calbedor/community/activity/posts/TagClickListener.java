/*
 * Click listener tied to one DynamicTag; each click asks the presenter to remove that tag.
 */
package com.calbedor.community.activity.posts;

import android.view.View;

import com.calbedor.community.model.model.DynamicAndReplyModel;

class TagClickListener implements android.view.View.OnClickListener
{
    final PostsPublishActivity activity;
    /**
     * The tag is fixed when the listener is made, so each tag view needs its own instance.
     */
    final DynamicAndReplyModel.DynamicTag tag;

    TagClickListener(PostsPublishActivity postspublishactivity, DynamicAndReplyModel.DynamicTag dynamictag)
    {
        activity = postspublishactivity;
        tag = dynamictag;
    }

    public void onClick(View view)
    {
    	activity.presenter.removeTag(tag);
    }
}
