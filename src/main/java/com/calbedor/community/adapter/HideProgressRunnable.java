/*
 * A Runnable that sets the horizontal like row's layout view to GONE when it runs, so the hiding
 * can be posted to happen later.
 */
package com.calbedor.community.adapter;

import android.view.View;

class HideProgressRunnable implements Runnable
{

    final DynamicDetailAdapter owner;
    final DynamicDetailAdapter.HorizontalLikeHolder holder;

    HideProgressRunnable(DynamicDetailAdapter owner,
            DynamicDetailAdapter.HorizontalLikeHolder holder)
    {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void run()
    {
        holder.layout.setVisibility(View.GONE);
    }
}
