/*
 * Reports a tap on a dynamic's reply count to the adapter's callback with click code 5, the row
 * position and display type, and no model.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

class ReplyCountClickListener implements View.OnClickListener{
    final OtherDynamicListAdapter adapter;

    final int position, displayType;
    ReplyCountClickListener(OtherDynamicListAdapter adapter, int position, int displayType) {
        this.adapter = adapter;
        this.position =position;
        this.displayType = displayType;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the adapter was built without a callback.
        if (adapter.listener != null)
                adapter.listener.onItemClick(position, null, displayType, 5,
                new BaseRecyclerAdapter.ItemClickInfo2(0, v));
    }
}
