/*
 * Forwards a tap on a follow or fan row to the adapter's callback with no model and an
 * ItemClickInfo2 wrapping the tapped view. The callback also gets the row's true position and
 * index. The click code is 1 when the adapter shows fans and 2 otherwise.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

class FollowFansClickListener implements View.OnClickListener{
    final OtherFollowFansAdapter adapter;

    final int position, index;
   FollowFansClickListener(OtherFollowFansAdapter adapter, int position, int index) {
        this.adapter = adapter;
        this.position =position;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // isFans is read at click time from the adapter it was set on at construction.
        if (adapter.isFans)
            adapter.listener.onItemClick(position, null, index, 1,
                    new BaseRecyclerAdapter.ItemClickInfo2(0, v));
        else
            adapter.listener.onItemClick(position, null, index, 2,
                    new BaseRecyclerAdapter.ItemClickInfo2(0, v));
    }


}
