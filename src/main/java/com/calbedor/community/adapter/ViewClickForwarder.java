/*
 * Each click creates a new inner ItemClickListener bound to the owning detail adapter and the
 * captured reply-buttons holder; nothing is kept between clicks.
 */
package com.calbedor.community.adapter;

import android.view.View;

/**
 * Routes a like-button click through the owner's ItemClickListener with action code 4.
 */
class ViewClickForwarder implements View.OnClickListener
	{
	 
	    final DynamicDetailAdapter.ReplyButtonsHolder holder;
	    final DynamicDetailAdapter owner;
	    
	    ViewClickForwarder(DynamicDetailAdapter owner, DynamicDetailAdapter.ReplyButtonsHolder holder) {
	        this.owner = owner;
	        this.holder = holder;
	    }
	    
	    @Override
	    public void onClick(View view)
	    {
	        owner.new ItemClickListener(holder,
	                4).onClick(view);
	    }
	}
