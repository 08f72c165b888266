/*
 * Reports a tap on a whole dynamic row to the adapter's callback with click code 3, the row's
 * position and display type, and no model.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

class ItemClickListener implements View.OnClickListener{
    final OtherDynamicListAdapter adapter;

    final int position;

    final int index;
    ItemClickListener(OtherDynamicListAdapter adapter, int position, int index) {
        this.adapter = adapter;
        this.position =position;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position, null, index, 3,
                new BaseRecyclerAdapter.ItemClickInfo2(0, v));
    }


}
