/*
 * Forwards taps on the image grid of a comment-list row to the owning detail adapter's item
 * callback. The model is the adapter's item at the holder's current position, and the layout id of
 * the tapped view decides whether the tap is forwarded.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.common.interfaces.ClickableItemView;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

class GridItemClickListener implements ClickableItemView.OnItemClickListener {
    
    final DynamicDetailAdapter.CommentListHolder holder;
    final DynamicDetailAdapter owner;
    
    GridItemClickListener(DynamicDetailAdapter owner, DynamicDetailAdapter.CommentListHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
    
    @Override
    public void onItemClick(ClickableItemView itemView, View view, int index)
    {
        // Whatever getItem returns for the current position is passed on without a check.
        DynamicDetailAdapter.DetailItem model = owner.getItem(holder.getAdapterPosition());

        // Only taps from home_dynamic_item_grid are forwarded, as event 9 with view type 5.
        // itemCallback must already be set, because it is called without a null check.
        switch (itemView.getLayoutId())
        {
            case R.id.home_dynamic_item_grid:
                owner.getItemCallback().onItemClick(holder.getAdapterPosition(), model,
                        5, 
                        9, 
                        new BaseRecyclerAdapter.ItemClickInfo2(index, view));
                
                break;
            // Taps from any other clickable view that shares this listener are dropped.
            default:
                break;
        }
    }
    
}
