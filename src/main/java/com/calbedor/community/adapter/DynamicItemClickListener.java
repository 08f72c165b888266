/*
 * Forwards a tap on an AdapterView inside a horizontal like row to the detail adapter's item
 * callback as event 8. It passes the row's current item and view type, plus the tapped index and
 * view.
 */
package com.calbedor.community.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

/** 
 * 类描述：item事件监听包装类
 */
class DynamicItemClickListener implements AdapterView.OnItemClickListener {
    
    final DynamicDetailAdapter.HorizontalLikeHolder holder;
    final DynamicDetailAdapter owner;
    
    DynamicItemClickListener(DynamicDetailAdapter owner, DynamicDetailAdapter.HorizontalLikeHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index,
            long id) {
        DynamicDetailAdapter.DetailItem model = owner.getItem(holder.getAdapterPosition());
        // Nothing is sent when no callback is set or when the adapter has no item at the holder's
        // current position.
        if (owner.getItemCallback() != null && model!=null)
        {
            owner.getItemCallback().onItemClick(holder.getAdapterPosition(), model, holder.getItemViewType(), 8, new BaseRecyclerAdapter.ItemClickInfo2(index, view));
            
        }
    }
    
}
