/*
 * Turns a tap inside a comment-list row into a detail-item click. It wraps the captured reply
 * model in a DetailItem of view type 6 and hands it to the owning adapter's item callback as event
 * 5, with the tapped index and view.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.common.interfaces.ClickableItemView;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.model.model.DynamicAndReplyModel;

class ForwardClickListener implements ClickableItemView.OnItemClickListener {
	
	final DynamicDetailAdapter.CommentListHolder holder;
	final DynamicAndReplyModel model;
	final DynamicDetailAdapter owner;
	
    ForwardClickListener(DynamicDetailAdapter owner,
        DynamicAndReplyModel model,
            
        DynamicDetailAdapter.CommentListHolder holder)
    {
    	super();
    	this.owner = owner;
    	this.model = model;
    	this.holder = holder;
    }

    @Override
    public void onItemClick(ClickableItemView itemView, View view, int index)
    {
        DynamicDetailAdapter.DetailItem mm = new DynamicDetailAdapter.DetailItem();
        mm.viewType = 6;
        mm.reply = model;
        // When the adapter has no callback set, no event is sent, but the DetailItem is still
        // built.
        if (owner.getItemCallback() != null)
        {
            owner.getItemCallback().onItemClick(holder.getAdapterPosition(), mm,
                    6, 
                    5, 
                    new BaseRecyclerAdapter.ItemClickInfo2(index, view));
            
        }
    }
}
