/*
 * Turns a tap on an item inside a vote row's content into a detail-item click on the owning
 * adapter. It builds a DetailItem of view type 13 that holds the captured content and passes it to
 * the adapter's item callback as event 10.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.common.interfaces.ClickableItemView;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.model.model.DynamicModel;

class ContentClickListener implements ClickableItemView.OnItemClickListener {
	
	final DynamicDetailAdapter.VoteHolder holder;
	final boolean hasContent;
	final DynamicModel.Content content;
	final DynamicDetailAdapter owner;
	
    ContentClickListener(DynamicDetailAdapter owner,
        boolean hasContent,DynamicModel.Content content,
            
        DynamicDetailAdapter.VoteHolder holder)
    {
    	super();
    	this.owner = owner;
    	this.hasContent = hasContent;
    	this.content = content;
    	this.holder = holder;
    }

    @Override
    public void onItemClick(ClickableItemView itemView, View view, int index)
    {
        // Taps are ignored when the row was built without content, because hasContent is fixed at
        // construction.
        if (hasContent) {
            DynamicDetailAdapter.DetailItem model = new DynamicDetailAdapter.DetailItem();
            model.viewType = 13;
            model.content = content;
            if (owner.getItemCallback() != null)
            {
                // The position is read from the holder at tap time, not at bind time, so it
                // follows later moves of the row.
                owner.getItemCallback().onItemClick(holder.getAdapterPosition(), model,
                        13, 
                        10, 
                        new BaseRecyclerAdapter.ItemClickInfo2(index, view));
                
            }
        }
    }
}
