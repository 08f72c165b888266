/*
 * On each click in a reply-buttons row, builds a new ItemClickListener of the owning detail
 * adapter for this holder with action code 52, and hands it the click.
 */
package com.calbedor.community.adapter;

import android.view.View;

class ReplyClickListener implements View.OnClickListener
{

	final DynamicDetailAdapter owner;
	final DynamicDetailAdapter.ReplyButtonsHolder holder;
	
    ReplyClickListener(DynamicDetailAdapter owner, DynamicDetailAdapter.ReplyButtonsHolder holder)
    {
    	super();
    	this.owner = owner;
    	this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
    	owner.new ItemClickListener(holder, 52).onClick(view);
    	
    }
	
}
