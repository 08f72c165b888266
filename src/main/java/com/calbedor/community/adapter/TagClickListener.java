/*
 * Handles tag taps in a draft row of DraftsAdapter. The payload sent to the callback is the draft
 * Cache captured at bind time, together with the row's current position and view type.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.common.interfaces.ClickableItemView;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.manager.drafts.Cache;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.List;

/**
 * Forwards a tag tap in a draft row to the owner's itemCallback as event 2, with the tap
 * index and view.
 */
class TagClickListener implements ClickableItemView.OnItemClickListener
{

	final DraftsAdapter owner;
	final List tags;
	final DraftsAdapter.DraftViewHolder holder;
	final Cache cache;
	
    TagClickListener(DraftsAdapter owner, List tags, DraftsAdapter.DraftViewHolder holder, Cache cache)
    {
    	super();
    	this.owner = owner;
    	this.tags = tags;
    	this.holder = holder;
    	this.cache=cache;
    }

    @Override
    public void onItemClick(ClickableItemView itemView, View view, int index)
    {
        // The tag is read and cast before the callback check. An index outside tags, or an element
        // that is not a DynamicTag, therefore throws even when no callback is set.
        DynamicAndReplyModel.DynamicTag model = (DynamicAndReplyModel.DynamicTag)tags.get(index);
        if (owner.getItemCallback() != null){
            owner.getItemCallback().onItemClick(holder.getAdapterPosition(), cache, holder.getItemViewType(), 2, new BaseRecyclerAdapter.ItemClickInfo2(index, view));
        }
    }
	
}
