/*
 * Focuses the text input of the card at the focused position, with the position capped at the last
 * data item.
 */
package com.calbedor.community.activity.posts;

import com.calbedor.community.adapter.holder.BaseCardHolder;

class ScrollToCurrentItemTask implements Runnable
{
    final PostsPublishActivity activity;

    ScrollToCurrentItemTask(PostsPublishActivity postspublishactivity)
    {
        activity = postspublishactivity;
    }

    public void run()
    {
        int i = activity.adapter.getFocusedPosition();
        // Example: a focused position of 5 with 5 data items becomes 4, the last card.
        if(i >= activity.adapter.getDataCount())
            i = activity.adapter.getDataCount() - 1;
        BaseCardHolder basecardholder = (BaseCardHolder)activity.recyclerView.findViewHolderForAdapterPosition(i);
        // If the holder is not laid out, nothing gets focus.
        if(basecardholder != null)
            activity.focusView(basecardholder.textInput);
    }
}
