/*
 * Handles clicks in a reply-buttons row through the owning adapter. The buttons are hidden before
 * the click is forwarded, so they are already hidden when the listener with action code 41 handles
 * it.
 */
package com.calbedor.community.adapter;

import android.view.View;

class ToggleClickListener implements View.OnClickListener
{

	final DynamicDetailAdapter.ReplyButtonsHolder holder;
	final DynamicDetailAdapter owner;
	
    ToggleClickListener(DynamicDetailAdapter owner, DynamicDetailAdapter.ReplyButtonsHolder holder)
    {
    	super();
    	this.owner = owner;
    	this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        //点击就隐藏
    	
    	owner.hideButtons(holder.likeButton,holder.opposeButton);
    	owner.new ItemClickListener(holder, 41).onClick(view);
        
    }
	
}
