/*
 * Reports a tap on a dynamic's like count to the adapter's callback with click code 6. Unlike the
 * reply and row listeners, it passes the dynamic model itself, together with the row position and
 * display type.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.model.model.OtherDynamicModel;

class LikeClickListener implements View.OnClickListener{
    final OtherDynamicListAdapter adapter;

    final int position, index;
    final OtherDynamicModel model;
    LikeClickListener(OtherDynamicListAdapter adapter, int position, OtherDynamicModel model, int displayType) {
        this.adapter = adapter;
        this.position =position;
        this.model = model;
        this.index = displayType;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the adapter was built without a callback.
        if (adapter.listener != null)
                adapter.listener.onItemClick(position, model, index, 6,
                new BaseRecyclerAdapter.ItemClickInfo2(0, v));
    }

}
