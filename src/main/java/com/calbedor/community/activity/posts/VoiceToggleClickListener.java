/*
 * Click listener that toggles voice input: it stops listening if the presenter is listening, and
 * otherwise starts it.
 */
package com.calbedor.community.activity.posts;

import android.view.View;

class VoiceToggleClickListener
    implements android.view.View.OnClickListener
{

    final PostsPublishActivity activity;

    VoiceToggleClickListener(PostsPublishActivity postspublishactivity)
    {
        activity = postspublishactivity;
    }

    public void onClick(View view)
    {
    	if(activity.dynamicPresenter.isListening())
    		activity.dynamicPresenter.stopListening();
    	else
    		activity.dynamicPresenter.startListening();
    }
}
