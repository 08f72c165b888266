/*
 * Turns the multi keyboard's tab changes into voice input control: it stops listening when the old
 * selection was the voice button and starts listening when the new one is.
 */
package com.calbedor.community.activity.posts;

import com.calbedor.community.R;
import com.calbedor.community.view.multikeyboard.MultiKeyboard;

class KeyboardToolbarListener
    implements MultiKeyboard.KeyListener
{
	final PostsPublishActivity activity;

    KeyboardToolbarListener(PostsPublishActivity postspublishactivity)
    {
        activity = postspublishactivity;
    }

    /**
     * If both ids are the voice button, only stopListening runs, because that branch is checked
     * first.
     */
    @Override
    public void onSelectChanged(int j, int i)
    {
        // Leaving the voice button closes voice input, switching to it opens it
        if(i == R.id.posts_multi_keyboard_btn_voice)
        	activity.dynamicPresenter.stopListening();
        else 
        	if(j == R.id.posts_multi_keyboard_btn_voice)
        		activity.dynamicPresenter.startListening();
    }
}
