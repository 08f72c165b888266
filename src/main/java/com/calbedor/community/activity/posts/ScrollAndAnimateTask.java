/*
 * Focuses the text input of the card at the adapter's focused position, if it has a view holder,
 * and then sets the activity's itemAnimator back on the list.
 */
package com.calbedor.community.activity.posts;

import com.calbedor.community.adapter.holder.BaseCardHolder;

class ScrollAndAnimateTask implements Runnable
{

    final PostsPublishActivity activity;

    ScrollAndAnimateTask(PostsPublishActivity postspublishactivity)
    {
        activity = postspublishactivity;
    }

    public void run()
    {
        int i = activity.adapter.getFocusedPosition();
        BaseCardHolder basecardholder = (BaseCardHolder)activity.recyclerView.findViewHolderForAdapterPosition(i);
        // There is no holder when that position is not laid out, so focus is skipped.
        if(basecardholder != null)
        {
            activity.focusView(basecardholder.textInput);
        }
        // The animator is restored whether or not a holder was found.
        activity.recyclerView.setItemAnimator(activity.itemAnimator);
    }
}
